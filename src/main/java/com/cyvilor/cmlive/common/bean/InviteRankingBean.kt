/*
 * Gson model for an invite ranking response, with each property mapped to its JSON key by
 * @SerializedName and defaulting to zero, empty text or an empty list.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * The generated equals and hashCode cover all six properties, including the whole inviteeData
 * list.
 */
data class InviteRankingBean(
    @SerializedName("invitee_count")
    val inviteeCount: Int = 0,
    @SerializedName("invitee_data")
    val inviteeData: List<InviteeData> = listOf(),
    @SerializedName("inviter_count")
    val inviterCount: Int = 0,
    @SerializedName("position_info")
    val positionInfo: String = "",
    @SerializedName("position_tips")
    val positionTips: String = "",
    @SerializedName("promotion_status")
    val promotionStatus: String = ""
)
