package com.cyvilor.cmlive.common.ext

import android.annotation.SuppressLint
import android.content.Intent
import com.cyvilor.cmlive.common.app.CmApplication
import com.cyvilor.cmlive.common.bean.BaseResponse
import com.cyvilor.cmlive.common.exception.BusinessException
import com.cyvilor.cmlive.common.utils.AppUtils
import com.cyvilor.cmlive.ui.login.LoginActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.j
import io.reactivex.p
import io.reactivex.schedulers.Schedulers

/**
 * mapData
 */
fun <T : Any> j<BaseResponse<T>>.mapData(): j<T> {
    return this.ioAsyncScheduler()
        .flatMap(Function<BaseResponse<T>, j<T>> {
            val data: T?
            if (it.code == 0) {
                data = it.data
                j.just(data)
            } else {
                checkResponse(it)
                j.error(BusinessException(it))
            }
        })
}

/**
 * ioAsyncSchedulers
 */
fun <T : Any> j<T>.ioAsyncScheduler(): j<T> {
    return this.observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
}

/**
 * checkResponse
 */
@SuppressLint("CheckResult")
private fun <T : Any> checkResponse(response: BaseResponse<T>) {
    val code = response.code
    if ((code == 401 || code == 999) && AppUtils.isAppForeground()) {
        CmApplication.getInstance().logout()
        val intent = Intent(CmApplication.getInstance(), LoginActivity::class.java)
        intent.flags= Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        CmApplication.getInstance().startActivity(intent)
    }
}

fun <T : Any> p<T>.ioAsyncScheduler(): p<T> {
    return this.observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
}


/**
 * checkUnauthorized 为 true 时，登录失效会跳转到登录页
 */
fun <T : Any> p<BaseResponse<T>>.mapData(checkUnauthorized:Boolean = true): p<T> {
    return this.ioAsyncScheduler()
        .flatMap(Function<BaseResponse<T>, p<T>> {
            val data: T?
            if (it.code==0) {
                data = it.data
                p.just(data)
            } else {
                if(checkUnauthorized){
                    checkResponse(it)
                }
                p.error(BusinessException(it))
            }
        })
}
