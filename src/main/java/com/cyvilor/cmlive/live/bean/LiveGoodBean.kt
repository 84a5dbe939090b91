package com.cyvilor.cmlive.live.bean

import com.google.gson.annotations.SerializedName

/**
 * A shop goods item as the live screens list it (product/Live/onlineProducts). id is the goods id
 * sent when goods are added to a live; promotionPrice is in cents; inlive is 1 once the goods is in
 * the live; isSelected is the screens' own choice mark.
 */
data class LiveGoodBean(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("good_id")
    val goodId: String = "",
    @SerializedName("good_name")
    val goodName: String? = "",
    @SerializedName("good_image")
    val goodImage: String = "",
    @SerializedName("promotion_price")
    val promotionPrice: Int = 0,
    @SerializedName("sales_volume")
    val salesVolume: String = "",
    @SerializedName("store_count")
    val storeCount: Int = 0,
    @SerializedName("inlive")
    val inlive: Int = 0,
    @SerializedName("good_status")
    val goodStatus: Int = 0,
    var isSelected: Boolean = false
)
