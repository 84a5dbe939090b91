/*
 * Wraps ResultObserver with start and end calls to an ILoadingCallback around one request.
 */
package com.cyvilor.cmlive.bus

import android.app.Activity
import io.reactivex.disposables.Disposable
import lib.android.rx.subscriber.loading.ILoadingCallback

/**
 * A [ResultObserver] that shows a loading indicator on [activity] while the request runs: from the
 * subscription until the answer or the error arrives.
 */
class LoadingObserver<T>(
    private val activity: Activity,
    private val loadingDialogCallback: ILoadingCallback,
    block: LoadingObserver<T>.() -> Unit
) : ResultObserver<T>({}) {

    // The superclass gets an empty block. The caller's block runs here instead, with this
    // LoadingObserver as receiver, so it can register handlers.
    init {
        block()
    }

    override fun onSubscribe(disposable: Disposable) {
        super.onSubscribe(disposable)
        loadingDialogCallback.onLoadingStart(activity, this)
    }

    // Ends the loading before the success handler runs, so the indicator is gone by then.
    override fun onSuccess(t: T) {
        loadingDialogCallback.onLoadingEnd()
        super.onSuccess(t)
    }

    override fun onError(throwable: Throwable) {
        loadingDialogCallback.onLoadingEnd()
        super.onError(throwable)
    }

    // An Observable that completes also ends the loading, even one that emitted nothing.
    override fun onComplete() {
        loadingDialogCallback.onLoadingEnd()
        super.onComplete()
    }
}
