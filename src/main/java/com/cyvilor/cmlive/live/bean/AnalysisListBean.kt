/*
 * Holds one row of a live-session analysis list read from JSON through Gson, where several keys
 * map to renamed properties, such as "hot" to watchCount, "min" to liveDuration and "zbName" to
 * liveTitle.
 */
package com.cyvilor.cmlive.live.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor, and a key missing from
 * the JSON leaves "" or 0.
 */
data class AnalysisListBean(
        @SerializedName("zbName")
        val liveTitle: String = "",
        @SerializedName("startTime")
        val startTime: Long = 0,
        @SerializedName("endTime")
        val endTime: Long = 0,
        @SerializedName("fansCount")
        val fansCount: Int = 0,
        @SerializedName("hot")
        val watchCount: Int = 0,
        @SerializedName("buyer_count")
        val buyerCount: Int = 0,
        @SerializedName("min")
        val liveDuration: Int = 0,
        @SerializedName("amount")
        val amount: Int = 0
)
