/*
 * Wraps the "list" array of income detail entries, which defaults to an empty list.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class IncomeMonthDetailListBean(
    @SerializedName("list") val list: List<IncomeMonthDetailListBeanData> = emptyList())
