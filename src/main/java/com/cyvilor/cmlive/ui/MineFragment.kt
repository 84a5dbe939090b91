/*
 * Renders the shop owner's profile page: the shop header, today's two amounts, the order counters
 * and three grids of function tiles. Each onResume rebuilds the live and shop grids and asks
 * MineModel for the mini profile, the order counts and the shop info, and each callback writes
 * straight into the binding. The shop-info result is also stored back into UserRepository's
 * loginBean and userType, and its progressStatus chooses between the order area and an
 * authentication prompt. Tile clicks are handled inside the adapter that setupFunctionList builds,
 * and each one starts an activity from AppContext.CONTEXT, some only after AuthDialogUtil's check
 * passes.
 */
package com.cyvilor.cmlive.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.app.UrlConfig
import com.cyvilor.cmlive.common.bean.LoginBean
import com.cyvilor.cmlive.common.bean.MineFuncationBean
import com.cyvilor.cmlive.common.ext.callPhone
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.utils.AuthDialogUtil
import com.cyvilor.cmlive.common.utils.DecimalFormatUtil
import com.cyvilor.cmlive.common.utils.PageRouter
import com.cyvilor.cmlive.common.utils.index.BaseListAdapter
import com.cyvilor.cmlive.common.utils.index.BaseViewHolder
import com.cyvilor.cmlive.common.widget.BorderTransformation
import com.cyvilor.cmlive.databinding.ShopHomeBinding
import com.cyvilor.cmlive.live.activity.AnnounceContainerActivity
import com.cyvilor.cmlive.live.activity.LiveAnalysisActivity
import com.cyvilor.cmlive.ui.asset.AssetManageActivity
import com.cyvilor.cmlive.ui.goods.GoodsActivity
import com.cyvilor.cmlive.ui.marketing.MarketingActivity
import com.cyvilor.cmlive.ui.mine.MineActivity
import com.cyvilor.cmlive.ui.mine.MineModel
import com.cyvilor.cmlive.ui.order.OrderActivity
import com.cyvilor.cmlive.ui.order.OrderFragment
import com.cyvilor.cmlive.ui.webview.WebviewActivity
import app.util.AppContext
import io.github.evnevan.base.util.DimensionUtils
import io.github.evnevan.fast4android.arch.AbstractFragment
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView

class MineFragment : AbstractFragment<ShopHomeBinding>() {
    /**
     * Scoped to the hosting activity, so every fragment of that activity shares this MineModel
     * instance.
     */
    private val model: MineModel by activityViewModels()

    /**
     * Positions matter: the loadOrderCount callback writes counts to indices 0, 1 and 2 by
     * position, and the click handler sends order types 0, 1 and 2 for these titles. Reordering
     * this list breaks both mappings. The items are updated in place rather than replaced.
     */
    var orderFunctions = listOf(
        MineFuncationBean(R.mipmap.ic_evaluated, title = "全部订单"),
        MineFuncationBean(R.mipmap.ic_payment, title = "待发货"),
        MineFuncationBean(R.mipmap.ic_received, title = "待收货")
    )
        private set
    private val liveFunctions = listOf(
        MineFuncationBean(R.mipmap.ic_livedata, title = "直播数据"),
        MineFuncationBean(R.mipmap.ic_livedata_new, title = "营销互动"),
        MineFuncationBean(title = "直播预告")
    )
    private val shopFunctions = listOf(
        MineFuncationBean(R.mipmap.ic_shopwindow, title = "商品橱窗"),
        MineFuncationBean(R.mipmap.ic_withdraw, title = "资产管理"),
        MineFuncationBean(R.mipmap.ic_transfee, title = "运费模版"),
        MineFuncationBean(R.mipmap.ic_service, title = "联系客服")
    )

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun initVariables(bundle: Bundle?) {
    }

    /**
     * Requires UserRepository.instance.loginBean to be non-null when the callback runs, because
     * the !! throws otherwise. Null shop fields become "" so that showShopProfile can fall back
     * from an empty shop name to the mobile number.
     */
    private fun observeShopInfo() {
        model.loadShopInfo {
            val loginBean = UserRepository.instance.loginBean!!
            loginBean.shopName = it.shopInfo.shopName ?: ""
            loginBean.mobile = it.shopInfo.mobile ?: ""
            loginBean.shop_logo = it.shopInfo.logoUrl ?: ""
            loginBean.hideAudience = it.hideAudience
            // The edited bean is assigned back through the repository's setter before the profile
            // is drawn.
            UserRepository.instance.loginBean = loginBean
            UserRepository.instance.userType = it.shopInfo.progressStatus
            showShopProfile(loginBean)
            // Status 1 shows the order statistics with a 6dp top margin, and statuses 2 to 4 show
            // the auth prompt with their own message, button text and title. Any other value
            // changes no visibility, so the views keep whatever the previous call left.
            when (it.shopInfo.progressStatus) {
                1 -> {
                    dataBinding.apply {
                        (clOrder.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                            DimensionUtils.dp2px(6)
                        clNum.visibility = View.VISIBLE
                        tvMyOrder.visibility = View.VISIBLE
                        rlOrder.visibility = View.VISIBLE
                        tvState.visibility = View.GONE
                        tvAuth.visibility = View.GONE
                    }
                }
                2 -> {
                    // The empty third argument hides tvStateTitle, so the not-yet-verified state
                    // shows no status title.
                    showAuthStatus("请先完成实名认证，视播将为你提供强大的直播功能、多渠道商品及分润、营销能力", "实名认证", "")
                }
                3 -> {
                    showAuthStatus("申请已受理，我们将在1个工作日以内完成审核", "查看认证信息", "审核中")
                }
                4 -> {
                    showAuthStatus("信息未通过审核，查看原因后重新上传", "重传资料", "认证失败")
                }
            }
        }
    }

    /**
     * Runs on every resume, so each visit rebuilds the live and shop adapters and issues all three
     * model loads again.
     */
    private fun observeViewModel() {
        setupFunctionList(dataBinding.rlLive, liveFunctions)
        setupFunctionList(dataBinding.rlShop, shopFunctions)

        dataBinding.openShop.setOnClickListener(MineActivityClickListener)

        // Both amounts use the same "0.##" pattern and go through DecimalFormatUtil.format3.
        model.loadMiniProfile {
            val priceFormat = "0.##"
            dataBinding.tvProprietarySales.text = DecimalFormatUtil.format3(priceFormat, it.todZyAmount)
            dataBinding.tvCommissionIncome.text = DecimalFormatUtil.format3(priceFormat, it.todShareAmount)
        }

        model.loadOrderCount {
            // A null result leaves the order grid untouched. A null field keeps that tile's
            // previous number, because only non-null counts overwrite it.
            if (it != null) {
                it.allCount?.let { count -> orderFunctions[0].number = count }
                it.notSendCount?.let { count -> orderFunctions[1].number = count }
                it.notReceiveCount?.let { count -> orderFunctions[2].number = count }
                // The order grid gets its adapter only here, so it has no adapter until the first
                // non-null count result arrives.
                setupFunctionList(dataBinding.rlOrder, orderFunctions)
            }
        }

        observeShopInfo()
    }


    /**
     * If checkNeedShowAuthDialog returns false, nothing opens. Otherwise the "entrance_page" route
     * opens with an empty parameter map. The freight-template tile already runs the same check
     * before calling this, so that path checks twice.
     */
    private fun openEntrance() {
        if (!AuthDialogUtil.checkNeedShowAuthDialog(requireContext(), parentFragmentManager)) {
            return
        }
        val params: HashMap<String, Any> = HashMap()
        PageRouter.openPage(this, requireContext(), "entrance_page", params)
    }

    /**
     * The hidden flag is not checked, so shop info reloads both when the fragment is hidden and
     * when it is shown.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        observeShopInfo()
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        observeViewModel()
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Both the placeholder and the error image are the default head picture. The logo gets a 1dp
     * border in #ccffffff, which is white with an alpha of 0xcc.
     */
    private fun showShopProfile(loginBean: LoginBean) {
        Glide.with(this).load(loginBean.shop_logo)
            .error(R.mipmap.ic_headpic_n)
            .placeholder(R.mipmap.ic_headpic_n)
            .apply(
                RequestOptions.bitmapTransform(
                    BorderTransformation(
                        requireContext(),
                        DimensionUtils.dp2px(1),
                        Color.parseColor("#ccffffff")
                    )
                )
            )
            .into(dataBinding.ivShopIcon)
        // The name is read from the repository's loginBean rather than from the parameter. A blank
        // shop name falls back to the mobile number.
        UserRepository.instance.loginBean!!.run {
            dataBinding.tvShopName.text =
                if (shopName.isNotEmpty()) shopName else mobile
        }
        dataBinding.tvInfo.text = "ID：${loginBean.uid}"
    }

    /**
     * Reverses what status 1 sets: the order area is hidden and the top margin becomes 15dp.
     * Whatever the status, the button opens the registration web page.
     */
    private fun showAuthStatus(state: String, authText: String, stateTitle: String) {
        dataBinding.apply {
            (clOrder.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                DimensionUtils.dp2px(15)
            clNum.visibility = View.GONE
            tvMyOrder.visibility = View.GONE
            rlOrder.visibility = View.GONE

            tvState.visibility = View.VISIBLE
            tvAuth.visibility = View.VISIBLE
            tvStateTitle.visibility = if (stateTitle.isNotEmpty()) View.VISIBLE else View.GONE

            tvStateTitle.text = stateTitle
            tvState.text = state
            tvAuth.text = authText
            tvAuth.setOnClickListener {
                WebviewActivity.start(requireContext(), UrlConfig.instance.getRegisterAppUrl(), "注册")
            }
        }
    }

    /**
     * Creates a fresh adapter over the list passed in on every call. The four-column grid fits the
     * four shop tiles in one row and leaves one column empty for the three-tile order and live
     * lists.
     */
    private fun setupFunctionList(recyclerView: RecyclerView, list: List<MineFuncationBean>) {
        recyclerView.adapter = object :
            BaseListAdapter<MineFuncationBean>(requireContext(), R.layout.layout_item_minefragment, list) {
            override fun convert(holder: BaseViewHolder, bean: MineFuncationBean) {
                holder.itemView.findViewById<ImageView>(R.id.ivIcon).setImageResource(bean.icon)
                // The badge shows only for a non-empty number above zero. For example, "0" hides
                // it and "5" shows it. toInt throws NumberFormatException for a non-numeric
                // string.
                holder.itemView.findViewById<FastAlphaRoundTextView>(R.id.tvNumber).visibility =
                    if (bean.number.isNotEmpty() && bean.number.toInt() > 0) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                holder.itemView.findViewById<FastAlphaRoundTextView>(R.id.tvNumber).text = bean.number
                holder.itemView.findViewById<TextView>(R.id.tvTitle).text = bean.title

                holder.itemView.setOnClickListener {
                    // Clicks are dispatched on the display title, so renaming a title in the lists
                    // above silently disables its action.
                    when (bean.title) {
                        "商品橱窗" -> {
                            // The goods window opens only when the auth check returns true.
                            // Otherwise the check decides what the user sees.
                            if (AuthDialogUtil.checkNeedShowAuthDialog(
                                    this@MineFragment.requireContext(),
                                    this@MineFragment.parentFragmentManager
                                )
                            ) {
                                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
                                // from AppContext.CONTEXT rather than from an Activity context.
                                // The same applies to each branch below that does this.
                                val intent = Intent(AppContext.CONTEXT, GoodsActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                AppContext.CONTEXT.startActivity(intent)
                            }
                        }
                        "直播预告" -> {
                            if (AuthDialogUtil.checkNeedShowAuthDialog(
                                    this@MineFragment.requireContext(),
                                    this@MineFragment.parentFragmentManager
                                )
                            ) {
                                val intent = Intent(AppContext.CONTEXT, AnnounceContainerActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                AppContext.CONTEXT.startActivity(intent)
                            }
                        }
                        "直播数据" -> {
                            val intent = Intent(AppContext.CONTEXT, LiveAnalysisActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            AppContext.CONTEXT.startActivity(intent)
                        }
                        "营销互动" -> {
                            val intent = Intent(AppContext.CONTEXT, MarketingActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            AppContext.CONTEXT.startActivity(intent)
                        }
                        "资产管理" -> {
                            val intent = Intent(AppContext.CONTEXT, AssetManageActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            AppContext.CONTEXT.startActivity(intent)
                        }
                        "全部订单" -> {
                            val intent = Intent(AppContext.CONTEXT, OrderActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // Order type 0 matches the first tile. The next two branches send 1
                            // and 2 for the not-shipped and not-received tiles.
                            intent.putExtra(OrderFragment.orderTypeKey(), 0)
                            AppContext.CONTEXT.startActivity(intent)
                        }
                        "待发货" -> {
                            val intent = Intent(AppContext.CONTEXT, OrderActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra(OrderFragment.orderTypeKey(), 1)
                            AppContext.CONTEXT.startActivity(intent)
                        }
                        "待收货" -> {
                            val intent = Intent(AppContext.CONTEXT, OrderActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra(OrderFragment.orderTypeKey(), 2)
                            AppContext.CONTEXT.startActivity(intent)
                        }
                        "联系客服" -> {
                            requireActivity().callPhone()
                        }
                        "运费模版" -> {
                            if (AuthDialogUtil.checkNeedShowAuthDialog(
                                    this@MineFragment.requireContext(),
                                    this@MineFragment.parentFragmentManager
                                )
                            ) {
                                // openEntrance repeats this same auth check before routing.
                                openEntrance()
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }

        recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
    }

    /**
     * A singleton that holds no reference to the fragment and starts MineActivity from the
     * application context. It passes the "action" extra so MineActivity knows which screen to
     * open.
     */
    private object MineActivityClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val intent = Intent(AppContext.CONTEXT, MineActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("action", 4097)
            AppContext.CONTEXT.startActivity(intent)
        }
    }
}
