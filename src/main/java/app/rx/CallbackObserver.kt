package app.rx

import android.util.Log
import androidx.annotation.CallSuper
import i.a.b
import io.reactivex.disposables.Disposable
import io.reactivex.n
import io.reactivex.r

open class CallbackObserver<T>(block: (CallbackObserver<T>.() -> Unit)) : n<T>, b<T>, r<T> {

    private var onError: ((Throwable) -> Unit)? = null

    private var onSuccess: ((T) -> Unit)? = null


    /**
     * The block runs during construction, so callbacks set inside it exist before any event
     * arrives.
     */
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
    override fun a(disposable: Disposable) {
    }

    @CallSuper
    override fun a(t: T) {
        onSuccess?.invoke(t)
    }

    @CallSuper
    override fun onError(throwable: Throwable) {
        // Errors are always logged, even when no onError callback is set.
        Log.e(CallbackObserver::class.java.name, Log.getStackTraceString(throwable))
        onError?.invoke(throwable)
    }

    @CallSuper
    override fun onSuccess(t: T) {
        // This forwards to a(t), so both routes reach the same success callback; overriding a(t)
        // changes both.
        a(t)
    }

    override fun onComplete() {

    }
}
