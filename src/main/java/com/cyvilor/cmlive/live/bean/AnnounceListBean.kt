/*
 * Describes one announced live session read by Gson from JSON keys named unlike its properties,
 * with equality and hashing written by hand over all five fields.
 */
package com.cyvilor.cmlive.live.bean

import com.google.gson.annotations.SerializedName

/**
 * liveTime reads ygTime, or startTime when only that key appears; if both appear, Gson keeps
 * whichever it reads last.
 */
data class AnnounceListBean(
    @SerializedName("logoUrl")
    val coverPicture: String = "",
    @SerializedName("zbName")
    val liveTitle: String = "",
    @SerializedName(value = "ygTime", alternate = ["startTime"])
    val liveTime: Long = 0L,
    @SerializedName("id")
    val liveId: Int = 0,
    @SerializedName("state")
    val state: Int = 0
) {
    // Equality requires the exact same class, not just an instance of it.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AnnounceListBean

        if (coverPicture != other.coverPicture) return false
        if (liveTitle != other.liveTitle) return false
        if (liveTime != other.liveTime) return false
        if (liveId != other.liveId) return false
        if (state != other.state) return false

        return true
    }

    /**
     * Combines the same five fields that equals compares, each step multiplying by 31, so equal
     * beans always hash equal.
     */
    override fun hashCode(): Int {
        var result = coverPicture.hashCode()
        result = 31 * result + liveTitle.hashCode()
        result = 31 * result + liveTime.hashCode()
        result = 31 * result + liveId
        result = 31 * result + state
        return result
    }
}
