/*
 * Maps one page of delivery entries from JSON.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * titalPage is the only Int field here; total arrives as a String.
 */
data class DeliveryListsBean(
    @SerializedName("list")
    val list: List<DeliveryListsItemBean> = listOf(),
    @SerializedName("tital_page")
    val titalPage: Int = 0,
    @SerializedName("default_id")
    val defaultId: String = "",
    @SerializedName("total")
    val total: String = ""
)
