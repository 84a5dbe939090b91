/*
 * Shows one toast at a time from any thread. show runs the job at once on the main looper and
 * otherwise posts it through a RunnableHandler. The job cancels the previous toast kept in the
 * shared field, builds a new one through ToastBuilder and stores it, so a quick second message
 * replaces the first.
 */
package app.util

import android.annotation.SuppressLint
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.IdRes
import io.github.evnevan.base.util.RunnableHandler

object ToastUtil {

    private var toast: Toast? = null

    private val handler = RunnableHandler()

    fun show(message: String, configBlock: ((ToastBuilder.() -> Unit))? = null) {
        val job = ToastRunnable(configBlock, message)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            job.run()
        } else {
            handler.post(job)
        }
    }

    private class ToastRunnable(
            private val configBlock: ((ToastBuilder.() -> Unit))?,
            private val msg: String
    ) : Runnable {

        override fun run() {
            toast?.cancel()
            val builder = ToastBuilder()
            configBlock?.invoke(builder)
            val newToast = builder.build(msg, Toast.LENGTH_SHORT)
            toast = newToast
            newToast.show()
        }
    }

    /**
     * A gravity of -1 keeps the system default position. When customView is set, contentId must
     * name a TextView inside it, or the lookup that receives the message fails.
     */
    class ToastBuilder(var gravity: Int = -1,
                       var xOffset: Int = 0,
                       var yOffset: Int = 0,
                       var customView: View? = null,
                       @IdRes var contentId: Int = 0
    ) {
        @SuppressLint("ShowToast")
        fun build(message: String, length: Int): Toast {
            val toast: Toast
            if (customView != null) {
                toast = Toast(AppContext.CONTEXT)
                toast.view = customView
                val textView: TextView = customView!!.findViewById(contentId)
                textView.text = message
            } else {
                toast = Toast.makeText(AppContext.CONTEXT, message, length)
            }
            if (gravity != -1) {
                toast.setGravity(gravity, xOffset, yOffset)
            }
            return toast
        }
    }
}
