/*
 * Maps one ranking entry from JSON via Gson: avatar URL, numeric trade sum and username.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class OrderRanking(
    @SerializedName("avatar_url")
    val avatarUrl: String = "",
    @SerializedName("trade_sum")
    val tradeSum: Int = 0,
    @SerializedName("username")
    val username: String = ""
)
