/*
 * Carries one shopper's avatar, username and trade sum, read from JSON through Gson using
 * snake_case keys.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class LiveShoppingUserBeanItem(
    @SerializedName("avatar_url")
    val avatarUrl: String = "",
    @SerializedName("trade_sum")
    val tradeSum: Int = 0,
    @SerializedName("username")
    val username: String = "",
)
