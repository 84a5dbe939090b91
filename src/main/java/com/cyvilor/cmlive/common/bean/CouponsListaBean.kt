/*
 * Holds one coupon record as Gson reads it from JSON, with each snake-case key mapped by
 * @SerializedName to a camel-case property.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is a String, counts and amounts included, so callers must parse numbers
 * themselves. Because every parameter has a default, Kotlin emits a no-argument constructor, and
 * Gson uses it to keep defaults for absent keys.
 */
data class CouponsListaBean(
    @SerializedName("count")
    val count: String = "",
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
    @SerializedName("status")
    val status: String = "",
    @SerializedName("threshold")
    val threshold: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("updatetime")
    val updatetime: String = "",
    @SerializedName("used_count")
    val usedCount: String = ""
)
