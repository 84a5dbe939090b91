/*
 * Gson-mapped notice record; all parameters have defaults, so keys absent from the JSON keep these
 * defaults.
 */
package com.cyvilor.cmlive.live.bean

import com.google.gson.annotations.SerializedName

data class NoticeItem(
    @SerializedName("content")
    val content: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("type")
    val type: Int = 0
)
