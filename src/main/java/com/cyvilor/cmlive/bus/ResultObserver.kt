/*
 * Lets callers register success and error handlers on a CallbackObserver through a lambda with
 * receiver. The block runs once, during construction.
 */
package com.cyvilor.cmlive.bus

import app.rx.CallbackObserver

/**
 * Observer for one response, written as a DSL:
 * `ResultObserver<T> { onSuccess { data -> } ; onError { throwable -> } }`.
 * It observes an Observable or a Single alike.
 */
open class ResultObserver<T>(block: ResultObserver<T>.() -> Unit) : CallbackObserver<T>({}) {

    init {
        block()
    }

    fun onSuccess(block: (T) -> Unit) {
        setOnSuccess(block)
    }

    fun onError(block: (Throwable) -> Unit) {
        setOnError(block)
    }
}
