/*
 * A Gson-mapped day summary that holds a date, its item list and string totals, plus a mutable
 * isOpen flag. The hand-written equals and hashCode compare only the six serialized fields.
 * Toggling isOpen on a summary that is stored in a HashSet or used as a map key leaves its hash
 * and equality unchanged.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class BenefitDayListBean(
    @SerializedName("date")
    val date: String = "",
    @SerializedName("list")
    val list: List<BenefitDayListBeanItem> = listOf(),
    @SerializedName("total_count")
    val totalCount: Int = 0,
    @SerializedName("total_order_amount")
    val totalOrderAmount: String = "",
    @SerializedName("total_pay_amount")
    val totalPayAmount: String = "",
    @SerializedName("total_settle_amount")
    val totalSettleAmount: String = "",
    var isOpen: Boolean = false
) {
    // isOpen is left out of equals and hashCode
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BenefitDayListBean

        if (date != other.date) return false
        // The lists are compared element by element, which relies on
        // BenefitDayListBeanItem.equals.
        if (list != other.list) return false
        if (totalCount != other.totalCount) return false
        if (totalOrderAmount != other.totalOrderAmount) return false
        if (totalPayAmount != other.totalPayAmount) return false
        if (totalSettleAmount != other.totalSettleAmount) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same six fields that equals checks with a 31 multiplier, so equal summaries
        // get equal hashes; Int overflow simply wraps around.
        var result = date.hashCode()
        result = 31 * result + list.hashCode()
        // totalCount is added as its plain Int value, with no hashCode call.
        result = 31 * result + totalCount
        result = 31 * result + totalOrderAmount.hashCode()
        result = 31 * result + totalPayAmount.hashCode()
        result = 31 * result + totalSettleAmount.hashCode()
        return result
    }
}
