/*
 * Gson model of one delivery address, with the province, city and area codes kept beside their
 * display names. A missing key reads as an empty string.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Only isDefault is a var, so it can be changed in place; the other fields stay fixed once parsed.
 */
data class DeliveryListsItemBean(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("phone")
    val phone: String = "",
    @SerializedName("address")
    val address: String = "",
    @SerializedName("province")
    val province: String = "",
    @SerializedName("city")
    val city: String = "",
    @SerializedName("area")
    val area: String = "",
    @SerializedName("province_name")
    val provinceName: String = "",
    @SerializedName("city_name")
    val cityName: String = "",
    @SerializedName("area_name")
    val areaName: String = "",
    @SerializedName("is_default")
    var isDefault: Int = 0
)
