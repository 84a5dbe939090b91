/*
 * Gson builds a province from matching JSON keys, giving it a code, a name and a nested City list.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class Province(
    @SerializedName("city")
    val city: List<City> = listOf(),
    @SerializedName("provinceCode")
    val provinceCode: String = "",
    @SerializedName("provinceName")
    val provinceName: String = ""
)
