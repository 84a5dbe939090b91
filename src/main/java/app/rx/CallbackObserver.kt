/*
 * Adapts RxJava Observer, SingleObserver and Reactive Streams Subscriber to two optional lambdas.
 * The constructor block runs during init with the observer as receiver, so setOnSuccess and
 * setOnError are meant to be called inside it. Each item reaches onSuccess through onNext. Errors
 * are logged before onError runs, and completion and disposables are ignored.
 */
package app.rx

import android.util.Log
import androidx.annotation.CallSuper
import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

open class CallbackObserver<T>(block: (CallbackObserver<T>.() -> Unit)) : Observer<T>, Subscriber<T>, SingleObserver<T> {

    private var onError: ((Throwable) -> Unit)? = null

    private var onSuccess: ((T) -> Unit)? = null


    init {
        block(this)
    }

    fun setOnError(block: ((Throwable) -> Unit)?) {
        onError = block
    }

    fun setOnSuccess(block: ((T) -> Unit)?) {
        onSuccess = block
    }

    @CallSuper
    override fun onSubscribe(disposable: Disposable) {
    }

    override fun onSubscribe(subscription: Subscription) {
        // Long.MAX_VALUE is unbounded demand in Reactive Streams, so a Flowable source is never
        // held back.
        subscription.request(Long.MAX_VALUE)
    }

    @CallSuper
    override fun onNext(t: T) {
        onSuccess?.invoke(t)
    }

    @CallSuper
    override fun onError(throwable: Throwable) {
        Log.e(CallbackObserver::class.java.name, Log.getStackTraceString(throwable))
        onError?.invoke(throwable)
    }

    @CallSuper
    override fun onSuccess(t: T) {
        // This forwards to onNext(t), so both routes reach the same success callback; overriding
        // onNext(t) changes both.
        onNext(t)
    }

    override fun onComplete() {

    }
}
