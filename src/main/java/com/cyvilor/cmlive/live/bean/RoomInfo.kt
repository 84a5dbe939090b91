/*
 * Gson-mapped integer room counters; every parameter has a default, so keys absent from the JSON
 * read as 0.
 */
package com.cyvilor.cmlive.live.bean

import com.google.gson.annotations.SerializedName

data class RoomInfo(
    @SerializedName("hot")
    val hot: Int = 0,
    @SerializedName("fansCount")
    val fansCount: Int = 0,
    @SerializedName("upvoteCount")
    val upvoteCount: Int = 0,
    @SerializedName("salesAmount")
    val salesAmount: Int = 0
)
