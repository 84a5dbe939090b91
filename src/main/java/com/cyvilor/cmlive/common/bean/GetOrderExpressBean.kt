/*
 * Holds an order's shipment details, mapped by Gson from snake_case JSON keys.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin adds a no-argument constructor, and absent keys leave
 * empty strings and an empty progress list.
 */
data class GetOrderExpressBean(
    @SerializedName("cover_pic")
    val coverPic: String = "",
    @SerializedName("express_name")
    val expressName: String = "",
    @SerializedName("express_no")
    val expressNo: String = "",
    @SerializedName("express_phone")
    val expressPhone: String = "",
    @SerializedName("express_progress")
    val expressProgress: List<ExpressProgres> = listOf(),
    @SerializedName("express_status")
    val expressStatus: String = "",
    @SerializedName("product_id")
    val productId: String = ""
)
