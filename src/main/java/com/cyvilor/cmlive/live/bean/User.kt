/*
 * Gson-mapped user profile with image, mobile, name, amount and time as strings, plus a numeric
 * id.
 */
package com.cyvilor.cmlive.live.bean

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("img")
    val img: String = "",
    @SerializedName("mobile")
    val mobile: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("amount")
    val amount: String = "",
    @SerializedName("time")
    val time: String = "",
    @SerializedName("id")
    val id: Int = 0
)
