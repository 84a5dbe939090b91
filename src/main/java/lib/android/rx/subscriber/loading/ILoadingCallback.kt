/*
 * onLoadingStart gets the activity and observer; onLoadingEnd gets nothing, so implementations
 * keep what they showed.
 */
package lib.android.rx.subscriber.loading

import android.app.Activity
import app.rx.CallbackObserver

/**
 * Shows and hides a loading indicator around a request that [subscriber] observes.
 */
interface ILoadingCallback {

    fun <T> onLoadingStart(activity: Activity, subscriber: CallbackObserver<T>)

    fun onLoadingEnd()
}
