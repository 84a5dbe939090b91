/*
 * Holds one month's income total, with an Int id, a month string and a Double share amount.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class IncomeMonthsListBeanData(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("month") val month: String = "",
    @SerializedName("share_amount") val shareAmount: Double = 0.00){

    /**
     * Compares id, month and shareAmount; shareAmount is compared as a Double value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IncomeMonthsListBeanData

        if (id != other.id) return false
        if (month != other.month) return false
        if (shareAmount != other.shareAmount) return false

        return true
    }

    /**
     * Starts from the id value itself, then folds in the hashes of month and shareAmount using the
     * factor 31.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + month.hashCode()
        result = 31 * result + shareAmount.hashCode()
        return result
    }
}
