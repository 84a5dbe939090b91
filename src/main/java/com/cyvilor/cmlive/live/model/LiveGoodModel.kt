/*
 * Loads the product list of one live room and removes products from it, then publishes the result
 * through two observable holders. Both requests read the room id from mLiveRoomId, so the caller
 * has to set it first. Each success sets pageState to EMPTY_DATA when the list is null or empty
 * and to ORIGIN otherwise, then posts the list to goodList. Failures set NETWORK_ERROR for an
 * IOException and LOAD_ERROR for anything else. AutoDispose binds every subscription to this view
 * model's scope.
 */
package com.cyvilor.cmlive.live.model

import androidx.lifecycle.MutableLiveData
import com.cyvilor.cmlive.net.RetrofitClient
import com.cyvilor.cmlive.bus.ResultObserver
import com.cyvilor.cmlive.common.bean.ListBean
import com.cyvilor.cmlive.common.ext.mapData
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.live.bean.LiveGoodBean
import com.uber.autodispose.AutoDispose
import io.github.evnevan.pomelo.state.PageState
import io.github.evnevan.pomelo.state.PageStateObservable
import java.io.IOException

class LiveGoodModel : AutoDisposeViewModel() {

  private val mApiService = RetrofitClient.getApiService()

  /**
   * Starts as LOADING and leaves that state only when one of the two requests below finishes.
   */
  val pageState = PageStateObservable(PageState.LOADING)

  /**
   * Read once at the start of each request, and a null value is sent as "".
   */
  val mLiveRoomId: MutableLiveData<String> = MutableLiveData()

  val goodList: MutableLiveData<List<LiveGoodBean>> = MutableLiveData()

  /**
   * Deletes the product and then refetches the list. If the delete fails, the refetch never runs
   * and onError sets the page state instead.
   */
  fun requestRemoveLiveGood(goodId: String) {
    val roomId = mLiveRoomId.value ?: ""
    mApiService.deleteLiveProducts(goodId, roomId)
      .mapData()
      // 移除成功后重新拉取直播间商品列表
      .flatMap {
        // Uses the roomId captured before the delete, so a change to mLiveRoomId while the delete
        // is in flight does not change which room is refetched.
        return@flatMap mApiService.onlineProducts(roomId)
          .mapData()
      }
      .`as`(AutoDispose.autoDisposable(this))
      .subscribe(ResultObserver<ListBean<LiveGoodBean>> {
        onSuccess { listBean ->
          listBean.list.run {
            if (this.isNullOrEmpty()) {
              pageState.setPageState(PageState.EMPTY_DATA)
            } else {
              pageState.setPageState(PageState.ORIGIN)
            }
          }
          // A null list is posted as emptyList(), so observers of goodList never receive null from
          // this path.
          goodList.value = (listBean.list ?: emptyList())
        }
        onError { t ->
          when (t) {
            is IOException -> pageState.setPageState(PageState.NETWORK_ERROR)
            else -> pageState.setPageState(PageState.LOAD_ERROR)
          }
        }
      })
  }

  /**
   * Plain refetch of the room's products, with the same empty, origin and error handling as after
   * a removal.
   */
  fun requestLiveGoodList() {
    val roomId = mLiveRoomId.value ?: ""
    mApiService.onlineProducts(roomId)
      .mapData()
      .`as`(AutoDispose.autoDisposable(this))
      .subscribe(ResultObserver<ListBean<LiveGoodBean>> {
        onSuccess {
          it.list.run {
            if (this.isNullOrEmpty()) {
              pageState.setPageState(PageState.EMPTY_DATA)
            } else {
              pageState.setPageState(PageState.ORIGIN)
            }
          }
          goodList.value = (it.list ?: emptyList())
        }
        onError {
          when (it) {
            is IOException -> pageState.setPageState(PageState.NETWORK_ERROR)
            else -> pageState.setPageState(PageState.LOAD_ERROR)
          }
        }
      })
  }

}
