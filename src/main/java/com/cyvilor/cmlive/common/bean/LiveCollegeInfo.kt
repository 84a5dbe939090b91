/*
 * Gson model for one live college course whose explicit equals and hashCode replace the data class
 * versions; both use the same six properties, so equal objects hash alike.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class LiveCollegeInfo(
    @SerializedName("course_id")
    val courseId: String = "",
    @SerializedName("cover_pic")
    val coverPic: String = "",
    @SerializedName("have_video")
    val haveVideo: Int = 0,
    @SerializedName("push_time")
    val pushTime: String = "",
    @SerializedName("study_count")
    val studyCount: String = "",
    @SerializedName("title")
    val title: String = ""
) {

    // Equality requires the exact same runtime class, not just an instance of it
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LiveCollegeInfo

        // Properties are compared in declaration order, and the first mismatch returns false.
        if (courseId != other.courseId) return false
        if (coverPic != other.coverPic) return false
        if (haveVideo != other.haveVideo) return false
        if (pushTime != other.pushTime) return false
        if (studyCount != other.studyCount) return false
        if (title != other.title) return false

        return true
    }

    /**
     * A property added to equals must be added here too, or equal objects could hash differently.
     */
    override fun hashCode(): Int {
        var result = courseId.hashCode()
        result = 31 * result + coverPic.hashCode()
        // haveVideo is an Int and is folded in directly: with result r and haveVideo 1, this gives
        // 31*r + 1.
        result = 31 * result + haveVideo
        result = 31 * result + pushTime.hashCode()
        result = 31 * result + studyCount.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }
}
