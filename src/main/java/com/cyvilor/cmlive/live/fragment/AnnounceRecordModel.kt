/*
 * Supplies pages of announcement records to the fragment's LoadBuilder as its LoadListener. Each
 * onLoad call requests one page of ten records for the logged-in user and hands the response to
 * LoadListSubscriber together with announceList and pageState. The fragment's adapter reads
 * announceList, and its page-state layout is bound to pageStateObservable. defaultValue gives the
 * page value the loader starts from.
 */
package com.cyvilor.cmlive.live.fragment

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmlive.common.ext.mapDataObservable
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.net.RetrofitClient
import com.cyvilor.cmlive.live.bean.AnnounceListBean
import com.uber.autodispose.autoDispose
import io.github.evnevan.pomelo.pager.load.LoadController
import io.github.evnevan.pomelo.pager.load.LoadListener
import io.github.evnevan.pomelo.pager.rx.LoadListSubscriber
import io.github.evnevan.pomelo.state.PageState
import io.github.evnevan.pomelo.state.PageStateObservable
import lib.android.arch.rx.collections.DiffObservableList

/**
 * 直播间-公告历史记录
 */
class AnnounceRecordModel : AutoDisposeViewModel(), LoadListener {

    /**
     * Items with the same liveId count as the same row, so DiffObservableList updates that row
     * when they differ; contents are compared with equals.
     */
    class DiffCallback : DiffUtil.ItemCallback<AnnounceListBean>() {
        override fun areContentsTheSame(oldItem: AnnounceListBean, newItem: AnnounceListBean): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: AnnounceListBean, newItem: AnnounceListBean): Boolean {
            return oldItem.liveId == newItem.liveId
        }
    }

    val announceList = DiffObservableList<AnnounceListBean>(DiffCallback())
    private val pageState = PageStateObservable(PageState.LOADING)
    private val repository = RetrofitClient.getLiveRoomService()

    val pageStateObservable: PageStateObservable
        get() = pageState

    override fun onLoad(
        controller: LoadController,
        pagerValue: Any,
        explicitLoad: Boolean
    ) {
        // With no logged-in user, an empty string is sent as the id.
        val userId = UserRepository.getInstance().loginBean?.uid ?: ""
        // pagerValue must be an Int, like the 1 from defaultValue(), or the cast throws
        // ClassCastException; 10 is passed as the page size.
        repository.getAnnounceRecordList(userId, pagerValue as Int, 10)
            .mapDataObservable()
            .autoDispose(this)
            .subscribe(
                LoadListSubscriber(
                    controller,
                    announceList,
                    pagerValue,
                    pageState
                ) {
                    // After a successful page, controller.loadComplete() runs on the shared controller.
                    onSuccess {
                        controller.loadComplete()
                    }
                }
            )
    }

    override fun defaultValue(): Any {
        return 1
    }
}
