/*
 * Serves the withdrawal screens. As the pager's LoadListener it loads record pages into recordList
 * and tracks pageState. For the detail screen it fetches one record named by recordId and
 * createTime. Requests run through ioAsyncSchedulerObservable and are bound to this model with
 * AutoDispose. updateRecordId and updateCreateTime must run before observeDetail.
 */
package com.cyvilor.cmlive.ui.withdrawals

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmlive.bus.ResultObserver
import com.cyvilor.cmlive.common.bean.WithdrawalsRecordDetailBean
import com.cyvilor.cmlive.common.bean.WithdrawalsRecordListBean
import com.cyvilor.cmlive.common.ext.ioAsyncSchedulerObservable
import com.cyvilor.cmlive.common.ext.mapDataObservable
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.net.RetrofitClient
import com.uber.autodispose.AutoDispose
import io.github.evnevan.pomelo.pager.load.LoadController
import io.github.evnevan.pomelo.pager.load.LoadListener
import io.github.evnevan.pomelo.pager.rx.LoadObserver
import io.github.evnevan.pomelo.state.PageState
import io.github.evnevan.pomelo.state.PageStateObservable
import lib.android.arch.rx.collections.DiffObservableList

/**
 * Withdrawal records (benefit/Cash/withdraw, a page at a time) and the detail of the record the
 * list screen picked (benefit/Cash/withdrawDetail).
 */
class WithdrawalsRecordModel : AutoDisposeViewModel(), LoadListener {

  val pageState = PageStateObservable(PageState.LOADING)

  val recordList = DiffObservableList<WithdrawalsRecordListBean>(RecordDiffCallback())

  private val service = RetrofitClient.getApiService()

  private var recordId = ""
  private var createTime = ""

  fun updateRecordId(id: String) {
    recordId = id
  }

  fun updateCreateTime(time: String) {
    createTime = time
  }

  /**
   * The page count starts at 1, and onLoad casts pagerValue back to Int, so any value the pager
   * passes must stay an Int.
   */
  override fun defaultValue(): Any = 1

  override fun onLoad(controller: LoadController, pagerValue: Any, isRefresh: Boolean) {
    service.withdraw(pagerValue as Int).mapDataObservable()
        .ioAsyncSchedulerObservable()
        .`as`(AutoDispose.autoDisposable(this))
        .subscribe(LoadObserver<List<WithdrawalsRecordListBean>>(controller, { it.isEmpty() }, pageState) {
          onSuccess {
            // A first page replaces the list and a later one appends: a refresh at page 1 drops
            // old rows, and page 2 adds below them.
            if (controller.isFirstPage(pagerValue)) recordList.update(it) else recordList.append(it)
          }
        })
  }

  fun observeDetail(callback: (WithdrawalsRecordDetailBean) -> Unit) {
    // callback runs only on success and receives the mapped detail bean.
    service.withdrawDetail(recordId, createTime).mapDataObservable()
        .ioAsyncSchedulerObservable()
        .`as`(AutoDispose.autoDisposable(this))
        .subscribe(ResultObserver { onSuccess(callback) })
  }

  private class RecordDiffCallback : DiffUtil.ItemCallback<WithdrawalsRecordListBean>() {
    /**
     * Rows with the same id count as one record, so DiffObservableList updates or moves them
     * instead of removing and inserting them; rows with equal contents are not rebound.
     */
    override fun areItemsTheSame(oldItem: WithdrawalsRecordListBean, newItem: WithdrawalsRecordListBean) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: WithdrawalsRecordListBean, newItem: WithdrawalsRecordListBean) = oldItem == newItem
  }
}
