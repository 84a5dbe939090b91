/*
 * Maps a JSON ranking response via Gson: ranking entries plus a promotions status string.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class OrderRankingBean(
    @SerializedName("order_ranking")
    val orderRanking: List<OrderRanking> = emptyList(),
    @SerializedName("promotions_status")
    val promotionsStatus: String = ""
)
