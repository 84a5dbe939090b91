/*
 * Pairs a nested ShopInfoBean with the hide_audience integer, both filled by Gson.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class ShopInfo(
    @SerializedName("shop_info")
    val shopInfo: ShopInfoBean = ShopInfoBean(),
    @SerializedName("hide_audience")
    val hideAudience: Int = 0
)
