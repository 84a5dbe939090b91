package app.rx.bind

import android.app.Activity
import app.rx.CallbackObserver

/**
 * Implementations tie an observer to an Activity; release undoes the current binding.
 */
interface ActivityBinder {

    /**
     * 对Activity进行绑定
     * @param activity
     * @param observer
     */
    fun <T> bind(activity: Activity, observer: CallbackObserver<T>)

    /**
     * 对当前绑定进行一次释放操作
     */
    fun release()
}
