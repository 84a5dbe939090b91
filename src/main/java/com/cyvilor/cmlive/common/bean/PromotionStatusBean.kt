/*
 * Carries one id string that Gson reads from the live_promotion_id key.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class PromotionStatusBean(
    @SerializedName("live_promotion_id")
    val livePromotionId: String = ""
)
