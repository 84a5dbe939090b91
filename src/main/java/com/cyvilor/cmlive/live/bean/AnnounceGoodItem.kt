/*
 * Holds one product entry parsed by Gson, mapping snake_case JSON keys such as product_id onto
 * camelCase properties.
 */
package com.cyvilor.cmlive.live.bean

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, a no-argument constructor exists, so absent keys stay
 * zero or empty.
 */
data class AnnounceGoodItem(
    @SerializedName("price")
    val price: Int = 0,
    @SerializedName("product_id")
    val productId: String = "",
    @SerializedName("integrals")
    val integrals: Int = 0,
    @SerializedName("product_name")
    val productName: String = "",
    @SerializedName("cover_img")
    val coverImg: String = "",
    @SerializedName("promotion_price")
    val promotionPrice: Int = 0
)
