/*
 * Fills in the success and error callbacks of the LoadingObserver for the replay request started
 * by TraceBackClickListener. On success it first closes the current activity. If the response
 * carries a replay URL, it then opens PlayerActivity with the URL, hot value and shop name as
 * extras; otherwise it only logs a notice. Errors go to BindErrorLogger.
 */
package com.cyvilor.cmlive.live.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import com.cyvilor.cmlive.live.bean.TraceBackResp
import com.cyvilor.cmlive.bus.LoadingObserver
import com.cyvilor.cmlive.common.utils.LogUtils
import app.util.AppContext
import java.io.Serializable

class BindResultHandler(private val traceBack: TraceBackClickListener) :
    Function1<LoadingObserver<TraceBackResp>, Unit> {

    @Override
    override fun invoke(receiver: LoadingObserver<TraceBackResp>) {
        receiver.onSuccess({ it ->
            traceBack.initData.activity.finish()
            if (!TextUtils.isEmpty(it.newBackUrl)) {
                val pairs = arrayOf<Pair<String, Any?>>(
                    "url" to it.newBackUrl,
                    "hot" to it.hot,
                    "shopName" to it.shopName
                )
                // The intent is started from AppContext.CONTEXT rather than from the finishing
                // activity. Android needs FLAG_ACTIVITY_NEW_TASK when the starting context is not
                // an Activity.
                val intent = Intent(AppContext.CONTEXT, PlayerActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Copy each pair into the extras according to its runtime type
                for (pair in pairs) {
                    // Branch order matters. String is tested before Serializable and CharSequence,
                    // and Int before Serializable, so each value picks its typed putExtra
                    // overload. A null value matches no branch, and that key is left out of the
                    // extras.
                    when (val value = pair.second) {
                        is String -> intent.putExtra(pair.first, value)
                        is Int -> intent.putExtra(pair.first, value)
                        is Double -> intent.putExtra(pair.first, value)
                        is Float -> intent.putExtra(pair.first, value)
                        is Byte -> intent.putExtra(pair.first, value)
                        is Boolean -> intent.putExtra(pair.first, value)
                        is Bundle -> intent.putExtra(pair.first, value)
                        is Long -> intent.putExtra(pair.first, value)
                        is Char -> intent.putExtra(pair.first, value)
                        is Short -> intent.putExtra(pair.first, value)
                        is Parcelable -> intent.putExtra(pair.first, value)
                        is IntArray -> intent.putExtra(pair.first, value)
                        is ByteArray -> intent.putExtra(pair.first, value)
                        is FloatArray -> intent.putExtra(pair.first, value)
                        is DoubleArray -> intent.putExtra(pair.first, value)
                        is BooleanArray -> intent.putExtra(pair.first, value)
                        is Serializable -> intent.putExtra(pair.first, value)
                        is LongArray -> intent.putExtra(pair.first, value)
                        is CharSequence -> intent.putExtra(pair.first, value)
                    }
                }
                AppContext.CONTEXT.startActivity(intent)
            } else {
                LogUtils.logError("回放正在生成中，请稍后")
            }
        })

        // Failures are only logged through the throwable's toString text; the page stays open and
        // nothing is shown to the user.
        receiver.onError(BindErrorLogger)
    }
}
