/*
 * A Gson-mapped banner entry that pairs a course_id with a cover_pic. Both default to empty
 * strings.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class BannerInfo(
    @SerializedName("course_id")
    val courseId: String = "",
    @SerializedName("cover_pic")
    val coverPic: String = ""
)
