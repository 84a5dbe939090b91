/*
 * Holds a message type, uuid and token that Gson maps under the annotated keys and that
 * UpdateUserInfoBean nests.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class UpdateUserData(@SerializedName("messageType") val messageType: Int = 0,
                          @SerializedName("uuid") val uuid: String = "",
                          @SerializedName("token") val token: String = "")
