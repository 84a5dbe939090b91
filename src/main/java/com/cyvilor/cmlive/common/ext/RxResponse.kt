/*
 * Turns BaseResponse streams into streams of their payload. A code of 0 emits data. Any other code
 * shows the server message, may send the user to login, and fails with BusinessException.
 * ioAsyncScheduler subscribes on the io scheduler and delivers on the main thread, so the mapping
 * step runs on the main thread. The functions at the end only delegate to these two operations.
 */
package com.cyvilor.cmlive.common.ext

import android.annotation.SuppressLint
import android.content.Intent
import com.cyvilor.cmlive.common.app.CmApplication
import com.cyvilor.cmlive.common.bean.BaseResponse
import com.cyvilor.cmlive.common.exception.BusinessException
import com.cyvilor.cmlive.common.utils.AppUtils
import com.cyvilor.cmlive.common.utils.ToastUtils
import com.cyvilor.cmlive.ui.login.LoginActivity
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

/**
 * mapData
 */
fun <T : Any> Observable<BaseResponse<T>>.mapData(): Observable<T> {
    // The scheduler is applied before flatMap, so the lambda runs on the main thread, where the
    // toast and the activity start inside it are made.
    return this.ioAsyncScheduler()
        .flatMap(Function<BaseResponse<T>, Observable<T>> {
            val data: T?
            if (it.code == 0) {
                data = it.data
                // RxJava 2 rejects null in just, so a code-0 response with null data ends in a
                // NullPointerException error.
                Observable.just(data)
            } else {
                // The login redirect starts before the error reaches the subscriber.
                checkResponse(it)
                Observable.error(businessError(it))
            }
        })
}

/**
 * ioAsyncSchedulers
 */
fun <T : Any> Observable<T>.ioAsyncScheduler(): Observable<T> {
    // observeOn moves only downstream delivery to the main thread; subscribeOn puts the upstream
    // work on io wherever it sits in the chain.
    return this.observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
}

/**
 * checkResponse
 */
@SuppressLint("CheckResult")
private fun <T : Any> checkResponse(response: BaseResponse<T>) {
    val code = response.code
    // Codes 401 and 999 trigger the redirect only while the app is in the foreground. In the
    // background only the error is emitted.
    if ((code == 401 || code == 999) && AppUtils.isAppForeground()) {
        CmApplication.getInstance().logout()
        val intent = Intent(CmApplication.getInstance(), LoginActivity::class.java)
        // CLEAR_TASK together with NEW_TASK replaces the whole task with the login screen, so Back
        // cannot return to the earlier screens.
        intent.flags= Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        CmApplication.getInstance().startActivity(intent)
    }
}

/**
 * A code other than success: the server's message is shown and the error carries the response.
 */
private fun businessError(response: BaseResponse<*>): BusinessException {
    // The toast appears for every non-zero code, including 401 and 999, and also when
    // checkUnauthorized is false.
    ToastUtils.showToast(response.msg)
    return BusinessException(response)
}

fun <T : Any> Single<T>.ioAsyncScheduler(): Single<T> {
    return this.observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
}


/**
 * checkUnauthorized 为 true 时，登录失效会跳转到登录页
 */
fun <T : Any> Single<BaseResponse<T>>.mapData(checkUnauthorized:Boolean = true): Single<T> {
    return this.ioAsyncScheduler()
        .flatMap(Function<BaseResponse<T>, Single<T>> {
            val data: T?
            if (it.code==0) {
                data = it.data
                Single.just(data)
            } else {
                // With false, the redirect is skipped but the toast and the BusinessException
                // still happen.
                if(checkUnauthorized){
                    checkResponse(it)
                }
                Single.error(businessError(it))
            }
        })
}

// Other spellings of the two operations above.

fun <T : Any> Observable<BaseResponse<T>>.mapDataObservable(): Observable<T> = mapData()

/**
 * The conversion happens after mapping, with checkUnauthorized left at its default true.
 */
fun <T : Any> Single<BaseResponse<T>>.mapDataObservable(): Observable<T> = mapData().toObservable()

fun <T : Any> handleResult(single: Single<BaseResponse<T>>): Single<T> = single.mapData()

/**
 * Without this name it would clash on the JVM with the Single extension above, which compiles to
 * the same static signature.
 */
@JvmName("ioAsyncSchedulerOf")
fun <T : Any> ioAsyncScheduler(single: Single<T>): Single<T> = single.ioAsyncScheduler()

fun <T : Any> Observable<T>.ioAsyncScheduler2(): Observable<T> = ioAsyncScheduler()

fun <T : Any> Single<T>.ioAsyncScheduler2(): Single<T> = ioAsyncScheduler()

fun <T : Any> Observable<T>.ioAsyncSchedulerObservable(): Observable<T> = ioAsyncScheduler()

/**
 * Converts first, then applies the Observable scheduling.
 */
fun <T : Any> Single<T>.ioAsyncSchedulerObservable(): Observable<T> = toObservable().ioAsyncScheduler()
