/*
 * Maps one order entry from JSON via Gson, with every field a string except the numeric typeWay.
 * Its hand-written equals and hashCode both cover all twelve constructor fields in the same order.
 * Two entries with identical values are therefore equal and hash alike.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class OrderListItemBean(
    @SerializedName("count")
    val count : String = "",
    @SerializedName("cover_img")
    val coverImg : String = "",
    @SerializedName("express_amount")
    val expressAmount : String = "",
    @SerializedName("express_status")
    val expressStatus : String = "",
    @SerializedName("other_order_no")
    val otherOrderNo : String = "",
    @SerializedName("pay_time")
    val payTime : String = "",
    @SerializedName("price")
    val price : String = "",
    @SerializedName("product_name")
    val productName : String = "",
    @SerializedName("integrals")
    val integrals : String = "",
    @SerializedName("type_way")
    val typeWay : Int = 0,
    @SerializedName("sku_attr_name")
    val skuAttrName : String = "",
    @SerializedName("real_amount")
    val realAmount : String = ""
) {

    // Equality requires the exact same class, not just a subtype
    override fun equals(other: Any?): Boolean {
        // The same reference counts as equal without checking any field.
        if (this === other) return true
        // This also returns false for null, since other?.javaClass is then null and cannot match.
        if (javaClass != other?.javaClass) return false

        // The cast cannot fail because the class check above has already passed.
        other as OrderListItemBean

        // Fields are compared by value, and the first mismatch returns false.
        if (count != other.count) return false
        if (coverImg != other.coverImg) return false
        if (expressAmount != other.expressAmount) return false
        if (expressStatus != other.expressStatus) return false
        if (otherOrderNo != other.otherOrderNo) return false
        if (payTime != other.payTime) return false
        if (price != other.price) return false
        if (productName != other.productName) return false
        if (integrals != other.integrals) return false
        if (typeWay != other.typeWay) return false
        if (skuAttrName != other.skuAttrName) return false
        if (realAmount != other.realAmount) return false

        return true
    }

    /**
     * Fields are combined with the multiply-by-31 pattern, so field order affects the result; for
     * example, two fields hashing to 1 and 2 give 31*1+2 = 33.
     */
    override fun hashCode(): Int {
        var result = count.hashCode()
        result = 31 * result + coverImg.hashCode()
        result = 31 * result + expressAmount.hashCode()
        result = 31 * result + expressStatus.hashCode()
        result = 31 * result + otherOrderNo.hashCode()
        result = 31 * result + payTime.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + productName.hashCode()
        result = 31 * result + integrals.hashCode()
        // typeWay is already an Int, so it is added directly rather than hashed.
        result = 31 * result + typeWay
        result = 31 * result + skuAttrName.hashCode()
        result = 31 * result + realAmount.hashCode()
        return result
    }
}
