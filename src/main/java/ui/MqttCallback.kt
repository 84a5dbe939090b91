/*
 * Logs the outcomes reported by the MQTT SDK callback interface and times a successful
 * registration from the start time given at construction.
 */
package ui

import com.cyvilor.cmlive.common.utils.LogUtils
import com.mqtt.sdk.b

class MqttCallback(private val startTime:Long) : b {

    override fun onSuccess(clientId: String) {
        // The elapsed time is measured from the timestamp taken just before the connect call.
        LogUtils.logInfo("MQTT注册成功：$clientId 用时："+ (System.currentTimeMillis()-startTime))
    }


    override fun connectionLost(e: Throwable?) {
        e?.printStackTrace()
        LogUtils.logError(e?.message)
    }

    override fun a() {}
    override fun a(e: java.lang.Exception, message: String) {
        e.printStackTrace()
        LogUtils.logInfo("MQTT注册失败：" + e.localizedMessage)
    }

}
