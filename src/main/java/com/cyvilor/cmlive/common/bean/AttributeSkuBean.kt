/*
 * Maps one SKU record from JSON; only the id is fixed after parsing, and every other field can be
 * reassigned.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Inventory, prices and weight stay strings and must be parsed before any arithmetic; the two
 * integer fields default to 0 and shareMoney defaults to 0.0.
 */
data class AttributeSkuBean(
        @SerializedName("id")
        val id: String = "",
        @SerializedName("inventory")
        var inventory: String = "",
        @SerializedName("original_price")
        var originalPrice: String = "",
        @SerializedName("price")
        var price: String = "",
        @SerializedName("sku_name")
        var skuName: String = "",
        @SerializedName("share_u_integral")
        var shareUIntegral: Int = 0,
        @SerializedName("share_money")
        var shareMoney: Double = 0.0,
        @SerializedName("zs_jifen")
        var zsjifen: Int = 0,
        @SerializedName("weight")
        var weight: String = ""
)
