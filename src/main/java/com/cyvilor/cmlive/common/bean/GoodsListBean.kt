/*
 * Holds one Gson-parsed page of goods results, with each item parsed as a GoodsListItemBean.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * titalPage is read from the key "tital_page" exactly as spelled, and total arrives as a String.
 */
data class GoodsListBean(
        @SerializedName("list")
        val list: List<GoodsListItemBean> = listOf(),
        @SerializedName("tital_page")
        val titalPage: Int = 0,
        @SerializedName("total")
        val total: String = ""
)
