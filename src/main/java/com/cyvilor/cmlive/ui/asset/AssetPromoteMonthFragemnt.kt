/*
 * Lists this month's promotion orders in a pull-to-refresh list, fed by
 * AssetManageModel.loadIncomeMonthDetail with the model's tipText. The first load runs from
 * initVariables, and each swipe reruns the same load. Results are copied into incomeList, which is
 * handed to a list adapter created on the first non-empty result. Later loads refill that list and
 * notify the existing adapter, and an empty result shows the empty view.
 */
package com.cyvilor.cmlive.ui.asset

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.IncomeMonthDetailListBeanData
import com.cyvilor.cmlive.common.utils.index.BaseListAdapter
import com.cyvilor.cmlive.common.utils.index.BaseViewHolder
import com.cyvilor.cmlive.databinding.BaseRecyclerRefreshBinding
import io.github.evnevan.fast4android.arch.AbstractFragment

class AssetPromoteMonthFragemnt:AbstractFragment<BaseRecyclerRefreshBinding>() {
    /**
     * Activity-scoped, so the tipText read here is whatever value the shared model holds when the
     * load starts.
     */
    val model:AssetManageModel by activityViewModels()
    override fun getLayoutId(): Int = R.layout.fragment_asset_promote_month


    override fun initVariables(bundle: Bundle?) {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().popBackStack()
        }
        loadIncomeData()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            loadIncomeData()
        }
        requireView().findViewById<TextView>(R.id.tvTitle).text="本月推广订单"
    }

    private fun loadIncomeData(){
        model.loadIncomeMonthDetail(model.tipText){
            // The callback can land after the view is gone, and requireView below would then
            // throw, so it returns early.
            if (view == null) return@loadIncomeMonthDetail
            // Cleared for both the initial load and a swipe, whichever one started this request.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            incomeList.clear()
            incomeList.addAll(it.list)
            // On an empty result the adapter is notified as well, so no rows from an earlier load
            // stay bound behind the empty view.
            if(incomeList.isNotEmpty()){
                requireView().findViewById<View>(R.id.llEmpty).visibility = View.GONE
                // The adapter is built once and given incomeList, and this null check keeps later
                // loads from replacing it. If the first result is empty, no adapter exists yet and
                // the notify in the empty branch does nothing.
                if( requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter==null){
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(requireContext())
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = object:BaseListAdapter<IncomeMonthDetailListBeanData>(context, R.layout.layout_item_asset_promote_month,incomeList){
                        override fun convert(holder: BaseViewHolder,bean:IncomeMonthDetailListBeanData){
                            holder.itemView.findViewById<TextView>(R.id.tvName).text=bean.name
                            holder.itemView.findViewById<TextView>(R.id.tvTime).text=bean.dayTime
                            holder.itemView.findViewById<TextView>(R.id.tvNum).text=bean.shareAmount +"元"
                        }
                    }
                }else{
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter?.notifyDataSetChanged()
                }
            }else{
                requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter?.notifyDataSetChanged()
                requireView().findViewById<View>(R.id.llEmpty).visibility= View.VISIBLE
            }
        }
    }
    /**
     * Filled in place by each load and cleared before adding, so rows from earlier results never
     * pile up.
     */
    val incomeList = ArrayList<IncomeMonthDetailListBeanData>()

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
