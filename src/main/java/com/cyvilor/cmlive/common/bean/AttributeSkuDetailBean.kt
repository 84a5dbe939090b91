/*
 * Holds a Gson-mapped "list" of AttributeSkuBean entries, which defaults to an empty list.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class AttributeSkuDetailBean(
    @SerializedName("list")
    val list: List<AttributeSkuBean> = listOf()
)
