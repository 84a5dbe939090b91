/*
 * Fetches one page of the news list from the API service and delivers the mapped result to the
 * caller's LoadObserver, with the subscription scoped to this view model through AutoDispose.
 */
package com.cyvilor.cmlive.ui.notice

import com.cyvilor.cmlive.common.bean.NewsListBean
import com.cyvilor.cmlive.common.ext.ioAsyncScheduler
import com.cyvilor.cmlive.common.ext.mapDataObservable
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.net.RetrofitClient
import com.uber.autodispose.autoDispose
import io.github.evnevan.pomelo.pager.rx.LoadObserver

class NoticeModel : AutoDisposeViewModel() {

    private val apiService = RetrofitClient.getApiService()

    fun loadNews(page: Int, load: LoadObserver<NewsListBean>){
        apiService.getNewsList(page).ioAsyncScheduler().mapDataObservable()
                .autoDispose(this)
                .subscribeWith(load)
    }
}
