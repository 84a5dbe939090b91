/*
 * Loads college entries page by page for a pager and fetches banners from the same endpoint. The
 * pager calls onLoad with a page number that starts at defaultValue. Results land in collegeList,
 * and pageState is handed to each LoadObserver. getBanner repeats the first-page request for the
 * current type and passes on only its banner part.
 */
package com.cyvilor.cmlive.ui.college

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmlive.bus.ResultObserver
import com.cyvilor.cmlive.common.bean.AcademyListBean
import com.cyvilor.cmlive.common.bean.BannerInfo
import com.cyvilor.cmlive.common.bean.LiveCollegeInfo
import com.cyvilor.cmlive.common.ext.ioAsyncScheduler
import com.cyvilor.cmlive.common.ext.mapDataObservable
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.net.RetrofitClient
import com.uber.autodispose.autoDispose
import io.github.evnevan.pomelo.pager.load.LoadController
import io.github.evnevan.pomelo.pager.load.LoadListener
import io.github.evnevan.pomelo.pager.rx.LoadObserver
import io.github.evnevan.pomelo.state.PageState
import io.github.evnevan.pomelo.state.PageStateObservable
import lib.android.arch.rx.collections.DiffObservableList

/**
 * 直播学院列表ViewModel
 */
class LiveCollegeModel : AutoDisposeViewModel(), LoadListener {
    /**
     * 页面状态
     */
    val pageState = PageStateObservable(PageState.LOADING)
    private val repository = RetrofitClient.getApiService()

    /**
     * 学院类型
     */
    var type: Int = 2
    val collegeList = DiffObservableList<LiveCollegeInfo>(LiveCollegeInfoDiffCallback())

    override fun defaultValue(): Any = 1

    /**
     * pagerValue must be an Int, as defaultValue supplies, and each page asks for 15 entries. The
     * first page replaces collegeList, so a refresh drops stale entries, and later pages are
     * appended. loadComplete is called only after the list is updated.
     */
    override fun onLoad(controller: LoadController, pagerValue: Any, refresh: Boolean) {
        repository.academyList(pagerValue as kotlin.Int, 15, type)
            .ioAsyncScheduler()
            .mapDataObservable()
            .autoDispose(this@LiveCollegeModel)
            .subscribe(LoadObserver<AcademyListBean>(controller, {
                // True when the page came back with a null or empty list.
                it.list.isNullOrEmpty()
            }, pageState) {
                onSuccess { bean ->
                    if (controller.isFirstPage(pagerValue)) {
                        collegeList.update(bean.list)
                    } else {
                        collegeList.append(bean.list)
                    }
                    controller.loadComplete()
                }
            })
    }

    /**
     * 获取banner
     */
    fun getBanner(successCallback: (List<BannerInfo>) -> Unit) {
        // Page 1 with the same size and type as the list; only bannerInfos is used, and the
        // callback runs only on success.
        repository.academyList(1, 15, type)
            .ioAsyncScheduler()
            .mapDataObservable()
            .autoDispose(this@LiveCollegeModel)
            .subscribe(ResultObserver<AcademyListBean> {
                onSuccess {
                    successCallback(it.bannerInfos)
                }
            })
    }

    /**
     * Both checks compare whole objects, so DiffUtil sees an edited entry as a removal plus an
     * insertion, not as a change in place.
     */
    class LiveCollegeInfoDiffCallback : DiffUtil.ItemCallback<LiveCollegeInfo>() {

        override fun areItemsTheSame(oldItem: LiveCollegeInfo, newItem: LiveCollegeInfo): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: LiveCollegeInfo, newItem: LiveCollegeInfo): Boolean {
            return oldItem == newItem
        }
    }
}
