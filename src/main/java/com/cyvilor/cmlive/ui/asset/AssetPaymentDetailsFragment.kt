/*
 * Shows a paged list of daily income records, each expandable into its individual payment entries.
 * The fragment binds a page-state layout, builds a pager over a RecyclerView with
 * swipe-to-refresh, and serves as its load listener. Each page request goes to the activity-scoped
 * model, and results are merged into a diffing observable list that the inner adapter renders.
 * Tapping a detail entry stores its order number on the shared model before navigating. The
 * custom-query button resets the model's filters before navigating.
 */
package com.cyvilor.cmlive.ui.asset

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.databinding.ObservableList
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.BenefitDayListBean
import com.cyvilor.cmlive.common.ext.formatDecimal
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
import io.github.evnevan.pomelo.state.PomeloPageStateLayout
import lib.android.arch.rx.collections.DiffObservableList

class AssetPaymentDetailsFragment :
    AbstractFragment<ViewDataBinding>(),
    LoadListener {

    /**
     * Scoped to the activity, so the screening and order-detail destinations reached from here
     * share this same model instance.
     */
    protected val model: AssetManageModel by activityViewModels()

    // Layout resource of this fragment
    override fun getLayoutId() = R.layout.fragment_asset_payment_details

    /**
     * Despite its name this is the data list, not the RecyclerView adapter; PaymentAdapter
     * observes it, and update/append diff through BenefitDayDiffCallback.
     */
    val adapter = DiffObservableList<BenefitDayListBean>(
        BenefitDayDiffCallback()
    )
    /**
     * Starts in LOADING until initPager binds it to the layout and LoadObserver or onLoad moves it
     * to another state.
     */
    val pageState = PageStateObservable(PageState.LOADING)

    // Sets up the title bar and the pager
    override fun initVariables(savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.tvTitle).text = "收支明细"
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().popBackStack()
        }
        requireView().findViewById<TextView>(R.id.tvRight).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvRight).text = "自定义查询"
        requireView().findViewById<TextView>(R.id.tvRight).setOnClickListener {
            // Filters are cleared before opening the screening screen, so it starts from a blank
            // query.
            model.resetFilters()
            findNavController()
                .navigate(R.id.action_fragment_asset_payment_details_to_fragment_asset_payment_details_screening)
        }
        initPager()
    }

    private fun initPager() {
        pageState.bind(requireView().findViewById<PomeloPageStateLayout>(R.id.pageStateLayout))

        val pool = RecyclerView.RecycledViewPool()
        // The builder is configured in order (adapter, listener, view pool) before build();
        // loadPage() then triggers the first onLoad with defaultValue().
        val pager = LoadBuilder(
            requireView().findViewById<RecyclerView>(R.id.rlContent),
            SwipeRefreshDelegate(
                requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            )
        )
        pager.setAdapter(
            PaymentAdapter(
                adapter
            )
        )
        pager.setLoadListener(this)
        pager.setViewPool(pool)
        pager.build()
        pager.loadPage()
    }

    // Loads one page of day entries; pagerValue is the page number
    override fun onLoad(controller: LoadController, pagerValue: Any, isRefresh: Boolean) {
        // The cast assumes the pager only passes Int values, which holds as long as defaultValue()
        // returns 1.
        model.loadBenefitDays(
            pagerValue as Int,
            LoadObserver<List<BenefitDayListBean>>(
                controller,
                { it.isEmpty() },
                pageState
            ) {
                onSuccess {
                    // Days that have detail entries start expanded; a refresh replaces the beans,
                    // so any toggles the user made are lost.
                    it.forEach {
                        it.isOpen = it.list.isNotEmpty()
                    }
                    // Page 1 replaces the whole list, while later pages are appended, e.g. page 2
                    // adds its days after those of page 1.
                    if (controller.isFirstPage(pagerValue)) {
                        adapter.update(it)
                    } else {
                        adapter.append(it)
                    }
                    controller.loadComplete()
                    // This checks the merged list, not just this page, so an empty later page does
                    // not show the empty state while earlier days remain.
                    if (adapter.isEmpty())
                        pageState.setPageState(PageState.EMPTY_DATA)
                }
            }
        )
    }

    /**
     * The pager's first page value, received in onLoad as pagerValue.
     */
    override fun defaultValue(): Any {
        return 1
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class PaymentAdapter(list: ObservableList<BenefitDayListBean>) :
        ObservableListAdapter<BenefitDayListBean>(list) {

        // Item layout
        override fun getLayoutRes(parent: ViewGroup, viewType: Int): Int {
            return R.layout.layout_item_asset_payment_details
        }

        // Binds a day row and its expandable detail items
        @SuppressLint("SetTextI18n")
        override fun bindItem(
            holder: PagerViewHolder,
            bean: BenefitDayListBean,
            position: Int
        ) {
            val itemView = holder.itemView

            itemView.findViewById<TextView>(R.id.tvPaymentTime).text = bean.date

            itemView.findViewById<TextView>(R.id.tvPaymentNum).text = "${bean.totalCount}笔"

            itemView.findViewById<TextView>(R.id.tvPaymentPrice).text =
                bean.totalSettleAmount.formatDecimal() + "元"

            // Expansion state lives on the bean rather than the view, so it survives recycling;
            // notifyDataSetChanged rebinds every row to reflect it.
            itemView.findViewById<ImageView>(R.id.ivPaymentArrow).setOnClickListener {
                bean.isOpen = !bean.isOpen
                notifyDataSetChanged()
            }

            if (bean.list.isEmpty()) {
                itemView.findViewById<ImageView>(R.id.ivPaymentArrow).visibility = View.GONE
                // A recycled holder may still hold another day's detail views, so they are cleared
                // even when this day has none.
                itemView.findViewById<LinearLayout>(R.id.llPaymentDetial).removeAllViews()
            } else {
                // Clearing before rebuilding prevents detail rows from piling up each time the
                // holder is bound again.
                itemView.findViewById<LinearLayout>(R.id.llPaymentDetial).removeAllViews()
                bean.list.forEach { item ->
                    val view = layoutInflater.inflate(
                        R.layout.layout_assest_payment_item,
                        itemView.findViewById<LinearLayout>(R.id.llPaymentDetial),
                        false
                    )

                    view.findViewById<TextView>(R.id.tvGoodsName).text = item.productName
                    view.findViewById<TextView>(R.id.tvGoodsTime).text = item.payDateTime
                    view.findViewById<TextView>(R.id.tvGoodsPrice).text =
                        "+" + item.obtainPrice.formatDecimal()

                    // Inflated with attachToRoot false so the parent's layout params apply, then
                    // attached explicitly here.
                    itemView.findViewById<LinearLayout>(R.id.llPaymentDetial).addView(view)

                    view.setOnClickListener {
                        // The order number is set on the shared model before navigating to the
                        // order-details destination.
                        model.orderId = item.otherOrderNo
                        findNavController()
                            .navigate(R.id.action_fragment_asset_payment_details_to_fragment_asset_order_details)
                    }
                }

                itemView.findViewById<ImageView>(R.id.ivPaymentArrow).visibility = View.VISIBLE
            }

            // Collapsed days and days without entries (whose isOpen is false after loading) keep
            // the detail container hidden.
            itemView.findViewById<LinearLayout>(R.id.llPaymentDetial).visibility =
                if (bean.isOpen) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            itemView.findViewById<ImageView>(R.id.ivPaymentArrow).setImageResource(
                if (bean.isOpen) {
                    R.mipmap.ic_up_grey
                } else {
                    R.mipmap.ic_down_grey
                }
            )
        }
    }

    /**
     * Both checks use equality, so a day whose fields differ is treated as a different item,
     * removed and inserted, rather than changed in place.
     */
    private class BenefitDayDiffCallback : DiffUtil.ItemCallback<BenefitDayListBean>() {
        override fun areItemsTheSame(
            oldItem: BenefitDayListBean,
            newItem: BenefitDayListBean
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: BenefitDayListBean,
            newItem: BenefitDayListBean
        ): Boolean {
            return oldItem == newItem
        }
    }
}
