/*
 * Carries one viewer's live-room figures, read from JSON through Gson.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each field from the snake_case key named in its annotation. Because every parameter
 * has a default, Kotlin also creates a no-argument constructor, so keys that are missing leave
 * empty strings or zero.
 */
data class LiveUserBeanItem(
    @SerializedName("avatar")
    val avatar: String = "",
    @SerializedName("online_time")
    val onlineTime: Int = 0,
    @SerializedName("praise_count")
    val praiseCount: Int = 0,
    @SerializedName("follow")
    val follow: Int = 0,
    @SerializedName("subscribe")
    val subscribe: Int = 0,
    @SerializedName("total_amount")
    val totalAmount: Int = 0,
    @SerializedName("username")
    val username: String = "",
)
