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
import io.github.evnevan.pomelo.pager.load.LoadController
import io.github.evnevan.pomelo.pager.load.c
import io.github.evnevan.pomelo.state.PageState
import io.github.evnevan.pomelo.state.PageStateObservable
import lib.android.arch.rx.collections.DiffObservableList

class AssetBillingGetTabFragment : AbstractFragment<BasePageStateRefreshBinding>(), c {

    protected val model: AssetManageModel by activityViewModels()

    /**
     * Rows are compared by full equality, so any field change counts as a different item and is
     * bound again.
     */
    val adapter: DiffObservableList<IncomeMonthsListBeanData> = DiffObservableList(IncomeDiffCallback())

    val pageState: PageStateObservable = PageStateObservable(PageState.LOADING)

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
     * Paging starts at page 1, and this is also the value a refresh goes back to.
     */
    override fun defaultValue(): Any {
        return 1
    }

    override fun a(controller: LoadController, pagerValue: Any, isRefresh: Boolean) {
        model.loadIncomeMonths(
            pagerValue as Int,
            io.github.evnevan.pomelo.pager.rx.a<IncomeMonthsListBean>(controller, { items -> items.list.isEmpty() }, pageState) {
                b { response ->
                    if (controller.a(pagerValue)) {
                        adapter.update(response.list)
                    } else {
                        adapter.append(response.list)
                    }
                    // Runs after the list update so the loading state ends with the new rows
                    // already in place.
                    controller.g()
                    // The empty state is shown only when no rows remain after the merge, not just
                    // when one page comes back empty.
                    if (adapter.isEmpty()) {
                        pageState.a(PageState.EMPTY_DATA)
                    }
                }
            }
        )
    }

    override fun initVariables(pSavedInstanceState: Bundle?) {
        // The page state is bound to its layout before loading starts, so the starting LOADING
        // state is shown.
        pageState.a(dataBinding.pageStateLayout)

        val recycledViewPool = androidx.recyclerview.widget.RecyclerView.q()

        val loadController =
            io.github.evnevan.pomelo.pager.load.b(
                dataBinding.rlContent,
                io.github.evnevan.pomelo.pager.f(dataBinding.refreshLayout)
            )
        loadController.a(object : io.github.evnevan.pomelo.pager.adapter.b<IncomeMonthsListBeanData>(adapter) {
            @SuppressLint("SetTextI18n")
            override fun a(
                holder: io.github.evnevan.pomelo.pager.adapter.d,
                item: IncomeMonthsListBeanData,
                position: Int
            ) {
                holder.itemView.findViewById<TextView>(R.id.tvTime).apply {
                    text = item.month
                }

                holder.itemView.findViewById<TextView>(R.id.tvNum).let {
                    it.text = "+${item.shareAmount}"
                }

                // The month is stored in the shared activity-scoped model first, so the next
                // screen can read it after navigating.
                holder.itemView.setOnClickListener {
                    model.setTipText(item.month)
                    androidx.navigation.fragment.a.a(this@AssetBillingGetTabFragment).b(R.id.action_fragment_asset_billing_details_to_fragment_asset_promote_month)
                }
            }

            override fun b(parent: ViewGroup, position: Int): Int {
                return R.layout.layout_item_asset_billingget_tabfragment
            }
        })
        // The adapter and listener must be registered before the first load starts at the end.
        loadController.a(this)
        loadController.b(recycledViewPool)
        loadController.a()
        loadController.c()
    }

    override fun getLayoutId() = R.layout.fragment_asset_billing_tab

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
