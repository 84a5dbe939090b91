/*
 * Gson model of one titled link; a missing key leaves an empty string.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class AgreementItemBean(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("url")
    val url: String = ""
)
