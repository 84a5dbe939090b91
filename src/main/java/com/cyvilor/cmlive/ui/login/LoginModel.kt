/*
 * Login view model that keeps the login form's inputs as LiveData and sends its network requests:
 * an SMS code, password or SMS login, and the forgot-password steps. Each request is passed
 * through mapData, bound to this view model's lifecycle with AutoDispose, and handled by a
 * ResultObserver. Its onSuccess either writes to loginResult or resetResult, or calls a callback
 * from the caller. The reset flow calls sendResetSms, then validResetSms, then resetPwd with a
 * reset token.
 */
package com.cyvilor.cmlive.ui.login

import androidx.lifecycle.MutableLiveData
import com.cyvilor.cmlive.bus.ResultObserver
import com.cyvilor.cmlive.common.bean.LoginBean
import com.cyvilor.cmlive.common.bean.ResetBean
import com.cyvilor.cmlive.common.ext.mapData
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.net.RetrofitClient
import com.uber.autodispose.AutoDispose
import app.util.ToastUtil

class LoginModel : AutoDisposeViewModel() {

    private val repository = RetrofitClient.getApiService()

    val mobile = MutableLiveData<String>()

    val password = MutableLiveData<String>()

    val verificationCode = MutableLiveData<String>()

    // 是否是忘记和修改密码的
    var loginType = LOGIN_TYPE_FORGET

    // 登录后的结果
    val loginResult = MutableLiveData<LoginBean>()

    /**
     * Only validResetSms sets this.
     */
    val resetResult = MutableLiveData<ResetBean>()

    //是不是密码登陆的标识
    var loginByPassword: Boolean = true

    /**
     * 发验证码
     */
    fun sendSms() {
        // If mobile has not been set, the !! throws before any request is sent. Only success is
        // handled here, with a toast, and no error callback is passed in.
        repository.sendSms(mobile.value!!).mapData().`as`(AutoDispose.autoDisposable(this))
            .subscribe(ResultObserver<String> {
                onSuccess { ToastUtil.show("发送成功") }
            })
    }

    /**
     * 登录
     */
    fun login(errorBlock: (Throwable) -> Unit) {
        // The loginByPassword flag picks the endpoint. Both paths forward errors to
        // errorBlock.
        if (loginByPassword) {
            // Both mobile and password must be set, or the !! throws. A success posts the
            // LoginBean to loginResult for observers.
            repository.loginByPassword(mobile.value!!, password.value!!).mapData()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(ResultObserver<LoginBean> {
                    onSuccess {
                        loginResult.value = it
                    }
                    onError(errorBlock)
                })
        } else {
            // This path needs verificationCode instead of password, and it reports results the
            // same way as the password path.
            repository.loginBySms(mobile.value!!, verificationCode.value!!).mapData()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(ResultObserver<LoginBean> {
                    onSuccess {
                        loginResult.value = it
                    }
                    onError(errorBlock)
                })
        }
    }

    /**
     * 发验证码
     */
    fun sendResetSms(block: (String) -> Unit) {
        // Unlike sendSms, a null mobile quietly skips the request, so the block is never called.
        mobile.value?.let {
            repository.sendResetSms(it).mapData().`as`(AutoDispose.autoDisposable(this))
                .subscribe(ResultObserver<String> {
                    onSuccess {
                        ToastUtil.show("发送成功")
                        block(it)
                    }
                })
        }
    }

    /**
     * 发验证码验证
     */
    fun validResetSms(code: String, block: (ResetBean) -> Unit) {
        mobile.value?.let {
            repository.validResetSms(it, code).mapData().`as`(AutoDispose.autoDisposable(this))
                .subscribe(ResultObserver<ResetBean> {
                    onSuccess {
                        // The ResetBean both goes to resetResult observers and is passed straight
                        // to the caller's block.
                        resetResult.value = it
                        block(it)
                    }
                })
        }
    }

    /**
     * 重新设置密码
     */
    fun resetPwd(reset_token: String, block: (String) -> Unit) {
        mobile.value?.let {
            // The same password value is passed for both password arguments, so they always match.
            // A null password throws here.
            repository.resetPassword(it, reset_token, password.value!!, password.value!!).mapData()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(ResultObserver<String> {
                    onSuccess {
                        block(it)
                    }
                })
        }
    }


    companion object {
        //忘记密码时的验证的标识
        const val LOGIN_TYPE_FORGET = "login_type_forget"
    }
}
