/*
 * Holds one attribute parsed from JSON: a read-only id string defaulting to "0", a reassignable
 * name, and its value entries.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class AttributeSaveBean(
        @SerializedName("attr_id")
        val attr_id: String = "0",
        @SerializedName("attr_name")
        var attr_name: String = "",
        @SerializedName("attr_value")
        var attr_value: List<AttributeSaveValueBean> = emptyList()
)
