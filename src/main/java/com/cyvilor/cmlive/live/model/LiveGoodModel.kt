package com.cyvilor.cmlive.live.model

import androidx.lifecycle.s
import com.cyvilor.cmlive.net.RetrofitClient
import com.cyvilor.cmlive.bus.ResultObserver
import com.cyvilor.cmlive.common.bean.ListBean
import com.cyvilor.cmlive.common.ext.mapData
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.live.bean.LiveGoodBean
import com.uber.autodispose.autoDisposable
import io.github.evnevan.pomelo.state.PageState
import io.github.evnevan.pomelo.state.PageStateObservable
import java.io.IOException

class LiveGoodModel : AutoDisposeViewModel() {

  private val mApiService = RetrofitClient.getApiService()

  val pageState = PageStateObservable(PageState.LOADING)

  val mLiveRoomId: s<String> = s()

  val goodList: s<List<LiveGoodBean>> = s()

  fun requestRemoveLiveGood(goodId: String) {
    // A missing room id falls back to the empty string, so both requests still go out with roomId
    // "".
    val roomId = mLiveRoomId.a() ?: ""
    mApiService.deleteLiveProducts(goodId, roomId)
      .mapData()
      // 移除成功后重新拉取直播间商品列表
      .a {
        return@a mApiService.onlineProducts(roomId)
          .mapData()
      }
      .autoDisposable(this)
      .a(ResultObserver<ListBean<LiveGoodBean>> {
        onSuccess { listBean ->
          listBean.list.run {
            // A null list counts as empty, giving EMPTY_DATA; any non-empty list gives ORIGIN.
            if (this.isNullOrEmpty()) {
              pageState.setPageState(PageState.EMPTY_DATA)
            } else {
              pageState.setPageState(PageState.ORIGIN)
            }
          }
          // The list LiveData never receives null: a null list is published as emptyList().
          goodList.b(listBean.list ?: emptyList())
        }
        onFailed { t ->
          when (t) {
            is IOException -> pageState.setPageState(PageState.NETWORK_ERROR)
            else -> pageState.setPageState(PageState.LOAD_ERROR)
          }
        }
      })
  }

  fun requestLiveGoodList() {
    val roomId = mLiveRoomId.a() ?: ""
    mApiService.onlineProducts(roomId)
      .mapData()
      .autoDisposable(this)
      .a(ResultObserver<ListBean<LiveGoodBean>> {
        onSuccess {
          it.list.run {
            if (this.isNullOrEmpty()) {
              pageState.setPageState(PageState.EMPTY_DATA)
            } else {
              pageState.setPageState(PageState.ORIGIN)
            }
          }
          goodList.b(it.list ?: emptyList())
        }
        onFailed {
          when (it) {
            is IOException -> pageState.setPageState(PageState.NETWORK_ERROR)
            else -> pageState.setPageState(PageState.LOAD_ERROR)
          }
        }
      })
  }

}
