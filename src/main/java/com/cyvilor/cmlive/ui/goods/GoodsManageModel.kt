/*
 * Loads goods page by page, filtered by status and ordered by sortOrder, and sends listing,
 * delisting and delete requests. A pager calls onLoad with a page number that starts at
 * defaultValue, and each page fills goodsList while pageState goes to each LoadObserver. The
 * action methods report the server's reply through a callback only on success and leave goodsList
 * unchanged.
 */
package com.cyvilor.cmlive.ui.goods

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmlive.bus.ResultObserver
import com.cyvilor.cmlive.common.bean.GoodsListBean
import com.cyvilor.cmlive.common.bean.GoodsListItemBean
import com.cyvilor.cmlive.common.ext.ioAsyncSchedulerObservable
import com.cyvilor.cmlive.common.ext.mapData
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

class GoodsManageModel : AutoDisposeViewModel(), LoadListener {
    /**
     * 页面状态
     */
    val pageState = PageStateObservable(PageState.LOADING)

    /**
     * 商品状态
     */
    var status: Int = 0
    /**
     * 排序方式
     */
    var sortOrder = 0

    private val repository = RetrofitClient.getApiService()

    val goodsList = DiffObservableList<GoodsListItemBean>(
        GoodsListDiffCallback()
    )

    override fun defaultValue(): Any = 1

    /**
     * pagerValue must be an Int. The cast also lets the predicate below compare it as a number.
     * The first page replaces goodsList, later pages append, and loadComplete follows the update.
     */
    override fun onLoad(controller: LoadController, pagerValue: Any, refresh: Boolean) {
        // The server's sale_status runs in reverse of status: 0 becomes 3 and 1 becomes 2.
        repository.goodsLists(pagerValue as Int, saleStatus = 3 - status, source = sortOrder)
            .ioAsyncSchedulerObservable()
            .mapData()
            .autoDispose(this@GoodsManageModel)
            .subscribe(LoadObserver<GoodsListBean>(controller, {
                // True once the requested page is past titalPage; for example, asking for page 3
                // when titalPage is 2 gives true.
                pagerValue > it.titalPage
            }, pageState) {
                onSuccess { bean ->
                    if (controller.isFirstPage(pagerValue)) {
                        goodsList.update(bean.list)
                    } else {
                        goodsList.append(bean.list)
                    }
                    controller.loadComplete()
                }
            })
    }

    /**
     * 上下架
     */
    fun updateStatus(operation:Int,type: String, block: (String) -> Unit) {
        repository.updateProductStatus(operation,type)
            .ioAsyncSchedulerObservable()
            .mapDataObservable()
            .autoDispose(this@GoodsManageModel)
            .subscribe(ResultObserver<String> {
                onSuccess {
                    block(it)
                }
            })
    }

    /**
     * 删除商品
     */
    fun productaDelete(productId: Int, block: (String?) -> Unit) {
        repository.deleteProduct(productId)
            .ioAsyncSchedulerObservable()
            .mapDataObservable()
            .autoDispose(this@GoodsManageModel)
            .subscribe(ResultObserver<String> { onSuccess(block) })
    }

    /**
     * Plain equality decides both identity and content, so an edited item shows up as a removal
     * plus an insertion.
     */
    class GoodsListDiffCallback : DiffUtil.ItemCallback<GoodsListItemBean>() {
        override fun areItemsTheSame(oldItem: GoodsListItemBean, newItem: GoodsListItemBean): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: GoodsListItemBean, newItem: GoodsListItemBean): Boolean {
            return oldItem == newItem
        }
    }
}
