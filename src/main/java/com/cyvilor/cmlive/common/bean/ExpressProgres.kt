/*
 * Gson model of one progress step: a status text and its time.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class ExpressProgres(
    @SerializedName("status")
    val status: String = "",
    @SerializedName("time")
    val time: String = ""
)
