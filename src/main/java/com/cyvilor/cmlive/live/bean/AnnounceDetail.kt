/*
 * Holds one live-stream announcement read from JSON through Gson. Some strings are nullable while
 * others default to "" or 0, so only the nullable ones need null checks. endTime is a nullable
 * String, while startTime and breakTime are Long, so the end time and the start time cannot be
 * compared without converting one of them.
 */
package com.cyvilor.cmlive.live.bean

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName key matches its property name, so a property can be renamed, by hand or by a
 * code shrinker, without changing the JSON key it reads. Because every parameter has a default, a
 * key missing from the JSON keeps that default.
 */
data class AnnounceDetail(
        @SerializedName("zbUrl")
        val zbUrl: String = "",
        @SerializedName("code")
        val code: String? = null,
        @SerializedName("mediaUrl")
        val mediaUrl: String? = null,
        @SerializedName("shopLogo")
        val shopLogo: String? = null,
        @SerializedName("qrcode")
        val qrcode: String = "",
        @SerializedName("watchAmount")
        val watchAmount: String? = null,
        @SerializedName("shopName")
        val shopName: String = "",
        @SerializedName("streamState")
        val streamState: String? = null,
        @SerializedName("zbName")
        val zbName: String = "",
        @SerializedName("follow")
        val follow: String? = null,
        @SerializedName("content")
        val content: String? = null,
        @SerializedName("pushUrl")
        val pushUrl: String = "",
        @SerializedName("pushFlag")
        val pushFlag: String? = null,
        @SerializedName("thirdParty")
        val thirdParty: String? = null,
        @SerializedName("breakTime")
        val breakTime: Long = 0L,
        @SerializedName("ygTime")
        val ygTime: String? = null,
        @SerializedName("startTime")
        val startTime: Long = 0L,
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("shopId")
        val shopId: String = "",
        @SerializedName("endTime")
        val endTime: String? = null,
        @SerializedName("state")
        val state: Int = 0,
        @SerializedName("zbImg")
        val zbImg: String = ""
)
