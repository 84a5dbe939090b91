/*
 * Gson-mapped JSON envelope holding a payload, the sending user and room statistics, tagged by an
 * integer systemType.
 */
package com.cyvilor.cmlive.live.bean

import com.google.gson.annotations.SerializedName

data class MattCommonBean(
    @SerializedName("data")
    val `data`: Data?,
    @SerializedName("systemType")
    val systemType: Int = 0,
    @SerializedName("user")
    val user: User?,
    @SerializedName("roomInfo")
    val roomInfo: RoomInfo?
)
