/*
 * Loads the logged-in user's analysis list for a pager. onLoad fetches the list by uid and lets
 * LoadObserver update pageState from the result. On success it replaces analysisList, which starts
 * as an empty list. The flow matches the list loading in AnnounceManageModel.
 */
package com.cyvilor.cmlive.live.model

import androidx.lifecycle.MutableLiveData
import com.cyvilor.cmlive.common.ext.mapDataObservable
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.utils.LogUtils
import com.cyvilor.cmlive.live.bean.AnalysisListBean
import com.cyvilor.cmlive.net.ApiService2
import com.cyvilor.cmlive.net.RetrofitClient
import com.uber.autodispose.AutoDispose
import io.github.evnevan.pomelo.pager.load.LoadController
import io.github.evnevan.pomelo.pager.load.LoadListener
import io.github.evnevan.pomelo.pager.rx.LoadObserver
import io.github.evnevan.pomelo.state.PageState
import io.github.evnevan.pomelo.state.PageStateObservable

class LiveAnalysisModel : AutoDisposeViewModel(), LoadListener {

    private val apiService: ApiService2 = RetrofitClient.getLiveRoomService()
    val pageState = PageStateObservable(PageState.LOADING)
    /**
     * Observers see an empty list until the first load replaces it.
     */
    val analysisList = MutableLiveData<List<AnalysisListBean>>(ArrayList())

    override fun onLoad(controller: LoadController, pagerValue: Any, isRefresh: Boolean) {
        // Without a login bean or uid, an empty string is sent instead of null.
        val uid = UserRepository.getInstance().loginBean?.uid.orEmpty()
        apiService.getAnalysisList(uid)
            .mapDataObservable()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(LoadObserver(controller, {
                    // This emptiness check is handed to LoadObserver together with pageState.
                    it.isEmpty()
                }, pageState) {
                    onSuccess {
                        // Each successful result is written to the error log before it is stored.
                        LogUtils.logError(it.toString())
                        // The list is replaced only if controller.isFirstPage accepts pagerValue; a null
                        // result becomes an empty list.
                        if (controller.isFirstPage(pagerValue)) {
                            analysisList.value = it.orEmpty()
                        }
                    }
                })
    }
}
