/*
 * Maps a JSON page of orders via Gson: the items, the total as a string, and the page count.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class OrderListBean(
    @SerializedName("list")
    val list : List<OrderListItemBean> = emptyList(),
    @SerializedName("total")
    val total : String = "",
    @SerializedName("total_page")
    val totalPage : Int = 0
)
