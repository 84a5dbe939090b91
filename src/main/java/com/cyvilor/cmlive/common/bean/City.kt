/*
 * One city in a region list, with its code, its name and nested County entries.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class City(
    @SerializedName("cityCode")
    val cityCode: String = "",

    @SerializedName("cityName")
    val cityName: String = "",
    @SerializedName("county")
    val county: List<County> = listOf()
)
