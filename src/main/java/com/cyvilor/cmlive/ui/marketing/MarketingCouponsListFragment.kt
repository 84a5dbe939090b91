/*
 * Shows one tab of coupons, picked by an integer passed in the arguments, and lets the user pull
 * to refresh or tap a coupon to open the create/edit screen. `initVariables` copies the argument
 * into the model, starts a first `loadCouponsList`, and registers a refresh listener that runs the
 * same load again. Each load callback clears and refills the shared `coupons` list. It then shows
 * either the empty view or the RecyclerView. The adapter built by `setupAdapter` holds that same
 * list instance, so later refreshes only mutate it in place and notify the adapter.
 */
package com.cyvilor.cmlive.ui.marketing

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.CouponsListaBean
import com.cyvilor.cmlive.common.utils.index.BaseListAdapter
import com.cyvilor.cmlive.common.utils.index.BaseViewHolder
import io.github.evnevan.fast4android.arch.AbstractFragment
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView

class MarketingCouponsListFragment : AbstractFragment<ViewDataBinding>() {

    companion object {

        /**
         * The value is stored under the key "type", which `initVariables` reads back.
         */
        fun newInstance(status: Int): Fragment {
            val fragment = MarketingCouponsListFragment()
            val bundle = Bundle()
            bundle.putInt("type", status)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val model: MarketingModel by viewModels()

    /**
     * The adapter keeps a reference to this exact list, so loads must clear and refill it rather
     * than assign a new list.
     */
    val coupons = mutableListOf<CouponsListaBean>()

    override fun initVariables(savedInstanceState: Bundle?) {
        // `Bundle.getInt` returns 0 for a missing key, so this throws only when the arguments
        // bundle itself is null.
        val type = arguments?.getInt("type") ?: throw NullPointerException()
        // Set before either load call below, so every `loadCouponsList` in this fragment runs
        // after the model already holds the value.
        model.pageNum = type

        // The refresh path repeats the first-load logic but may reuse an existing adapter instead
        // of creating one.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            model.loadCouponsList {
                coupons.clear()
                coupons += it.list
                if (coupons.isEmpty()) {
                    requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.rlContent).visibility = View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.rlContent).visibility = View.VISIBLE
                    val content = requireView().findViewById<RecyclerView>(R.id.rlContent)
                    // The first load may have been empty, so no adapter exists yet
                    if (content.adapter == null) {
                        setupAdapter(content, coupons)
                    } else {
                        // The list was refilled in place, so a full data-set notification is
                        // enough for the existing adapter to redraw.
                        content.adapter!!.notifyDataSetChanged()
                    }
                }
                // Runs for both the empty and non-empty results, so the refresh spinner always
                // stops once the callback fires.
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            }
        }

        // On an empty first result no adapter is created, which is why the refresh callback checks
        // for a null adapter.
        model.loadCouponsList {
            coupons.clear()
            coupons += it.list
            if (coupons.isEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rlContent).visibility = View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.rlContent).visibility = View.VISIBLE
                setupAdapter(requireView().findViewById<RecyclerView>(R.id.rlContent), coupons)
            }
        }
    }

    private fun setupAdapter(view: RecyclerView, list: MutableList<CouponsListaBean>) {
        // `requireContext` inside the adapter needs the fragment to be attached, so the adapter is
        // only built while `isAdded` is true.
        if (isAdded) {
            view.adapter = object : BaseListAdapter<CouponsListaBean>(requireContext(), R.layout.layout_item_marketingcoupons_fragment, list) {
                override fun convert(holder: BaseViewHolder, bean: CouponsListaBean) {
                    // Status 1 gets the highlighted ticket image, primary-coloured text and a
                    // visible count badge. Any other status gets the other ticket image, grey text
                    // and a hidden badge. A non-numeric status makes `toInt` throw.
                    if (bean.status.toInt() == 1) {
                        holder.itemView.findViewById<FastAlphaRoundTextView>(R.id.tvCouponsCount).visibility = View.VISIBLE
                        holder.itemView.findViewById<ImageView>(R.id.ivBg).setImageResource(R.mipmap.ic_ticket_p)
                        holder.itemView.findViewById<TextView>(R.id.tvTag1).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                        holder.itemView.findViewById<TextView>(R.id.tvPrice).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                        holder.itemView.findViewById<TextView>(R.id.tvTag2).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                        holder.itemView.findViewById<TextView>(R.id.tvConditions).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                        holder.itemView.findViewById<TextView>(R.id.tvName).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333))
                        holder.itemView.findViewById<TextView>(R.id.tvTime).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999))
                        holder.itemView.findViewById<TextView>(R.id.tvGetConditions).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999))
                        holder.itemView.findViewById<TextView>(R.id.tvType).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
                    } else {
                        holder.itemView.findViewById<FastAlphaRoundTextView>(R.id.tvCouponsCount).visibility = View.GONE
                        holder.itemView.findViewById<ImageView>(R.id.ivBg).setImageResource(R.mipmap.ic_ticket_n)
                        holder.itemView.findViewById<TextView>(R.id.tvTag1).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_CFCFCF))
                        holder.itemView.findViewById<TextView>(R.id.tvPrice).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_CFCFCF))
                        holder.itemView.findViewById<TextView>(R.id.tvTag2).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_CFCFCF))
                        holder.itemView.findViewById<TextView>(R.id.tvConditions).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_CFCFCF))
                        holder.itemView.findViewById<TextView>(R.id.tvName).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_CFCFCF))
                        holder.itemView.findViewById<TextView>(R.id.tvTime).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_CFCFCF))
                        holder.itemView.findViewById<TextView>(R.id.tvGetConditions).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_CFCFCF))
                        holder.itemView.findViewById<TextView>(R.id.tvType).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999))
                    }

                    // Exactly one of the two tags is visible per row, and INVISIBLE keeps the
                    // hidden tag's space so the row layout does not shift.
                    holder.itemView.findViewById<TextView>(R.id.tvTag1).visibility = if (bean.type == "1") View.VISIBLE else View.INVISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tvTag2).visibility = if (bean.type == "1") View.INVISIBLE else View.VISIBLE

                    holder.itemView.findViewById<TextView>(R.id.tvType).text = if (bean.type == "1") "满减券" else "折扣券"
                    // Type "1" shows `reductionAmount` unchanged. Other types divide
                    // `discountRate` by 10, so a rate of "85" is shown as "8.5".
                    holder.itemView.findViewById<TextView>(R.id.tvPrice).text = if (bean.type == "1") bean.reductionAmount else (bean.discountRate.toDouble() / 10).toString()
                    // Reads "usable once spending reaches" the threshold, for example a threshold
                    // of "100" gives "满100可用".
                    holder.itemView.findViewById<TextView>(R.id.tvConditions).text = "满" + bean.threshold + "可用"
                    holder.itemView.findViewById<TextView>(R.id.tvName).text = bean.name
                    // Reads "valid for N days after claiming", with N taken from `expireDays`.
                    holder.itemView.findViewById<TextView>(R.id.tvTime).text = "有效期：自领取后" + bean.expireDays + "天内"

                    val couponsCount = bean.count
                    // With count "100" and usedCount "30" the badge reads "剩余70张" (70 left). An
                    // empty count or a count of 0 shows "不限制" (unlimited), and `usedCount` is not
                    // read in that case.
                    holder.itemView.findViewById<FastAlphaRoundTextView>(R.id.tvCouponsCount).text = if (couponsCount.isNotEmpty() && couponsCount.toInt() > 0) "剩余" + (couponsCount.toInt() - bean.usedCount.toInt()) + "张" else "不限制"
                    // "0" means no restriction, "1" follow the shop, and "2" share the live room.
                    // Every other value, including unexpected ones, falls through to "comment in
                    // the live room".
                    val getConditions = when (bean.receiverCondition) {
                        "0" -> "不限制"
                        "1" -> "关注店铺"
                        "2" -> "分享直播间"
                        else -> "直播间评论"
                    }
                    holder.itemView.findViewById<TextView>(R.id.tvGetConditions).text = "领取人条件：" + getConditions

                    holder.itemView.setOnClickListener {
                        // Writes into this fragment's own arguments bundle, so "type" travels
                        // along to the next screen. A later tap overwrites "id" and "status". If
                        // arguments is null, nothing is written and navigation receives null.
                        arguments?.putInt("id", bean.id.toInt())
                        arguments?.putInt("status", bean.status.toInt())
                        findNavController().navigate(R.id.action_fragment_marketing_coupons_to_fragment_marketing_coupons_create_edit, arguments)
                    }
                }
            }
        }
        // Runs on every call, even when `isAdded` skipped the adapter, and gives a default
        // vertical list.
        view.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * This layout must contain the swipeRefresh, llEmpty and rlContent views that `initVariables`
     * looks up through `requireView`.
     */
    override fun getLayoutId() = R.layout.fragment_marketing_coupons_list
}
