/*
 * Wraps the JSON "list" array of daily income entries.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class DayDetailIncomeBean(
    @SerializedName("list")
    val list: List<DayDetailIncomeListBean> = listOf()
)
