/*
 * Shows a paged list of points-change records for one month, loaded through the activity-scoped
 * AssetManageModel. initVariables wires the back button, title, month picker and page-state
 * layout, then builds a LoadBuilder whose adapter observes a DiffObservableList and starts the
 * first load. The load framework calls onLoad with a page value that starts at defaultValue; the
 * first page replaces the list and later pages append to it. Picking a month writes it into
 * titleView, which onLoad reads as the query, then reloads and scrolls back to the top.
 */
package com.cyvilor.cmlive.ui.asset

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.DetailListBean
import com.cyvilor.cmlive.common.bean.DetailListItemBean
import com.cyvilor.cmlive.common.utils.DateUtils
import com.cyvilor.cmlive.databinding.PageStateBinding
import com.cyvilor.cmlive.live.helper.LiveTimeSelectHelper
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

class AssetIntegralDetailFragment :
    AbstractFragment<PageStateBinding>(),
    LoadListener {

    /**
     * Obtained with activityViewModels, so this fragment shares the model instance with its host
     * activity.
     */
    protected val model by activityViewModels<AssetManageModel>()

    /**
     * Assigned only in initVariables; calling refreshList before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loadBinder: LoadBuilder

    /**
     * Despite its name this is the backing list, not the adapter; the adapter built in
     * initVariables observes it, so update and append here drive the RecyclerView.
     */
    val listAdapter: DiffObservableList<DetailListItemBean> =
        DiffObservableList(ItemDiffCallback())

    private val pageStateObservable = PageStateObservable(PageState.LOADING)

    /**
     * Built on the first tap of frameContainer; NONE skips locking, so it must be read from a
     * single thread, as that click listener does.
     */
    val timeSelectHelper: LiveTimeSelectHelper by lazy(LazyThreadSafetyMode.NONE) {
        LiveTimeSelectHelper(2).apply {
            setSelectListener { view, timeStr ->
                dataBinding.titleView.text = timeStr
                refreshList()
                view.dismiss()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_asset_integral_detail
    }

    override fun initVariables(bundle: Bundle?) {

        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack()
        }
        requireView().findViewById<TextView>(R.id.tvTitle).apply {
            text = "积分明细"
        }
        dataBinding.frameContainer.setOnClickListener {
            timeSelectHelper.show(requireContext())
        }
        // Starts on the current month; this exact text, including the pattern's trailing space, is
        // what onLoad sends as the month.
        dataBinding.titleView.text =
            DateUtils.format(System.currentTimeMillis(), "yyyy-MM ")
        pageStateObservable.bind(dataBinding.pageStateLayout)


        // Despite its name this is a RecycledViewPool, passed to setViewPool below.
        val recyclerView = RecyclerView.RecycledViewPool()
        val recyclerView1 = dataBinding.recyclerView
        val swipeRefreshLayout = dataBinding.swipeRefreshLayout
        val swipeRefreshDelegate = SwipeRefreshDelegate(swipeRefreshLayout)
        loadBinder =
            LoadBuilder(
                recyclerView1,
                swipeRefreshDelegate
            )
                .setAdapter(object : ObservableListAdapter<DetailListItemBean>(listAdapter) {
                    @SuppressLint("SetTextI18n")
                    override fun bindItem(holder: PagerViewHolder, item: DetailListItemBean, position: Int) {
                        holder.itemView.findViewById<TextView>(R.id.tvName).text = item.name
                        holder.itemView.findViewById<TextView>(R.id.tvNum).text = item.changedIntegrals
                        holder.itemView.findViewById<TextView>(R.id.tvTime).text = item.time
                        holder.itemView.findViewById<TextView>(R.id.tvInfo).text = "剩余${item.restJifen}"
                        // A value containing '+', such as "+20", is shown in color_FA9742; any
                        // other value, such as "-5", is shown in color_333.
                        holder.itemView.findViewById<TextView>(R.id.tvNum).setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                if (item.changedIntegrals.contains('+')) {
                                    R.color.color_FA9742
                                } else {
                                    R.color.color_333
                                }
                            )
                        )
                    }

                    override fun getLayoutRes(parent: ViewGroup, viewType: Int): Int {
                        return R.layout.layout_item_asset_integraldetail
                    }
                })
                .setLoadListener(this)
                .setViewPool(recyclerView)
                .build()

        // Triggers the first onLoad call with the page value from defaultValue.
        loadBinder.loadPage()

    }

    /**
     * First page value; onLoad casts pagerValue to Int, so this must stay an Int.
     */
    override fun defaultValue(): Any {
        return 1
    }

    /**
     * LoadObserver receives the controller, an emptiness test on the returned list, and
     * pageStateObservable, which is bound to pageStateLayout.
     */
    override fun onLoad(controller: LoadController, pagerValue: Any, first: Boolean) {
        model.loadDetailList(
            dataBinding.titleView.text.toString(),
            pagerValue as Int,
            LoadObserver<DetailListBean>(
                controller,
                { it.list.isEmpty() },
                pageStateObservable
            ) {
                onSuccess {
                    // On the first page, update replaces the contents, diffed through
                    // ItemDiffCallback; on later pages, append adds after the existing rows.
                    // loadComplete is called only in this success path.
                    if (controller.isFirstPage(pagerValue)) {
                        listAdapter.update(it.list)
                    } else {
                        listAdapter.append(it.list)
                    }
                    controller.loadComplete()
                }
            })
    }

    private fun refreshList() {
        loadBinder.reload()
        // The scroll is posted to run 500 ms after reload() is requested rather than immediately.
        dataBinding.recyclerView.postDelayed({
            dataBinding.recyclerView.scrollToPosition(0)
        }, 500)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Both checks use equals, so an item with any changed field counts as a different item, not as
     * the same item with new contents.
     */
    private class ItemDiffCallback : DiffUtil.ItemCallback<DetailListItemBean>() {
        override fun areItemsTheSame(oldItem: DetailListItemBean, newItem: DetailListItemBean): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: DetailListItemBean, newItem: DetailListItemBean): Boolean {
            return oldItem == newItem
        }
    }

}
