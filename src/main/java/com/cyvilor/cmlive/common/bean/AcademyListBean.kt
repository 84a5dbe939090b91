/*
 * Gson model holding LiveCollegeInfo and BannerInfo lists; a list is empty when its key is
 * missing.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class AcademyListBean(
    @SerializedName("list")
    val list: List<LiveCollegeInfo> = listOf(),
    @SerializedName("bannerInfos")
    val bannerInfos: List<BannerInfo> = listOf()
)
