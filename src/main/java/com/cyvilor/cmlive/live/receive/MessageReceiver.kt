/*
 * Receives the push SDK's callbacks for unregistration, tags, registration, text messages,
 * accounts and shown or clicked notifications. Each callback here only writes its arguments to the
 * error log. None of them stores a result, changes app state or starts any other work, so a
 * registration or message outcome is visible only in the logs.
 */
package com.cyvilor.cmlive.live.receive

import android.content.Context
import com.cyvilor.cmlive.common.utils.LogUtils
import com.tencent.android.tpush.XGPushBaseReceiver
import com.tencent.android.tpush.XGPushClickedResult
import com.tencent.android.tpush.XGPushRegisterResult
import com.tencent.android.tpush.XGPushShowedResult
import com.tencent.android.tpush.XGPushTextMessage

class MessageReceiver : XGPushBaseReceiver() {

  /**
   * 反注册的回调
   */
  override fun onUnregisterResult(p0: Context?, p1: Int) {
    LogUtils.logError("调用了~p1 = $p1}")
  }

  /**
   * Tag-set result: p1 is the result code and p2 the tag, and both are only logged.
   */
  override fun onSetTagResult(p0: Context?, p1: Int, p2: String?) {
    LogUtils.logError("调用了~p1 = $p1; p2 = $p2")
  }

  /**
   * 删除标签的回调
   */
  override fun onDeleteTagResult(p0: Context?, p1: Int, p2: String?) {
    LogUtils.logError("调用了~p1 = $p1; p2 = $p2")
  }

  /**
   * 注册的回调
   */
  override fun onRegisterResult(p0: Context?, p1: Int, p2: XGPushRegisterResult?) {
    // The registration result object is logged through its string form and not kept anywhere.
    LogUtils.logError("调用了~p1 = $p1; p2 = $p2")
  }

  /**
   * 收到消息的回调
   */
  override fun onTextMessage(p0: Context?, p1: XGPushTextMessage?) {
    // The safe calls make a null message log "null" for each field instead of throwing.
    LogUtils.logError("调用了~p1.content = ${p1?.content}; p1.customContent = ${p1?.customContent}; p1.title = ${p1?.title}")
  }

  /**
   * 绑定帐号的回调
   */
  override fun onSetAccountResult(p0: Context?, p1: Int, p2: String?) {
    LogUtils.logError("调用了~p1 = $p1; p2 = $p2")
  }

  /**
   * 删除账号的回调
   */
  override fun onDeleteAccountResult(p0: Context?, p1: Int, p2: String?) {
    LogUtils.logError("调用了~p1 = $p1; p2 = $p2")
  }

  /**
   * 通知展示的回调
   */
  override fun onNotificationShowedResult(p0: Context?, p1: XGPushShowedResult?) {
    // Same null-safe logging of content, custom content and title as for text messages.
    LogUtils.logError("调用了~p1.content = ${p1?.content}; p1.customContent = ${p1?.customContent}; p1.title = ${p1?.title}")
  }

  /**
   * 通知点击的回调
   */
  override fun onNotificationClickedResult(p0: Context?, p1: XGPushClickedResult?) {
    LogUtils.logError("调用了~p1.content = ${p1?.content}; p1.customContent = ${p1?.customContent}; p1.title = ${p1?.title}")
  }
}
