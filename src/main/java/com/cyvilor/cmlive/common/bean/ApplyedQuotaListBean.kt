/*
 * Gson wrapper for ApplyedQuotaListItemBean entries; the list is empty when the key is missing.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class ApplyedQuotaListBean(
    @SerializedName("list")
    val list: List<ApplyedQuotaListItemBean> = listOf()
)
