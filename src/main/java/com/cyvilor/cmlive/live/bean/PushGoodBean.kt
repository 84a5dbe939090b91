/*
 * Gson-mapped user name and product name, read from the JSON keys "name" and "product_name" rather
 * than from the property names.
 */
package com.cyvilor.cmlive.live.bean

import com.google.gson.annotations.SerializedName

data class PushGoodBean(
    @SerializedName("name")
    val userName: String = "",
    @SerializedName("product_name")
    val goodName: String = ""
)
