/*
 * Gson model pairing a status text with its time string, both empty by default.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class LastestExpress(
    @SerializedName("status")
    val status: String = "",
    @SerializedName("time")
    val time: String = ""
)
