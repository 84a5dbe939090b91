/*
 * Sends WeChat OpenSDK requests. It can share a live or announcement mini-program card into a
 * chat, launch the mini program, or share a web-page link into a chat. Each method creates its own
 * IWXAPI with the app id and sends exactly one request. Between calls, nothing is kept except the
 * fixed thumbnail size, and the singleton instance is created lazily.
 */
package com.cyvilor.cmlive.common.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.cyvilor.cmlive.BuildConfig
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.app.CmApplication
import com.cyvilor.cmlive.common.local.UserRepository
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.github.evnevan.base.util.DimensionUtils

class WechatShareManager private constructor() {
  private val thumbSize = 150


  fun shareLiveMiniProgram(
      title: String,
      bitmap: Bitmap,
      id: String = UserRepository.instance.loginBean?.uid!!,
      zbId: String = ""
  ) {
    val iwxapi = WXAPIFactory.createWXAPI(CmApplication.instance, BuildConfig.WX_APP_ID, true)

    val miniProgramObj = WXMiniProgramObject().apply {
      webpageUrl = "/"
      userName = "YOUR_MINI_PROGRAM_ID"     // 小程序原始id
      // An empty zbId shares the live page for shop id; a non-empty zbId shares the announcement
      // page for that zbId instead, and also switches the title below.
      path = if (zbId.isEmpty()) "/pages/playerLive/playerLive?shopId=$id" else "/pages/notice/notice?zbId=$zbId"    //小程序页面路径
      miniprogramType = if ("prod" != "prod") 1 else 0    // 0 正式版，1 测试版
    }
    val msg = WXMediaMessage(miniProgramObj).apply {
      // The shop name falls back to an empty string, giving a title such as "[] 正在直播 title" when
      // no bean is cached.
      this.title = if (zbId.isEmpty()) "[${UserRepository.instance.loginBean?.shopName
          ?: ""}] 正在直播 $title" else "[${UserRepository.instance.loginBean?.shopName
          ?: ""}] 即将直播 $title 快来关注~"
      description = ""
      // The thumbnail is scaled to a 45 dp square before encoding, independent of thumbSize.
      thumbData = ToastUtils.bitmapToBytes(Bitmap.createScaledBitmap(bitmap, DimensionUtils.dp2px(45), DimensionUtils.dp2px(45), true), true)
    }
    val req = SendMessageToWX.Req().apply {
      this.transaction = ""
      scene = SendMessageToWX.Req.WXSceneSession  // 发送到会话
      message = msg
    }
    iwxapi.sendReq(req)
  }

  /**
   * The default path embeds the cached uid, read when the call is made.
   */
  fun launchMiniProgram(path: String = "pages/appPay/appPay?uid=${UserRepository.instance.loginBean?.uid}") {
    val iwxapi = WXAPIFactory.createWXAPI(CmApplication.instance, BuildConfig.WX_APP_ID, true)
    val req = WXLaunchMiniProgram.Req()
    req.userName = "YOUR_MINI_PROGRAM_ID"
    req.path = path
    req.miniprogramType = if ("prod" != "prod") 1 else 0
    iwxapi.sendReq(req)
  }

  fun shareWebpage(
      url: String,
      title: String = "开通示例直播，卖货无忧",
      description: String = "电商+直播赋能千万中小商户，人人皆是带货主播。"
  ) {
    val iwxapi = WXAPIFactory.createWXAPI(CmApplication.instance, BuildConfig.WX_APP_ID, true)
    val webpage = WXWebpageObject().apply { webpageUrl = url }
    val msg = WXMediaMessage(webpage).apply {
      this.title = title
      this.description = description
      // The logo is decoded at full size, scaled to a thumbSize-pixel square (150 by 150), and
      // encoded as the thumbnail.
      val bitmap = BitmapFactory.decodeResource(CmApplication.instance.resources, R.mipmap.ic_logo)
      val scaledBitmap = Bitmap.createScaledBitmap(bitmap, thumbSize, thumbSize, true)
      bitmap.recycle()
      thumbData = ToastUtils.bitmapToBytes(scaledBitmap, true)
    }
    val req = SendMessageToWX.Req().apply {
      // Produces "webpage" followed by the current milliseconds, so each share request carries a
      // different transaction tag.
      transaction = "webpage".appendTimestamp()
      this.message = msg
      scene = SendMessageToWX.Req.WXSceneSession   // 发送到会话
    }

    iwxapi.sendReq(req)
  }

  /**
   * A null receiver yields just the millisecond count.
   */
  private fun String?.appendTimestamp(): String = if (this == null) System.currentTimeMillis().toString() else this + System.currentTimeMillis()

  companion object {
    private val instanceLazy = lazy { WechatShareManager() }

    @JvmStatic
    val instance by instanceLazy
  }
}
