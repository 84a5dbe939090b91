/*
 * Holds one attribute value: a read-only id string defaulting to "0" and reassignable text.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class AttributeSaveValueBean(
        @SerializedName("attr_value_id")
        val attr_value_id: String = "0",
        @SerializedName("value")
        var value: String = ""
)
