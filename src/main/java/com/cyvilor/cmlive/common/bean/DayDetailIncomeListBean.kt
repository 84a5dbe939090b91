/*
 * Maps one daily income entry read from JSON by Gson.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Money and both times stay unparsed strings.
 */
data class DayDetailIncomeListBean(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("pay_time")
    val payTime: String = "",
    @SerializedName("settled_money")
    val settledMoney: String = "",
    @SerializedName("show_time")
    val showTime: String = ""
)
