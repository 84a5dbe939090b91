/*
 * Wraps the single reset_token string that Gson reads from JSON.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class ResetBean(
    @SerializedName("reset_token")
    val resetToken: String = ""
)
