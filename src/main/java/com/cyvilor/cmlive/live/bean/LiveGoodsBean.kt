/*
 * Describes one live-room product, keeping numeric-looking values as strings, and may nest further
 * LiveGoodsBean objects under goods or special.
 */
package com.cyvilor.cmlive.live.bean

import com.google.gson.annotations.SerializedName

/**
 * isAdd has no default, so there is no no-argument constructor; Gson then skips this constructor
 * and missing string keys stay null.
 */
data class LiveGoodsBean(
    @SerializedName("cover_pic")
    val coverPic: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("inventory")
    val inventory: String = "",
    @SerializedName("live_product_id")
    val liveProductId: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("price")
    val price: String = "",
    @SerializedName("sales_volume")
    val salesVolume: String = "",
    @SerializedName("up_inlive")
    var upInlive: String = "",
    var isAdd: Boolean,
    val goods: LiveGoodsBean? = null,
    val special: LiveGoodsBean? = null
)
