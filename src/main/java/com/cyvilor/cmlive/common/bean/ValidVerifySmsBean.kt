/*
 * Holds only the reset_token string that Gson maps from JSON.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class ValidVerifySmsBean(@SerializedName("reset_token") val resetToken: String = "")
