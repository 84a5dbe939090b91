/*
 * Shows the asset dashboard: three headline figures and a two-column grid of four tiles, each
 * opening its own screen. The tile beans start with placeholder text. When the shared model
 * delivers data through showData, the headline views are set, the beans are rewritten by position
 * and the adapter rebinds. Tile clicks are routed by title to navigation actions, to an action
 * gated by an auth check, or to a separate withdrawals activity.
 */
package com.cyvilor.cmlive.ui.asset

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.AssetItemBean
import com.cyvilor.cmlive.common.ext.formatDecimal
import com.cyvilor.cmlive.common.utils.AuthDialogUtil
import com.cyvilor.cmlive.common.utils.index.BaseListAdapter
import com.cyvilor.cmlive.common.utils.index.BaseViewHolder
import com.cyvilor.cmlive.databinding.WalletBaseBinding
import com.cyvilor.cmlive.ui.withdrawals.WithdrawalsActivity
import app.util.AppContext
import io.github.evnevan.base.util.DimensionUtils
import io.github.evnevan.fast4android.arch.AbstractFragment

class AssetManageFragment : AbstractFragment<WalletBaseBinding>() {
    /**
     * Scoped to the host activity, so fragments of that activity that use activityViewModels get
     * the same model instance.
     */
    protected val model by activityViewModels<AssetManageModel>()

    /**
     * Order matters: showData updates entries by index 0 to 3, and click routing matches these
     * exact title strings, so reordering or renaming an entry breaks one of the two.
     */
    val items = listOf(
        AssetItemBean(R.mipmap.ic_asset_storemoney, "店铺收支", "今日收入", "¥0"),
        AssetItemBean(R.mipmap.ic_asset_withdrawal, "推广收益", "昨日提现", "¥0"),
        AssetItemBean(R.mipmap.ic_asset_set, "积分明细", "剩余", "0"),
        AssetItemBean(R.mipmap.ic_money, "提现记录", "昨日提现", "¥0")
    )

    private fun initRecyclerView() {
        dataBinding.recyclerView.adapter = object :
            BaseListAdapter<AssetItemBean>(requireContext(), R.layout.layout_item_assetfragment, items) {

            override fun convert(holder: BaseViewHolder, bean: AssetItemBean) {
                (holder.itemView.layoutParams as GridLayoutManager.LayoutParams).apply {
                    // Even positions sit in the left column and odd ones in the right. Index 0
                    // gets left 0 and right 6dp, and index 1 gets left 6dp and right 0. This
                    // leaves a 12dp gap between the columns and no margin at the outer edges.
                    leftMargin = DimensionUtils.dp2px(if (items.indexOf(bean) % 2 == 0) 0 else 6)
                }
                (holder.itemView.layoutParams as GridLayoutManager.LayoutParams).apply {
                    rightMargin = DimensionUtils.dp2px(if (items.indexOf(bean) % 2 == 0) 6 else 0)
                }
                holder.itemView.findViewById<ImageView>(R.id.ivIcon).setImageResource(bean.icon)
                holder.itemView.findViewById<TextView>(R.id.tvTitle).text = bean.title
                holder.itemView.findViewById<TextView>(R.id.tvInfo1).text = bean.info
                holder.itemView.findViewById<TextView>(R.id.tvInfo2).text = bean.content
                holder.itemView.setOnClickListener {

                    // A title with no branch here does nothing on click.
                    when (bean.title) {
                        "店铺收支" ->{
                            findNavController().navigate(R.id.action_fragment_asset_manage_to_fragment_asset_payment_details)
                        }
                        "积分明细" ->{
                            // The action navigates only when this check returns true.
                            if (AuthDialogUtil.checkNeedShowAuthDialog(requireContext(), parentFragmentManager)) {
                                findNavController().navigate(R.id.action_fragment_asset_manage_to_fragment_asset_integral_settings)
                            }
                        }
                        "提现记录" -> {
                            // started from the application context, so a new task is required
                            val intent = Intent(AppContext.CONTEXT, WithdrawalsActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            AppContext.CONTEXT.startActivity(intent)
                        }
                        "推广收益" ->{
                            findNavController().navigate(R.id.action_fragment_asset_manage_to_fragment_asset_promote)
                        }
                    }
                }

            }
        }
        // Two spans give a 2x2 grid. convert casts item layout params to
        // GridLayoutManager.LayoutParams, so swapping this manager would make those casts fail.
        dataBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)

    }

    override fun initVariables(bundle: Bundle?) {
        dataBinding.backButton.setOnClickListener {
            requireActivity().finish()
        }
        dataBinding.helpButton.setOnClickListener {
            findNavController().navigate(R.id.action_fragment_asset_manage_to_fragment_asset_help)
        }
        // The pending figure opens the income summary by day and month.
        dataBinding.tvPointBalance.setOnClickListener {
            findNavController().navigate(R.id.asset_action_to_income)
        }
        model.showData {
            dataBinding.tvPaymentSettled.text = it.restWithdraw.formatDecimal()
            dataBinding.tvWithdrawnPayment.text = it.cashedOutMoney.formatDecimal()
            dataBinding.tvPointBalance.text = it.beingSettledMoney.formatDecimal()
            for (bean in items) {
                // Indexes 1 and 2 get bare point figures, while 0 and 3 get "¥" followed by the
                // formatted amount.
                when (items.indexOf(bean)) {
                    0 -> {
                        bean.info = "今日收入"
                        bean.content = "¥" + it.todayIncomeMoney.formatDecimal()
                    }
                    1 -> {
                        bean.info = "累计收益"
                        bean.content = it.promoteJifen.formatDecimal()
                    }
                    2 -> {
                        bean.info = "剩余额度"
                        bean.content = it.restCreditJifen.formatDecimal()
                    }
                    3 -> {
                        bean.info = "昨日提现"
                        bean.content = "¥" + it.yestdCashedOut.formatDecimal()
                    }
                }
            }
            // The beans were changed in place, so a full rebind is needed to re-run convert. If
            // this runs before initRecyclerView sets the adapter, the call is skipped, but the
            // first bind still reads the updated beans.
            dataBinding.recyclerView.adapter?.notifyDataSetChanged()
        }


        initRecyclerView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int = R.layout.fragment_asset_manage
}
