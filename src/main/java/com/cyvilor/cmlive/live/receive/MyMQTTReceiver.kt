/*
 * Handles messages delivered by the MQTT SDK for the logged-in user. Two-argument a accepts
 * messages only on the topic stored in UserRepository, parses them into MattCommonBean and posts
 * them on RxBus for subscribers elsewhere. Two-argument b accepts device-status messages on a
 * topic that ends with the user's uid. It either stores a new token or, when this device is the
 * one pushed off, logs out and restarts at the login screen. JSON that fails to parse is printed
 * and dropped in both handlers.
 */
package com.cyvilor.cmlive.live.receive

import android.content.Intent
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.bus.RxBus
import com.cyvilor.cmlive.common.app.CmApplication
import com.cyvilor.cmlive.common.bean.UpdateUserInfoBean
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.utils.AppUtils
import com.cyvilor.cmlive.common.utils.DeviceUtils
import com.cyvilor.cmlive.common.utils.JsonUtils
import com.cyvilor.cmlive.common.utils.LogUtils
import com.cyvilor.cmlive.common.utils.ToastUtils
import com.cyvilor.cmlive.live.bean.MattCommonBean
import com.cyvilor.cmlive.ui.login.LoginActivity
import com.mqtt.sdk.MQTTReceiver

class MyMQTTReceiver : MQTTReceiver() {

  override fun b() {

  }

  override fun a() {

  }

  override fun c() {

  }

  /**
   * 消息推送
   * @param topic 主题
   * @param content 消息内容（json格式）
   */
  override fun a(topic: String?, content: String?) {
    LogUtils.logInfo("topic = $topic; message = $content")
    // Messages on any other topic are logged and otherwise ignored.
    if (topic == UserRepository.instance.topic) {
      val bean: MattCommonBean? = try {
        JsonUtils.fromJson2(content, MattCommonBean::class.java)
      } catch (e: Exception) {
        e.printStackTrace()
        null
      }
      if (bean != null) {
        RxBus.getInstance().post(bean)
      }
    }
  }

  /**
   * 状态变化
   * @param topic 主题
   * @param content 消息内容（json格式）
   */
  override fun b(topic: String?, content: String?) {
    LogUtils.logInfo("topic = $topic")
    val uid = UserRepository.instance.loginBean?.uid ?: ""
    // Because the expected topic ends with the logged-in uid, status messages addressed to other
    // users are skipped.
    if (topic == "/cmshibo/devie_status/$uid") {
      val info: UpdateUserInfoBean? = try {
        JsonUtils.fromJson2(content, UpdateUserInfoBean::class.java)
      } catch (e: Exception) {
        e.printStackTrace()
        null
      }
      if (info != null) {
        // Only systemType 1 is acted on. Other system types and other messageType values fall
        // through with no effect.
        if (info.systemType == 1) {
          when (info.data?.messageType) {
            // 更新登录凭证
            2 -> UserRepository.instance.loginBean?.apply {
              token = info.data.token
              status = 1
              UserRepository.instance.loginBean = this
            }
            // 被其他设备挤下线
            1 -> if (AppUtils.isAppForeground()) {
              // A kick-off applies only while the app is in the foreground and the message's uuid
              // equals this device's uuid. In the background the message is ignored.
              if (info.data.uuid == DeviceUtils.getDeviceUuid(CmApplication.getInstance())) {
                CmApplication.getInstance().logout()
                ToastUtils.showToast(R.string.text_kick_off_hint)
                CmApplication.getInstance().apply {
                  val reLoginIntent = Intent(this, LoginActivity::class.java)
                  // NEW_TASK is required to start an activity from the application context, and
                  // CLEAR_TASK drops the existing back stack so the user cannot go back into
                  // logged-out screens.
                  reLoginIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                      Intent.FLAG_ACTIVITY_CLEAR_TASK
                  startActivity(reLoginIntent)
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * 升级通知
   * @param upgradeUrl
   */
  override fun a(upgradeUrl: String?) {
    // The upgrade URL is only logged, and no download or prompt follows.
    LogUtils.logInfo("upgradeUrl = $upgradeUrl")
  }
}
