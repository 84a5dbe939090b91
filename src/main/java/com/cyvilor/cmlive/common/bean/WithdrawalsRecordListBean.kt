/*
 * Models one row of a withdrawal-record list that Gson deserializes. The hand-written equals and
 * hashCode replace the data-class versions. They compare and hash all ten fields in declaration
 * order, so rows with the same values are equal and share a hash.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class WithdrawalsRecordListBean(
    @SerializedName("bank_card_id")
    val bankCardId: String = "",
    @SerializedName("bank_logo")
    val bankLogo: String = "",
    @SerializedName("createtime")
    val createtime: String = "",
    @SerializedName("FROM_UNIXTIME(finishtime)")
    val fROMUNIXTIMEfinishtime: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("khh")
    val khh: String = "",
    @SerializedName("price")
    val price: String = "",
    @SerializedName("return_msg")
    val returnMsg: String = "",
    @SerializedName("shop_name")
    val shopName: String = "",
    @SerializedName("status")
    val status: String = ""
) {
    // Equality requires the exact same runtime class, not just an instance of it
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // If other is null, its class is null here, so null returns false before the cast below.
        if (javaClass != other?.javaClass) return false

        other as WithdrawalsRecordListBean

        // String != compares content rather than identity, and the first field that differs ends
        // the check.
        if (bankCardId != other.bankCardId) return false
        if (bankLogo != other.bankLogo) return false
        if (createtime != other.createtime) return false
        if (fROMUNIXTIMEfinishtime != other.fROMUNIXTIMEfinishtime) return false
        if (id != other.id) return false
        if (khh != other.khh) return false
        if (price != other.price) return false
        if (returnMsg != other.returnMsg) return false
        if (shopName != other.shopName) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in with the factor 31 and wraps on Int overflow; if every field is
        // empty, each String hash is 0, so the result is 0.
        var result = bankCardId.hashCode()
        result = 31 * result + bankLogo.hashCode()
        result = 31 * result + createtime.hashCode()
        result = 31 * result + fROMUNIXTIMEfinishtime.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + khh.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + returnMsg.hashCode()
        result = 31 * result + shopName.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }
}
