/*
 * Holds one goods entry that Gson fills from a JSON object, with each property bound to its
 * snake_case key by @SerializedName. Because every constructor parameter has a default, Kotlin
 * also generates a no-argument constructor, so keys missing from the JSON keep their empty or zero
 * defaults.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Numeric-looking values such as price, inventory and sales volume stay strings, so callers must
 * parse them themselves. typeWay is the only Int, so a non-numeric value under type_way fails the
 * whole parse.
 */
data class CouponsDetailGoodsBean(
    @SerializedName("cover_pic")
    val coverPic: String = "",
    @SerializedName("createtime")
    val createtime: String = "",
    @SerializedName("freight_temp_id")
    val freightTempId: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("integrals_popt")
    val integralsPopt: String = "",
    @SerializedName("intro")
    val intro: String = "",
    @SerializedName("inventory")
    val inventory: String = "",
    @SerializedName("is_del")
    val isDel: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("offer_id")
    val offerId: String = "",
    @SerializedName("opt_able_sales")
    val optAbleSales: String = "",
    @SerializedName("preview_picture")
    val previewPicture: String = "",
    @SerializedName("price")
    val price: String = "",
    @SerializedName("sales_volume")
    val salesVolume: String = "",
    @SerializedName("send_jifen")
    val sendJifen: String = "",
    @SerializedName("senf_jifen")
    val senfJifen: String = "",
    @SerializedName("share_money")
    val shareMoney: String = "",
    @SerializedName("status")
    val status: String = "",
    @SerializedName("type_way")
    val typeWay: Int = 0,
    @SerializedName("uid")
    val uid: String = "",
    @SerializedName("updatetime")
    val updatetime: String = ""
)
