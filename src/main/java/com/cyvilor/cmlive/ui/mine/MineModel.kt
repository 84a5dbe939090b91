/*
 * Holds the form state for a delivery address and for verification-code and password flows, and
 * sends each server request for this screen through apiService. Every request method follows the
 * same path: the call is wrapped by handleResult, scheduled by ioAsyncScheduler, tied to this
 * model's lifetime with autoDispose(this), and only its success value is passed to the caller's
 * callback. resetToken is state shared across calls: validateSms stores it and bindMobile and
 * resetPassword send it, so validateSms must succeed first or they send "". fillDelivery loads or
 * clears the address fields that saveDelivery later reads.
 */
package com.cyvilor.cmlive.ui.mine

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.cyvilor.cmlive.net.ApiService
import com.cyvilor.cmlive.net.RetrofitClient
import com.cyvilor.cmlive.bus.LoadingObserver
import com.cyvilor.cmlive.bus.ResultObserver
import com.cyvilor.cmlive.common.bean.DeliveryListsBean
import com.cyvilor.cmlive.common.bean.DeliveryListsItemBean
import com.cyvilor.cmlive.common.bean.DeliverySaveBean
import com.cyvilor.cmlive.common.bean.LoginBean
import com.cyvilor.cmlive.common.bean.MiniProfileBean
import com.cyvilor.cmlive.common.bean.OrderCountBean
import com.cyvilor.cmlive.common.bean.ShopInfo
import com.cyvilor.cmlive.common.bean.TodayProfitBean
import com.cyvilor.cmlive.common.bean.ValidVerifySmsBean
import com.cyvilor.cmlive.common.bean.VersionUpdateBean
import com.cyvilor.cmlive.common.dialog.LoadingDialogCallback
import com.cyvilor.cmlive.common.ext.handleResult
import com.cyvilor.cmlive.common.ext.ioAsyncScheduler
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.live.bean.LiveCodeImageBean
import com.cyvilor.cmlive.ui.webview.WebviewFragment
import com.uber.autodispose.autoDispose
import io.github.evnevan.bottomnavlayout.FastBottomTabLayout
import app.util.ToastUtil

class MineModel : AutoDisposeViewModel() {
    var tabLayout: FastBottomTabLayout? = null
    var webviewFragment: WebviewFragment? = null
    /**
     * Taken from the item's isDefault by fillDelivery, reset to 0 when it clears, and sent as the
     * last argument of saveDelivery.
     */
    var defaultFlag = 0
    /**
     * Set only by fillDelivery. It stays 0 when the form was cleared or never filled, and that 0
     * is what saveDelivery sends.
     */
    private var deliveryId = 0
    /**
     * Region codes for saveDelivery are set only when fillDelivery gets an item, so
     * fillDelivery(null) leaves the previous values in place.
     */
    var province: String? = ""
    var city: String? = ""
    var area: String? = ""

    private val apiService: ApiService = RetrofitClient.getApiService()
    /**
     * Every form field starts as "", so the !! reads below succeed unless a null is set from
     * outside.
     */
    val consigneeName: MutableLiveData<String> = MutableLiveData("")
    val consigneePhone: MutableLiveData<String> = MutableLiveData("")
    val consigneeDetailAddress: MutableLiveData<String> = MutableLiveData("")
    val fullRegion: MutableLiveData<String> = MutableLiveData("")
    val verifyCode = MutableLiveData("")
    val editMobile = MutableLiveData("")
    val password = MutableLiveData("")
    val confirmPassword = MutableLiveData("")
    /**
     * Read once from the logged-in user when the model is built. It is null if there is no
     * loginBean, and then validateSms, resetPassword and sendVerifySms without mob throw at their
     * !!.
     */
    var mobile: String?

    var buttonStatus: Boolean
    var resetToken: String

    init {
        mobile = UserRepository.instance.loginBean?.mobile
        buttonStatus = true
        resetToken = ""
    }

    /**
     * Passes successCallback straight to onSuccess. Like the other loaders, this method sets no
     * failure handler, so the caller hears back only on success.
     */
    fun loadOrderCount(successCallback: (OrderCountBean) -> Unit) {
        ioAsyncScheduler(handleResult(apiService.orderCount()))
            .autoDispose(this)
            .subscribe(ResultObserver<OrderCountBean> {
                onSuccess(successCallback)
            }
            )
    }

    fun loadDeliveryLists(successCallback: (DeliveryListsBean) -> Unit) {
        ioAsyncScheduler(handleResult(apiService.deliveryLists()))
            .autoDispose(this)
            .subscribe(ResultObserver<DeliveryListsBean> {
                onSuccess {
                    successCallback(it)
                }
            }
            )
    }

    fun loadMiniProfile(successCallback: (MiniProfileBean) -> Unit) {
        ioAsyncScheduler(handleResult(apiService.miniProfile()))
            .autoDispose(this)
            .subscribe(ResultObserver<MiniProfileBean> {
                onSuccess {
                    successCallback(it)
                }
            }
            )
    }

    fun bindMobile(successCallback: (LoginBean) -> Unit) {
        // Sends the code, the token from validateSms, the current login's mobile read live rather
        // than from the mobile field, and the new number from editMobile. It throws if no user is
        // logged in.
        ioAsyncScheduler(handleResult(apiService.bindMobile(verifyCode.value!!, resetToken, UserRepository.instance.loginBean!!.mobile, editMobile.value!!)))
            .autoDispose(this)
            .subscribe(ResultObserver<LoginBean> {
                onSuccess {
                    successCallback(it)
                }
            }
            )
    }

    fun resetPassword(successCallback: (LoginBean) -> Unit) {
        // Uses the mobile captured at construction and both password fields as entered, with no
        // local check that they match.
        ioAsyncScheduler(handleResult(apiService.resetPasswordV2(mobile!!, resetToken, password.value!!, confirmPassword.value!!)))
            .autoDispose(this)
            .subscribe(ResultObserver<LoginBean> {
                onSuccess {
                    successCallback(it)
                }
            }
            )
    }

    /**
     * Checks name, then phone, then address. The first empty one shows a toast and returns with no
     * request, and the callback never runs. The region fields are not checked.
     */
    fun saveDelivery(successCallback: (DeliverySaveBean) -> Unit) {
        if (TextUtils.isEmpty(consigneeName.value!!)) {
            ToastUtil.show("\u8bf7\u8f93\u5165\u53d1\u8d27\u4eba\u59d3\u540d")
            return
        }
        if (TextUtils.isEmpty(consigneePhone.value!!)) {
            ToastUtil.show("\u8bf7\u8f93\u5165\u53d1\u8d27\u4eba\u8054\u7cfb\u7535\u8bdd")
            return
        }
        if (TextUtils.isEmpty(consigneeDetailAddress.value!!)) {
            ToastUtil.show("\u8bf7\u8f93\u5165\u8be6\u7ec6\u5730\u5740")
            return
        }
        ioAsyncScheduler(handleResult(apiService.saveDelivery(deliveryId, consigneeName.value!!, consigneePhone.value!!, consigneeDetailAddress.value!!, province, city, area, defaultFlag)))
            .autoDispose(this)
            .subscribe(ResultObserver<DeliverySaveBean> {
                onSuccess {
                    successCallback(it)
                }
            }
            )
    }

    fun loadShopInfo(successCallback: (ShopInfo) -> Unit) {
        ioAsyncScheduler(handleResult(apiService.shopInfo()))
            .autoDispose(this)
            .subscribe(ResultObserver<ShopInfo> {
                onSuccess {
                    successCallback(it)
                }
            }
            )
    }

    fun loadTodayProfit(successCallback: (TodayProfitBean) -> Unit) {
        ioAsyncScheduler(handleResult(apiService.todayProfit()))
            .autoDispose(this)
            .subscribe(ResultObserver<TodayProfitBean> {
                onSuccess {
                    successCallback(it)
                }
            }
            )
    }

    fun validateSms(successCallback: (ValidVerifySmsBean) -> Unit) {
        ioAsyncScheduler(handleResult(apiService.validVerifySms(mobile!!, verifyCode.value!!)))
            .autoDispose(this)
            .subscribe(ResultObserver<ValidVerifySmsBean> {
                onSuccess {
                    // the token is sent along by bindMobile and resetPassword
                    resetToken = it.resetToken
                    successCallback(it)
                }
            }
            )
    }

    fun checkVersion(successCallback: (VersionUpdateBean) -> Unit) {
        ioAsyncScheduler(handleResult(apiService.versionCheck()))
            .autoDispose(this)
            .subscribe(ResultObserver<VersionUpdateBean> {
                onSuccess {
                    successCallback(it)
                }
            }
            )
    }

    /**
     * Copies an item into the form, or clears it for null. fullRegion joins the three names with
     * no separator, so "A", "B" and "C" give "ABC". The item id is narrowed with toInt before it
     * is stored.
     */
    fun fillDelivery(it: DeliveryListsItemBean?) {
        if (it == null) {
            deliveryId = 0
            defaultFlag = 0
            consigneeName.value = ""
            consigneePhone.value = ""
            consigneeDetailAddress.value = ""
            fullRegion.value = ""
        } else {
            deliveryId = it.id.toInt()
            defaultFlag = it.isDefault
            consigneeName.value = it.name
            consigneePhone.value = it.phone
            consigneeDetailAddress.value = it.address
            fullRegion.value = it.provinceName + it.cityName + it.areaName
            province = it.province
            city = it.city
            area = it.area
        }
    }

    fun updateLogo(imgUrl: String, successCallback: (String) -> Unit) {
        ioAsyncScheduler(handleResult(apiService.updateLogo(imgUrl)))
            .autoDispose(this)
            .subscribe(ResultObserver<String> {
                onSuccess {
                    successCallback(it)
                }
            }
            )
    }

    fun deleteDelivery(id: Int, successCallback: (String) -> Unit) {
        ioAsyncScheduler(handleResult(apiService.deleteDelivery(id = id)))
            .autoDispose(this)
            .subscribe(ResultObserver<String> {
                onSuccess {
                    successCallback(it)
                }
            }
            )
    }

    /**
     * The default mobile!! is evaluated only when the caller omits mob, so a caller passing a
     * number works even when mobile is null.
     */
    fun sendVerifySms(mob: String = mobile!!, successCallback: (String) -> Unit) {
        ioAsyncScheduler(handleResult(apiService.sendVerifySms(mob)))
            .autoDispose(this)
            .subscribe(ResultObserver<String> {
                onSuccess {
                    successCallback(it)
                }
            }
            )
    }

    /**
     * Unlike the other calls, this one skips handleResult and uses a LoadingObserver bound to the
     * given activity with a LoadingDialogCallback. The response is typed Any and thrown away, and
     * the callback takes no value.
     */
    fun requestLogout(activity: AppCompatActivity, successCallback: () -> Unit) {
        ioAsyncScheduler(apiService.requestLogout())
            .autoDispose(this)
            .subscribe(LoadingObserver<Any>(activity, LoadingDialogCallback()) {
                onSuccess {
                    successCallback.invoke()
                }
            })
    }

    /**
     * Same pattern as the other loaders: only a successful LiveCodeImageBean reaches the callback.
     */
    fun loadMiniImage(successCallback: (LiveCodeImageBean) -> Unit) {
        ioAsyncScheduler(handleResult(apiService.miniImgAll()))
            .autoDispose(this)
            .subscribe(ResultObserver<LiveCodeImageBean> {
                onSuccess {
                    successCallback(it)
                }
            })
    }
}
