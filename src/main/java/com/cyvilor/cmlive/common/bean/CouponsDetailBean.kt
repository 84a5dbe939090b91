/*
 * Holds one coupon's details as read from JSON by Gson, which maps each snake_case key to its
 * camelCase property through the SerializedName annotation.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is a String, numeric ones such as rates, amounts and counts included, so callers
 * must parse them; every parameter has a default, so keys absent from the JSON stay empty.
 */
data class CouponsDetailBean(
    @SerializedName("count")
    val count: String = "",
    @SerializedName("create_date")
    val createDate: String = "",
    @SerializedName("createtime")
    val createtime: String = "",
    @SerializedName("discount_rate")
    val discountRate: String = "",
    @SerializedName("expire_days")
    val expireDays: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("receiver_condition")
    val receiverCondition: String = "",
    @SerializedName("reduction_amount")
    val reductionAmount: String = "",
    @SerializedName("related_products")
    val relatedProducts: String = "",
    @SerializedName("shop_uid")
    val shopUid: String = "",
    @SerializedName("threshold")
    val threshold: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("used_count")
    val usedCount: String = ""
)
