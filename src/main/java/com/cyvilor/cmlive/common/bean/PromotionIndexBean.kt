/*
 * Gson fills these three withdraw and settlement amounts from snake_case JSON keys, keeping each
 * as a String.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class PromotionIndexBean(
    @SerializedName("rest_share_withdraw")
    val restShareWithdraw: String = "",
    @SerializedName("total_share_withdraw")
    val totalShareWithdraw: String = "",
    @SerializedName("wait_settled_money")
    val waitSettledMoney: String = ""
)
