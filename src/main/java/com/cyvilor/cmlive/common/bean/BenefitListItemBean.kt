/*
 * Holds one earnings-list row that Gson fills from snake_case JSON keys such as count_num. Every
 * field is a String with an empty default, so Kotlin also generates a no-argument constructor and
 * any key missing from the JSON keeps its empty value.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class BenefitListItemBean(
    @SerializedName("amount")
    val amount: String = "",  // 收益金额
    @SerializedName("count_num")
    val countNum: String = "", // 统计用户数
    @SerializedName("settle_money")
    val settleMoney: String = "", // 单价
    @SerializedName("status_text")
    val statusText: String = "",
    @SerializedName("time")
    val time: String = ""
) {
    /**
     * Two items are equal only when their runtime classes match and all five fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BenefitListItemBean

        if (amount != other.amount) return false
        if (countNum != other.countNum) return false
        if (settleMoney != other.settleMoney) return false
        if (statusText != other.statusText) return false
        if (time != other.time) return false

        return true
    }

    /**
     * Combines the five field hashes with multiplier 31, in the same order equals compares them,
     * so equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + countNum.hashCode()
        result = 31 * result + settleMoney.hashCode()
        result = 31 * result + statusText.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }
}
