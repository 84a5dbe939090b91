/*
 * Shows the user's quota adjustment records fetched through the activity-scoped AssetManageModel.
 * initVariables wires the back button and title, then asks the model to load the list. The load
 * callback either shows the empty layout, or reveals the RecyclerView and hands the items to
 * setupList. setupList builds an anonymous BaseListAdapter that fills each row with the amount,
 * the time and a colored status.
 */
package com.cyvilor.cmlive.ui.asset

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.ApplyedQuotaListItemBean
import com.cyvilor.cmlive.common.utils.index.BaseListAdapter
import com.cyvilor.cmlive.common.utils.index.BaseViewHolder
import com.cyvilor.cmlive.databinding.RecyclerOverlayBinding
import io.github.evnevan.fast4android.arch.AbstractFragment

class AssetIntegralQuotaRecordFragment : AbstractFragment<RecyclerOverlayBinding>() {

    /**
     * Scoped to the host activity, so fragments of that activity read and write the same model
     * instance.
     */
    protected val model:AssetManageModel by activityViewModels()

    override fun getLayoutId(): Int = R.layout.fragment_asset_integral_quota_record

    override fun initVariables(savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().popBackStack()
        }
        requireView().findViewById<TextView>(R.id.tvTitle).text = "调额记录"
        // Visibility is set in both branches so that the list and the empty layout are never shown
        // at the same time; the adapter is only built when there are items.
        model.loadApplyedQuotaList {
            if (it.list.isEmpty()) {
                dataBinding.recyclerView.visibility = View.GONE
                dataBinding.llEmpty.visibility = View.VISIBLE
            } else {
                dataBinding.recyclerView.visibility = View.VISIBLE
                dataBinding.llEmpty.visibility = View.GONE
                setupList(dataBinding.recyclerView, it.list)
            }
        }
    }

    private fun setupList(recyclerView: RecyclerView, list: List<ApplyedQuotaListItemBean>) {

        val adapter = object :
            BaseListAdapter<ApplyedQuotaListItemBean>(requireContext(), R.layout.layout_item_integral_record, list){
            // Runs for each row as it is bound, reading the views by id from the shared row
            // layout.
            override fun convert(holder: BaseViewHolder, bean: ApplyedQuotaListItemBean) {
                holder.itemView.findViewById<TextView>(R.id.tvMoney).text = bean.applyQuota
                holder.itemView.findViewById<TextView>(R.id.tvTime).text = bean.applyTime

                val tvStatus = holder.itemView.findViewById<TextView>(R.id.tvStatus)
                tvStatus.text = bean.statusText
                // The color follows an exact match on statusText: each of the two listed texts
                // gets its own color, and any other value, including an unknown status, falls back
                // to colorPrimary.
                tvStatus.setTextColor(ContextCompat.getColor(requireContext(), when(bean.statusText){
                    "审核成功" -> R.color.color_C7C7C7
                    "审核中" -> R.color.color_FA9742
                    else -> R.color.colorPrimary
                }))
            }
        }

        // A new adapter and layout manager are attached on every call, replacing whatever the view
        // held before.
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

    }
}
