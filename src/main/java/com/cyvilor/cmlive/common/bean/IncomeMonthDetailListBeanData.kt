/*
 * Holds one income detail record read from the JSON keys named in each SerializedName. Every
 * field, amounts and ids included, is a String that defaults to empty.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class IncomeMonthDetailListBeanData(
    @SerializedName("day_time") val dayTime: String = "",
    @SerializedName("id") val id: String = "",
    @SerializedName("name")val name: String = "",
    @SerializedName("other_order_no")val otherOrderNo: String = "",
    @SerializedName("pay_time") val payTime: String = "",
    @SerializedName("product_id") val productId: String = "",
    @SerializedName("share_amount") val shareAmount: String = "",
    @SerializedName("sku_id") val skuId: String = "")
