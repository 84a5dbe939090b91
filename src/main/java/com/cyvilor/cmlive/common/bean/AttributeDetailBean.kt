/*
 * Wraps the JSON "list" array of AttributeSaveBean entries, which is empty by default.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class AttributeDetailBean(
        @SerializedName("list")
        val list: List<AttributeSaveBean> = emptyList()
)
