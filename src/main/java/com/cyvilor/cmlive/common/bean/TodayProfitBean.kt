/*
 * Carries profit and count figures that Gson reads from JSON, one property per annotated key.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * All six values are Strings, so callers must parse them before doing any arithmetic.
 */
data class TodayProfitBean(@SerializedName("amount") val amount: String = "",
                           @SerializedName("buer_count") val buerCount: String = "",
                           @SerializedName("tod_giveout_integ") val todGiveoutInteg: String = "",
                           @SerializedName("total_givenout_integs") val totalGivenoutIntegs: String = "",
                           @SerializedName("rest_integs") val restIntegs: String = "",
                           @SerializedName("order_count") val orderCount: String = "")
