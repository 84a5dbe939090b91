/*
 * A Gson-mapped line item of a day summary, with amounts, an order number, a pay time and a
 * product name, all stored as strings with empty defaults. equals and hashCode are written out
 * over all seven fields, so amounts compare as text: "1.0" and "1.00" count as different.
 * BenefitDayListBean depends on this equals when it compares its lists.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class BenefitDayListBeanItem(
    @SerializedName("order_amount")
    val orderAmount: String = "",
    @SerializedName("obtain_price")
    val obtainPrice: String = "",
    @SerializedName("other_order_no")
    val otherOrderNo: String = "",
    @SerializedName("pay_date_time")
    val payDateTime: String = "",
    @SerializedName("product_name")
    val productName: String = "",
    @SerializedName("real_amount")
    val realAmount: String = "",
    @SerializedName("reduced_amount")
    val reducedAmount: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other fails here, because other?.javaClass is then null.
        if (javaClass != other?.javaClass) return false

        other as BenefitDayListBeanItem

        if (orderAmount != other.orderAmount) return false
        if (obtainPrice != other.obtainPrice) return false
        if (otherOrderNo != other.otherOrderNo) return false
        if (payDateTime != other.payDateTime) return false
        if (productName != other.productName) return false
        if (realAmount != other.realAmount) return false
        if (reducedAmount != other.reducedAmount) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in as result = 31 * result + field.hashCode(), in the same order
        // that equals checks them, so equal items always get equal hashes.
        var result = orderAmount.hashCode()
        result = 31 * result + obtainPrice.hashCode()
        result = 31 * result + otherOrderNo.hashCode()
        result = 31 * result + payDateTime.hashCode()
        result = 31 * result + productName.hashCode()
        result = 31 * result + realAmount.hashCode()
        result = 31 * result + reducedAmount.hashCode()
        return result
    }
}
