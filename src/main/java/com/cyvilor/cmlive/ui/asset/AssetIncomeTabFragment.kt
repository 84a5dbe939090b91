/*
 * Shows a paged, pull-to-refresh list of income rows for one tab of the asset screen, with data
 * loaded through the activity-scoped AssetManageModel. The tab kind comes from the "type" argument
 * that newInstance sets. initVariables reads that argument and builds the LoadBuilder whose
 * listener is onLoad, so it has to run before any page loads. Each page result replaces the list
 * on the first page and is appended after that. Every change to model.time reloads the list. On
 * "type_date" tabs each row can expand to show per-day detail rows, which are fetched on demand.
 */
package com.cyvilor.cmlive.ui.asset

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.BenefitListBean
import com.cyvilor.cmlive.common.bean.BenefitListItemBean
import com.cyvilor.cmlive.databinding.RefreshListBinding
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

class AssetIncomeTabFragment : AbstractFragment<RefreshListBinding>(), LoadListener {
    companion object Factory {
        /**
         * The tab kind goes in the arguments Bundle, which Android restores when it recreates the
         * fragment, so type survives recreation.
         */
        fun newInstance(type: String): AssetIncomeTabFragment {
            return AssetIncomeTabFragment().apply {
                val bundle = Bundle()
                bundle.putString("type", type)
                arguments = bundle
            }
        }
    }

    /**
     * Set only in initVariables, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var type: String
    /**
     * This is the backing list that the RecyclerView adapter observes. DiffCallback uses equality
     * for both identity and contents, so an edited row diffs as one removal plus one insertion.
     */
    val adapter = DiffObservableList<BenefitListItemBean>(DiffCallback())
    /**
     * Starts in LOADING, is bound to the layout in initVariables, and LoadObserver and onLoad then
     * move it to other states.
     */
    val pageState = PageStateObservable(PageState.LOADING)

    /**
     * Scoped to the hosting activity, so all tabs in that activity share one model and its time
     * value.
     */
    protected val model: AssetManageModel by activityViewModels()

    /**
     * The first pager value handed to onLoad, which onLoad passes to loadBenefits as the page
     * number.
     */
    override fun defaultValue(): Any {
        return 1
    }

    /**
     * The tab maps to a request kind: "type_date" gives 1 and any other string gives 2. With
     * totalCount 40, 40 / 15 + 1 = 3, so page 3 is not yet the last and page 4 is.
     */
    override fun onLoad(controller: LoadController, pagerValue: Any, refresh: Boolean) {
        model.loadBenefits(
            if (type == "type_date") {
                1
            } else {
                2
            },
            pagerValue as Int,
            LoadObserver<BenefitListBean>(
                controller,
                {
                    // last page once the requested page passes totalCount / 15 + 1
                    (pagerValue as Number).toInt() > it.totalCount.toInt() / 15 + 1
                },
                pageState,
                {
                    onSuccess {
                        // The first page replaces every row, which is what a refresh or a reload
                        // after a time change needs.
                        if (controller.isFirstPage(pagerValue)) {
                            adapter.update(it.list)
                        } else {
                            // When controller.isFirstPage(pagerValue) is false, every tab adds
                            // the returned rows.
                            adapter.append(it.list)
                        }
                        controller.loadComplete()
                        // This is checked after both update and append, so only an empty first
                        // page, with no rows kept from before, shows EMPTY_DATA.
                        if (adapter.isEmpty()) {
                            pageState.setPageState(PageState.EMPTY_DATA)
                        }
                    }
                }
            )
        )
    }

    override fun initVariables(bundle: Bundle?) {
        // The !! throws if the fragment was created without the "type" argument, that is, without
        // newInstance.
        type = arguments?.getString("type")!!
        pageState.bind(dataBinding.pageStateLayout)
        val sharedPool = RecyclerView.RecycledViewPool()

        val builder = LoadBuilder(dataBinding.recyclerView, SwipeRefreshDelegate(dataBinding.refreshLayout))
        builder.setAdapter(object : ObservableListAdapter<BenefitListItemBean>(adapter) {
            @SuppressLint("SetTextI18n")
            override fun bindItem(holder: PagerViewHolder, item: BenefitListItemBean, position: Int) {
                holder.itemView.findViewById<TextView>(R.id.tvTime).setText(item.time)
                holder.itemView.findViewById<TextView>(R.id.tvAccout).setText(item.amount)
                holder.itemView.findViewById<TextView>(R.id.tvCount).setText(item.countNum)
                holder.itemView.findViewById<TextView>(R.id.tvStatus).setText(item.statusText)
                holder.itemView.findViewById<TextView>(R.id.tvFinalAccount).setText(item.settleMoney)
                // Holders are reused, so clearing the tag makes any detail response still pending
                // for the row's previous item get dropped in loadDetail.
                holder.itemView.findViewById<LinearLayout>(R.id.llDetail).tag = null
                if (type == "type_date") {
                    holder.itemView.findViewById<FrameLayout>(R.id.flMore).visibility = View.VISIBLE
                    holder.itemView.findViewById<FrameLayout>(R.id.flMore).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // A visible tvMore means the row is collapsed, so the click expands
                            // it. Otherwise the click removes the detail rows and restores the
                            // "more" label.
                            if (holder.itemView.findViewById<TextView>(R.id.tvMore).isShown) {
                                loadDetail(holder, item.time)
                            } else {
                                holder.itemView.findViewById<LinearLayout>(R.id.llDetail).removeAllViews()
                                holder.itemView.findViewById<TextView>(R.id.tvHide).visibility = View.GONE
                                holder.itemView.findViewById<TextView>(R.id.tvMore).visibility = View.VISIBLE
                            }
                        }
                    })
                } else {
                    // Tabs other than the date tab have no detail expander.
                    holder.itemView.findViewById<FrameLayout>(R.id.flMore).visibility = View.GONE
                }
            }

            override fun getLayoutRes(parent: ViewGroup, type: Int): Int {
                return R.layout.layout_item_asset_tabfragment
            }
        })
        builder.setLoadListener(this)
        builder.setViewPool(sharedPool)
        builder.build()
        // Every change to model.time calls loadBuilder.reload(). The observer is tied to the
        // fragment's view, so a recreated view does not keep the old one's observer.
        model.time.observe(viewLifecycleOwner, RefreshObserver(builder))
    }

    private fun loadDetail(holder: PagerViewHolder, time: String) {
        val llDetail = holder.itemView.findViewById<LinearLayout>(R.id.llDetail)
        // The tag records which day this row is waiting for, and the callback checks it.
        llDetail.tag = time
        model.loadDayDetailIncome(time) {
            // If the holder was rebound (tag cleared) or asked for another day before the response
            // came back, the stale result is ignored.
            if (llDetail.tag != time) return@loadDayDetailIncome
            llDetail.removeAllViews()
            for (item in it.list) {
                // Inflating with attachToRoot false keeps the layout params from llDetail, and the
                // view is then added explicitly below.
                val itemView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_assest_tabfargment_detail, holder.itemView.findViewById<LinearLayout>(R.id.llDetail), false)
                itemView.findViewById<TextView>(R.id.tvOrderName).text = item.name
                itemView.findViewById<TextView>(R.id.tvOrderNum).text = "+" + item.settledMoney
                itemView.findViewById<TextView>(R.id.tvOrderTime).text = item.showTime
                holder.itemView.findViewById<LinearLayout>(R.id.llDetail).addView(itemView)
            }
            // The "hide" label shows only after the detail rows are in place, so the next click
            // collapses the row.
            holder.itemView.findViewById<TextView>(R.id.tvHide).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tvMore).visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_asset_income_tab
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class RefreshObserver(private val loadBuilder: LoadBuilder) : Observer<String> {
        /**
         * The new value is ignored, and any emission simply calls reload on the builder.
         */
        override fun onChanged(s: String) {
            loadBuilder.reload()
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<BenefitListItemBean>() {
        /**
         * Because identity is full equality, DiffUtil can't match an old and new version of the
         * same row.
         */
        override fun areItemsTheSame(oldItem: BenefitListItemBean, newItem: BenefitListItemBean): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: BenefitListItemBean, newItem: BenefitListItemBean): Boolean = oldItem == newItem
    }
}
