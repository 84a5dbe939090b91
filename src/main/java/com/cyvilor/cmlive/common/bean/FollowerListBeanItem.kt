/*
 * Maps a follower entry's snake_case JSON keys to fields via Gson; absent keys leave fields as
 * empty strings.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class FollowerListBeanItem(
    @SerializedName("create_time")
    val createTime: String = "",
    @SerializedName("photo")
    val photo: String = "",
    @SerializedName("uid")
    val uid: String = "",
    @SerializedName("user_name")
    val userName: String = ""
)
