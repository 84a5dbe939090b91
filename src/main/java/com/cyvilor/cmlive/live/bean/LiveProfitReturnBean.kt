package com.cyvilor.cmlive.live.bean

import com.google.gson.annotations.SerializedName

/**
 * A live's takings as its end screen shows them (order/Live/liveProfit): amount in yuan, counts and
 * the minutes it ran.
 */
data class LiveProfitReturnBean(
    @SerializedName("amount")
    val amount: String = "0",
    @SerializedName("order_count")
    val orderCount: String = "0",
    @SerializedName("buyer_count")
    val buyerCount: String = "0",
    @SerializedName("min")
    val min: String = "0"
)
