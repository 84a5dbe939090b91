package com.cyvilor.cmlive.common.bean

import android.graphics.Bitmap
import android.graphics.Rect
import com.google.gson.annotations.SerializedName

/**
 * 公告bean
 * @param type 1:通知
 * 2:数据通知
 */
data class BulletinBoardBean(
    @SerializedName("title")
    var title: String = "",
    @SerializedName("content")
    var content: String = "",
    @SerializedName("bitmap")
    var bitmap: Bitmap? = null, //绘制在View中的背景
    @SerializedName("layout_rect")
    var layoutRect: Rect? = null, //记录锁定的范围
    @SerializedName("type")
    var type: Int = 1,
    @SerializedName("noticeId")
    var noticeId: String = ""
)
