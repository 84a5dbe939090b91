/*
 * Keeps the logged-in user's announce list and changes or looks up single announces. onLoad is
 * called by the pager's LoadController: it fetches the list by uid and lets LoadObserver drive
 * pageState, then publishes the result through announceList. The other request methods change one
 * announce's status or fetch its detail, and report success only through the caller's callback.
 * Each request goes through mapDataObservable and is bound to this model with AutoDispose, so its
 * work follows the model's lifetime.
 */
package com.cyvilor.cmlive.live.model

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.cyvilor.cmlive.common.dialog.LoadingDialogCallback
import com.cyvilor.cmlive.common.ext.mapDataObservable
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.utils.LogUtils
import com.cyvilor.cmlive.live.bean.AnnounceDetail
import com.cyvilor.cmlive.live.bean.AnnounceListBean
import com.cyvilor.cmlive.net.ApiService2
import com.cyvilor.cmlive.net.RetrofitClient
import com.cyvilor.cmlive.bus.LoadingObserver
import com.cyvilor.cmlive.bus.ResultObserver
import com.uber.autodispose.AutoDispose
import io.github.evnevan.pomelo.pager.load.LoadController
import io.github.evnevan.pomelo.pager.load.LoadListener
import io.github.evnevan.pomelo.pager.rx.LoadObserver
import io.github.evnevan.pomelo.state.PageState
import io.github.evnevan.pomelo.state.PageStateObservable

/**
 * As a LoadListener this model is driven by a pager, which calls onLoad for each load or refresh.
 */
class AnnounceManageModel : AutoDisposeViewModel(), LoadListener {

    private val apiService: ApiService2 = RetrofitClient.getLiveRoomService()
    val pageState = PageStateObservable(PageState.LOADING)
    /**
     * Starts as an empty list, so observers never see null before the first load.
     */
    val announceList = MutableLiveData<List<AnnounceListBean>>(ArrayList())

    override fun onLoad(controller: LoadController, pagerValue: Any, isRefresh: Boolean) {
        // A missing login bean or uid falls back to orEmpty() instead of null.
        val uid = UserRepository.getInstance().loginBean?.uid.orEmpty()
        apiService.getAnnounceList(uid)
            .mapDataObservable()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(LoadObserver(controller, {
                    // Tells LoadObserver whether a result counts as empty; LoadObserver gets it
                    // together with pageState.
                    it.isEmpty()
                }, pageState) {
                    onSuccess {
                        LogUtils.logError(it.toString())
                        // The list is replaced only when controller.isFirstPage accepts pagerValue;
                        // otherwise the result is logged and dropped.
                        if (controller.isFirstPage(pagerValue)) {
                            // A null result is stored as an empty list.
                            announceList.value = it.orEmpty()
                        }
                    }
                })
    }

    /**
     * The remove and cancel requests differ only in the status value sent with the id, which is
     * sent as a string.
     */
    fun requestRemoveAnnounce(activity: Activity, id: Int, successCallback: () -> Unit) {
        apiService.updateAnnounceStatus(id.toString(), -1)
            .mapDataObservable()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(LoadingObserver(activity, LoadingDialogCallback()) {
                // The callback runs only on success; the LoadingObserver shows a loading dialog
                // over the given activity while the request runs.
                onSuccess { successCallback() }
            })
    }

    fun requestCancelAnnounce(activity: Activity, id: Int, successCallback: () -> Unit) {
        apiService.updateAnnounceStatus(id.toString(), 2)
            .mapDataObservable()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(LoadingObserver(activity, LoadingDialogCallback()) {
                onSuccess { successCallback() }
            })
    }

    /**
     * The announce's detail, for the header of its screen
     */
    fun queryCurrentAnnounceDetail(activity: Activity, id: String, successCallback: (AnnounceDetail?) -> Unit) {
        // No loading dialog here, and the callback may receive a null detail.
        apiService.getAnnounceDetail(id)
            .mapDataObservable()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(ResultObserver { onSuccess { successCallback(it) } })
    }

    // The names the announce screen's cancel and delete buttons call these by
    fun cancelLive(activity: Activity, id: Int, successCallback: () -> Unit) = requestCancelAnnounce(activity, id, successCallback)

    /**
     * Delegates to requestRemoveAnnounce without changing any arguments.
     */
    fun deleteLive(activity: Activity, id: Int, successCallback: () -> Unit) = requestRemoveAnnounce(activity, id, successCallback)
}
