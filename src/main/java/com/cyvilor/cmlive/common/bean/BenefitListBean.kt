/*
 * A Gson-mapped list of BenefitListItemBean entries with a string totalCount that defaults to "1".
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class BenefitListBean(
    @SerializedName("list")
    val list: List<BenefitListItemBean> = listOf(),
    @SerializedName("total_count")
    val totalCount: String = "1"
)
