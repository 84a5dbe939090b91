/*
 * Reacts to three system broadcasts: Wi-Fi network state, Wi-Fi enabled state and general
 * connectivity changes. The two Wi-Fi actions only log what they carry. A connectivity change logs
 * the network type when a Wi-Fi or mobile network is connected and usable. In every other state it
 * logs a disconnect and shows a toast. Intents with any other action fall through the when and are
 * ignored.
 */
package com.cyvilor.cmlive.live.receive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.util.Log
import com.cyvilor.cmlive.common.utils.LogUtils
import com.cyvilor.cmlive.common.utils.ToastUtils

class NetworkStateChangedReceiver : BroadcastReceiver() {

  override fun onReceive(context: Context?, intent: Intent?) {
    when (intent?.action) {
      WifiManager.NETWORK_STATE_CHANGED_ACTION -> {
        // 当网络状态改变
        val netWorkInfo: NetworkInfo? = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO)
        if (netWorkInfo != null) {
          LogUtils.logInfo("isConnected:${netWorkInfo.state == NetworkInfo.State.CONNECTED}")
        }
      }
      WifiManager.WIFI_STATE_CHANGED_ACTION -> {
        // 当wifi是否开启改变
        val wifiState: Int? = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)
        LogUtils.logInfo("wifiState:$wifiState")
      }
      ConnectivityManager.CONNECTIVITY_ACTION -> {
        val networkInfo: NetworkInfo? = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO)
        networkInfo?.run {
          // Needs both CONNECTED and isAvailable. A network that is still CONNECTING, or is
          // connected but unavailable, goes to the else branch and shows the toast.
          if (NetworkInfo.State.CONNECTED == state && isAvailable) {
            //当前有已连接的WiFi或者数据上网
            if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_MOBILE) {
              //当前使用WiFi或移动网络
              Log.i("TAG", getNetworkTypeName(type) + "连上")
            }
          } else {
            //当前网络不可用
            Log.i("TAG", getNetworkTypeName(type) + "断开")
            // Shown on every such broadcast, so several disconnect broadcasts in a row produce
            // several toasts.
            ToastUtils.showToast("当前网络不可用，请检查网络设置")
          }
        }
      }
    }
  }

  /**
   * Any type other than mobile or Wi-Fi maps to "", so its log line reads only the connect or
   * disconnect suffix.
   */
  private fun getNetworkTypeName(type: Int): String {
    return when (type) {
      ConnectivityManager.TYPE_MOBILE -> "3G网络数据"
      ConnectivityManager.TYPE_WIFI -> "WIFI网络"
      else -> ""
    }
  }
}
