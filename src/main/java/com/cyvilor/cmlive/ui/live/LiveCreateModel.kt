/*
 * Fetches the logged-in user's announcement list and live history list from the live-room service.
 * Each response is unwrapped by mapDataObservable and bound to this view model's lifecycle through
 * AutoDispose, so the subscription is disposed along with the model. The caller's callback is
 * invoked only from the onSuccess block. When no user is logged in, an empty uid is sent.
 */
package com.cyvilor.cmlive.ui.live

import android.app.Activity
import com.cyvilor.cmlive.common.dialog.LoadingDialogCallback
import com.cyvilor.cmlive.common.ext.mapDataObservable
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.live.bean.AnnounceListBean
import com.cyvilor.cmlive.net.ApiService2
import com.cyvilor.cmlive.net.RetrofitClient
import com.cyvilor.cmlive.bus.LoadingObserver
import com.cyvilor.cmlive.bus.ResultObserver
import com.uber.autodispose.AutoDispose

class LiveCreateModel : AutoDisposeViewModel() {

    /**
     * Created once for each view model instance and shared by both requests.
     */
    private val api: ApiService2 = RetrofitClient.getLiveRoomService()

    /**
     * Unlike queryHistoryList, this shows no loading dialog and needs no Activity.
     */
    fun requestAnnounceList(successCallback: (List<AnnounceListBean>) -> Unit) {
        api.getAnnounceList(
            UserRepository.instance.loginBean?.uid ?: ""
        ).mapDataObservable().`as`(AutoDispose.autoDisposable(this))
            .subscribe(ResultObserver {
                onSuccess {
                    successCallback(it)
                }
            })
    }

    // Loads the whole history as a single page while showing a loading dialog.
    fun queryHistoryList(activity: Activity, successCallback: (List<AnnounceListBean>) -> Unit) {
        api.getHistoryList(
            UserRepository.instance.loginBean?.uid ?: "",
            1,
            Int.MAX_VALUE
        )
            .mapDataObservable()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(LoadingObserver(activity, LoadingDialogCallback()) {
                onSuccess {
                    successCallback(it)
                }
            }
            )
    }
}
