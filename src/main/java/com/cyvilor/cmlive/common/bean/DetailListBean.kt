/*
 * Gson wrapper for DetailListItemBean rows; the list is empty when the key is missing.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class DetailListBean(
    @SerializedName("list")
    val list: List<DetailListItemBean> = listOf()
)
