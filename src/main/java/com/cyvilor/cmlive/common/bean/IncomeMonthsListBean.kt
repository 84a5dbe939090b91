/*
 * Wraps the "list" array of monthly income totals, which defaults to an empty list.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class IncomeMonthsListBean(
    @SerializedName("list") val list: List<IncomeMonthsListBeanData> = emptyList())
