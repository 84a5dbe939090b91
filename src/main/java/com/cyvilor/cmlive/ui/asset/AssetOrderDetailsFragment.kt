/*
 * Shows one order's details as a vertical list of label and value rows. When the view is ready, it
 * sets the header title, wires the back button to pop the navigation stack, and asks the
 * activity-scoped AssetManageModel to load the order detail. The load callback turns the result
 * into ten MineInfoItem rows in fixed display order and binds them to the RecyclerView through an
 * anonymous BaseListAdapter.
 */
package com.cyvilor.cmlive.ui.asset

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.MineInfoItem
import com.cyvilor.cmlive.common.ext.formatDecimal
import com.cyvilor.cmlive.common.utils.index.BaseListAdapter
import com.cyvilor.cmlive.common.utils.index.BaseViewHolder
import io.github.evnevan.fast4android.arch.AbstractFragment

class AssetOrderDetailsFragment : AbstractFragment<ViewDataBinding>() {
    /**
     * activityViewModels ties the model to the host activity, so the same instance is shared with
     * other fragments of that activity and outlives this fragment.
     */
    protected val model: AssetManageModel by activityViewModels()

    /**
     * Assigned only inside the loadOrderDetail callback; reading it before that callback runs
     * throws UninitializedPropertyAccessException.
     */
    lateinit var data: ArrayList<MineInfoItem>

    override fun initVariables(savedInstanceState: Bundle?) {
        // requireView throws IllegalStateException when the fragment has no view.
        requireView().findViewById<TextView>(R.id.tvTitle).text = "订单详情"

        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().popBackStack()
        }

        // Each amount passes through formatDecimal. For the status row, "0" and "1" get their own
        // labels, and every other value falls to the third label.
        model.loadOrderDetail {
            data = arrayListOf(
                MineInfoItem(null, leftText = "商品标题", rightText = it.productName),
                MineInfoItem(
                    null, leftText = "交易状态", rightText = when (it.expressStatus) {
                        "0" -> "待发货"
                        "1" -> "待收货"
                        else -> "已完成"
                    }
                ),
                MineInfoItem(null, leftText = "订单号", rightText = it.otherOrderNo),
                MineInfoItem(null, leftText = "支付时间", rightText = it.payTime),
                MineInfoItem(null, leftText = "订单金额(元)", rightText = it.orderAmount.formatDecimal()),
                MineInfoItem(null, leftText = "优惠总额(元)", rightText = it.reducedAmount.formatDecimal()),
                MineInfoItem(null, leftText = "实付金额(元)", rightText = it.realAmount.formatDecimal()),
                MineInfoItem(null, leftText = "积分服务费(元)", rightText = it.jifenFee.formatDecimal()),
                MineInfoItem(
                    null,
                    leftText = "提现手续费(元)",
                    rightText = it.zfServiceCharge.formatDecimal()
                ),
                MineInfoItem(null, leftText = "结算金额(元)", rightText = it.obtainPrice.formatDecimal())
            )
            // Each load builds a fresh adapter over the new list rather than updating an existing
            // one.
            requireView().findViewById<RecyclerView>(R.id.rlContent).setupRecycler(data)
        }

    }

    private fun RecyclerView.setupRecycler(list: List<MineInfoItem>) {
        // The adapter is only attached while the fragment is added; the layout manager is always set
        if (isAdded) {
            adapter = object : BaseListAdapter<MineInfoItem>(
                requireContext(),
                R.layout.layout_item_mineinfo_fragment,
                list
            ) {
                override fun convert(holder: BaseViewHolder, bean: MineInfoItem) {
                    // The label colour is set again on every bind.
                    holder.itemView.findViewById<TextView>(R.id.tvLeft)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333))
                    holder.itemView.findViewById<TextView>(R.id.tvLeft).text = bean.leftText
                    holder.itemView.findViewById<TextView>(R.id.tvRight).text = bean.rightText
                }

            }
        }
        // LinearLayoutManager defaults to vertical orientation, giving one row per item.
        layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * This layout must contain the tvTitle, ivBack and rlContent views, because initVariables
     * looks them up by these ids.
     */
    override fun getLayoutId(): Int = R.layout.fragment_asset_order_details

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
