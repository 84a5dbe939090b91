/*
 * Gson model for one invitee entry; invite_count is kept as a String, not a number.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class InviteeData(
    @SerializedName("invite_count")
    val inviteCount: String = "",
    @SerializedName("photo")
    val photo: String = "",
    @SerializedName("username")
    val username: String = "",
    @SerializedName("wx_uid")
    val wxUid: String = ""
)
