/*
 * Carries one message's fields parsed by Gson; msgType and goods lack annotations, so their
 * property names are the JSON keys.
 */
package com.cyvilor.cmlive.live.bean

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("messageType")
    val messageType: Int = 0,
    val msgType: Int = 0,
    @SerializedName("userType")
    val userType: Int = 0,
    @SerializedName("content")
    val content: String = "",
    val goods: String = ""
)
