/*
 * Gson-mapped replay details with two URLs, shopName, zbName, a time and a hot value, all strings
 * defaulting to empty.
 */
package com.cyvilor.cmlive.live.bean

import com.google.gson.annotations.SerializedName

data class TraceBackResp(
    @SerializedName("mediaUrl")
    val mediaUrl: String = "",
    @SerializedName("newBackUrl")
    val newBackUrl: String = "",
    @SerializedName("shopName")
    val shopName: String = "",
    @SerializedName("zbName")
    val zbName: String = "",
    @SerializedName("time")
    val time: String = "",
    @SerializedName("hot")
    val hot: String = ""
)
