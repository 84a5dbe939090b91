/*
 * Shows a paged, pull-to-refresh list of monthly income rows fetched through the activity-scoped
 * AssetManageModel. Tapping a row stores its month on the model and navigates on. initVariables
 * binds the page-state layout, builds a load controller over the RecyclerView and refresh layout,
 * and then requests the first page. onLoad passes the page value to the model. On success it
 * replaces the list for the first page or appends for later pages, and marks the page empty when
 * no rows remain. The RecyclerView adapter wraps the shared observable list, so changing that list
 * changes the rows.
 */
package com.cyvilor.cmlive.ui.asset

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.IncomeMonthsListBean
import com.cyvilor.cmlive.common.bean.IncomeMonthsListBeanData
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

class AssetBillingGetTabFragment : AbstractFragment<BasePageStateRefreshBinding>(), LoadListener {

    /**
     * Scoped to the activity, so tipText set on a tap stays on the instance that other fragments
     * of the same activity get.
     */
    protected val model: AssetManageModel by activityViewModels()

    /**
     * The backing data list that the ObservableListAdapter in initVariables observes.
     */
    val adapter: DiffObservableList<IncomeMonthsListBeanData> = DiffObservableList(IncomeDiffCallback())

    /**
     * Stays LOADING until a load result or an empty list changes it.
     */
    val pageState: PageStateObservable = PageStateObservable(PageState.LOADING)

    /**
     * Both checks use ==, so areContentsTheSame only sees items that are already equal. An edited
     * item is therefore shown as a removal plus an insertion.
     */
    class IncomeDiffCallback : DiffUtil.ItemCallback<IncomeMonthsListBeanData>() {
        override fun areItemsTheSame(
            oldItem: IncomeMonthsListBeanData,
            newItem: IncomeMonthsListBeanData
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: IncomeMonthsListBeanData,
            newItem: IncomeMonthsListBeanData
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * The first page requested is 1. onLoad casts the page value to Int, so this must stay an Int.
     */
    override fun defaultValue(): Any {
        return 1
    }

    /**
     * pagerValue is cast to Int and throws ClassCastException if it is any other type.
     */
    override fun onLoad(controller: LoadController, pagerValue: Any, isRefresh: Boolean) {
        model.loadIncomeMonths(
            pagerValue as Int,
            LoadObserver<IncomeMonthsListBean>(controller, { items -> items.list.isEmpty() }, pageState) {
                onSuccess { response ->
                    if (controller.isFirstPage(pagerValue)) {
                        adapter.update(response.list)
                    } else {
                        adapter.append(response.list)
                    }
                    controller.loadComplete()
                    // Checked after the update, so only an empty first page, with nothing left in
                    // the list, shows EMPTY_DATA.
                    if (adapter.isEmpty()) {
                        pageState.setPageState(PageState.EMPTY_DATA)
                    }
                }
            }
        )
    }

    override fun initVariables(pSavedInstanceState: Bundle?) {
        // Bound before any load, so every later state change reaches the layout.
        pageState.bind(dataBinding.pageStateLayout)

        // A new pool is created each time the view is set up.
        val recycledViewPool = androidx.recyclerview.widget.RecyclerView.RecycledViewPool()

        val loadController =
            LoadBuilder(
                dataBinding.rlContent,
                SwipeRefreshDelegate(dataBinding.refreshLayout)
            )
        loadController.setAdapter(object : ObservableListAdapter<IncomeMonthsListBeanData>(adapter) {
            @SuppressLint("SetTextI18n")
            override fun bindItem(
                holder: PagerViewHolder,
                item: IncomeMonthsListBeanData,
                position: Int
            ) {
                holder.itemView.findViewById<TextView>(R.id.tvTime).apply {
                    text = item.month
                }

                holder.itemView.findViewById<TextView>(R.id.tvNum).let {
                    // For example, a shareAmount of 12.5 is shown as "+12.5".
                    it.text = "+${item.shareAmount}"
                }

                holder.itemView.setOnClickListener {
                    // Stored before navigate, so the month is already on the shared model when the
                    // destination opens.
                    model.tipText = item.month
                    androidx.navigation.fragment.NavHostFragment.findNavController(this@AssetBillingGetTabFragment).navigate(R.id.action_fragment_asset_billing_details_to_fragment_asset_promote_month)
                }
            }

            override fun getLayoutRes(parent: ViewGroup, position: Int): Int {
                return R.layout.layout_item_asset_billingget_tabfragment
            }
        })
        // loadPage comes last, after the controller has been built with its adapter, listener and
        // view pool.
        loadController.setLoadListener(this)
        loadController.setViewPool(recycledViewPool)
        loadController.build()
        loadController.loadPage()
    }

    override fun getLayoutId() = R.layout.fragment_asset_billing_tab

    /**
     * Adds nothing beyond the base class teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
