/*
 * Wraps the JSON "list" array of cash-out records, empty when absent.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class CashoutListBean(
    @SerializedName("list")
    val list: List<CashoutListBeanData> = listOf()
)
