/*
 * Gson model splitting an add result into failed and succeeded entries, each an empty list by
 * default.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class LeGoodsAddBean(
    @SerializedName("fail")
    val fail: List<LeGoodsMsgAddBean> = listOf(),
    @SerializedName("succ")
    val succ: List<LeGoodsMsgAddBean> = listOf()
)
