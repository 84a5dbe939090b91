/*
 * One cash-out record inside CashoutListBean's list. It holds creation time, price and status
 * text, all kept as strings that default to empty.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class CashoutListBeanData(
    @SerializedName("create_time")
    val createTime: String = "",
    @SerializedName("price")
    val price: String = "",
    @SerializedName("status_text")
    val statusText: String = ""
) {
    /**
     * Equality needs the same runtime class and matching createTime, price and statusText.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CashoutListBeanData

        if (createTime != other.createTime) return false
        if (price != other.price) return false
        if (statusText != other.statusText) return false

        return true
    }

    /**
     * Combines the three field hashes with multiplier 31, over the same fields equals compares.
     */
    override fun hashCode(): Int {
        var result = createTime.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + statusText.hashCode()
        return result
    }
}
