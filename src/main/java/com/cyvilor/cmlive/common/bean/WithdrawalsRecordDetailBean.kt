/*
 * Holds one withdrawal record's details as parsed by Gson; every field, including price and the
 * timestamps, is a String that defaults to empty, so callers convert them themselves.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class WithdrawalsRecordDetailBean(
    @SerializedName("bank_card_id")
    val bankCardId: String = "",
    @SerializedName("bank_kh_name")
    val bankKhName: String = "",
    @SerializedName("createtime")
    val createtime: String = "",
    @SerializedName("finishtime")
    val finishtime: String = "",
    @SerializedName("khh")
    val khh: String = "",
    @SerializedName("price")
    val price: String = "",
    @SerializedName("return_msg")
    val returnMsg: String = "",
    @SerializedName("status")
    val status: String = ""
)
