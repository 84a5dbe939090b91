/*
 * Holds a login response that Gson fills from the JSON keys given in SerializedName. Every field
 * has a default, so Kotlin makes a no-argument constructor and absent keys stay zero or empty.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * hideAudience has no SerializedName, so Gson reads it under its own field name.
 */
data class LoginBean(
    @SerializedName("need_auth")
    val needAuth: Int = 0,
    @SerializedName("status")
    var status : Int = 0,
    @SerializedName("shop_name")
    var shopName: String = "",
    @SerializedName("uid")
    val uid: String = "",
    @SerializedName("shop_logo")
    var shop_logo: String = "",
    @SerializedName("mobile")
    var mobile: String = "",
    @SerializedName("is_set_password")
    val isSetPassword: String = "",
    var hideAudience: Int = 0,
    @SerializedName("token")
    var token: String = ""
)
