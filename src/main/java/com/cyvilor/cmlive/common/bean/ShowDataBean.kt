/*
 * Gathers nine withdrawal, income and jifen figures from one JSON object, each kept as unparsed
 * text.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor, and JSON keys that are
 * missing keep their empty-string defaults.
 */
data class ShowDataBean(
    @SerializedName("rest_withdraw")
    val restWithdraw: String = "",
    @SerializedName("being_settled_money")
    val beingSettledMoney: String = "",
    @SerializedName("cashed_out_money")
    val cashedOutMoney: String = "",
    @SerializedName("rest_credit_jifen")
    val restCreditJifen: String = "",
    @SerializedName("rest_mix_jifen")
    val restMixJifen: String = "",
    @SerializedName("succ_invite_jifen")
    val succInviteJifen: String = "",
    @SerializedName("today_income_money")
    val todayIncomeMoney: String = "",
    @SerializedName("promote_jifen")
    val promoteJifen: String = "",
    @SerializedName("yestd_cashed_out")
    val yestdCashedOut: String = ""
)
