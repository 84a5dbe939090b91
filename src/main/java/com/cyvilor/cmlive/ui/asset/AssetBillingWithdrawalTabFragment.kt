/*
 * Shows a paged, pull-to-refresh list of withdrawal records inside a page-state layout.
 * initVariables binds the state layout, joins the RecyclerView and swipe refresh through a
 * LoadBuilder with an item adapter over cashoutAdapter, registers the fragment as load listener
 * and calls loadPage. Each onLoad call asks the activity-scoped AssetManageModel for one page. The
 * page's result replaces or extends cashoutAdapter, and the page state switches to empty when the
 * list has no rows.
 */
package com.cyvilor.cmlive.ui.asset

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.CashoutListBean
import com.cyvilor.cmlive.common.bean.CashoutListBeanData
import com.cyvilor.cmlive.databinding.BasePageStateRefreshBinding
import io.github.evnevan.fast4android.arch.AbstractFragment
import io.github.evnevan.pomelo.pager.SwipeRefreshDelegate
import io.github.evnevan.pomelo.pager.adapter.ObservableListAdapter
import io.github.evnevan.pomelo.pager.adapter.PagerViewHolder
import io.github.evnevan.pomelo.pager.load.LoadBuilder
import io.github.evnevan.pomelo.pager.load.LoadController
import io.github.evnevan.pomelo.pager.load.LoadListener
import io.github.evnevan.pomelo.pager.rx.LoadObserver
import io.github.evnevan.pomelo.state.PageState
import io.github.evnevan.pomelo.state.PageStateObservable
import lib.android.arch.rx.collections.DiffObservableList

class AssetBillingWithdrawalTabFragment :
  AbstractFragment<BasePageStateRefreshBinding>(), LoadListener {

  /**
   * Scoped to the host activity, so every fragment of that activity using activityViewModels gets
   * the same model instance.
   */
  protected val model: AssetManageModel by activityViewModels()

  /**
   * Observable list that backs the adapter; onLoad writes to it, and CashoutDiffCallback decides
   * which rows changed.
   */
  val cashoutAdapter = DiffObservableList<CashoutListBeanData>(CashoutDiffCallback())

  override fun initVariables(bundle: Bundle?) {
    val stateLayout = dataBinding.pageStateLayout
    pageStateObservable.bind(stateLayout)
    val recycledViewPool = RecyclerView.RecycledViewPool()
    val recyclerView = dataBinding.rlContent
    val refreshLayout = dataBinding.refreshLayout

    val refreshDelegate = SwipeRefreshDelegate(refreshLayout)
    LoadBuilder(recyclerView, refreshDelegate).apply {
      setAdapter(object : ObservableListAdapter<CashoutListBeanData>(cashoutAdapter) {
        override fun getLayoutRes(parent: ViewGroup, viewType: Int): Int =
          R.layout.layout_item_asset_billingwithdrawal_tabfragment

        @SuppressLint("SetTextI18n")
        override fun bindItem(holder: PagerViewHolder, item: CashoutListBeanData, position: Int) {
          val itemView = holder.itemView
          val stateView = itemView.findViewById<TextView>(R.id.tvState)
          stateView.text = item.statusText
          // Colour depends on the status text: text containing the literal checked here gets
          // color_333, and any other status gets color_fe0000.
          itemView.findViewById<TextView>(R.id.tvState).setTextColor(
            ContextCompat.getColor(
              requireContext(),
              if (item.statusText.contains("成功")) {
                R.color.color_333
              } else {
                R.color.color_fe0000
              }
            )
          )
          val timeView = itemView.findViewById<TextView>(R.id.tvTime)
          timeView.text = item.createTime

          val priceView = itemView.findViewById<TextView>(R.id.ivNum)
          // Shown as a negative amount with a literal suffix, e.g. price 50 becomes "-50元".
          priceView.text = "-" + item.price + "元"
        }
      })
      setLoadListener(this@AssetBillingWithdrawalTabFragment)
      setViewPool(recycledViewPool)
      build()
      loadPage()
    }
  }

  val pageStateObservable = PageStateObservable(PageState.LOADING)

  /**
   * First pager value; onLoad casts the value to Int, so any pager value must be an Int.
   */
  override fun defaultValue(): Any = 1

  override fun onLoad(controller: LoadController, pagerValue: Any, isRefresh: Boolean) {
    model.loadCashoutList(
      pagerValue as Int,
      LoadObserver<CashoutListBean>(
        controller,
        { it.list.isEmpty() },
        pageStateObservable
      ) {
        // The first page replaces the whole list, and later pages are added after the rows already
        // shown.
        onSuccess {
          if (controller.isFirstPage(pagerValue)) {
            cashoutAdapter.update(it.list)
          } else {
            cashoutAdapter.append(it.list)
          }

          controller.loadComplete()

          // Checks the accumulated list, not only this response, so only a first page with no rows
          // leads to the empty state.
          if (cashoutAdapter.isEmpty()) {
            pageStateObservable.setPageState(PageState.EMPTY_DATA)
          }
        }
      }
    )
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun getLayoutId(): Int = R.layout.fragment_asset_billing_tab

  /**
   * Both checks use equals, so an item whose fields change counts as a different item rather than
   * as the same item with new contents.
   */
  class CashoutDiffCallback : DiffUtil.ItemCallback<CashoutListBeanData>() {
    override fun areContentsTheSame(oldItem: CashoutListBeanData, newItem: CashoutListBeanData): Boolean {
      return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: CashoutListBeanData, newItem: CashoutListBeanData): Boolean {
      return oldItem == newItem
    }
  }
}
