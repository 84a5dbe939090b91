/*
 * Holds a list of NewsListInfo items and an unread count, defaulting to empty and zero.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class NewsListBean(
    @SerializedName("list")
    val list: List<NewsListInfo> = listOf(),
    @SerializedName("unread_count")
    val unreadCount: Int = 0
)
