/*
 * Shows a coupon form that either creates a new coupon (id argument 0 or absent) or displays an
 * existing one read-only. The rows come from the `data` list of MineInfoItem and are drawn by an
 * adapter built in setupRecyclerView. Typed text is pushed into MarketingModel fields and mirrored
 * onto the coupon preview card. Arrow rows open pickers whose results update the model, the row
 * text and the preview together. In create mode the goods list loads before the form appears, and
 * the next button either shows model.tipText or saves and pops back. In detail mode
 * loadCouponsDetail fills the rows first, and the title's right button confirms closing or
 * deleting the coupon.
 */
package com.cyvilor.cmlive.ui.marketing

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ToastUtil
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.CouponsDetailBean
import com.cyvilor.cmlive.common.bean.GoodsListItemBean
import com.cyvilor.cmlive.common.bean.MineInfoItem
import com.cyvilor.cmlive.common.utils.index.BaseListAdapter
import com.cyvilor.cmlive.common.utils.index.BaseViewHolder
import com.cyvilor.cmlive.live.activity.showAvailableTime
import com.cyvilor.cmlive.live.activity.showConditions
import com.cyvilor.cmlive.live.activity.showGoodsList
import com.cyvilor.cmlive.live.activity.showSenNum
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mylhyl.circledialog.CircleDialog
import com.mylhyl.circledialog.callback.ConfigButton
import com.mylhyl.circledialog.callback.ConfigText
import com.mylhyl.circledialog.callback.ConfigTitle
import io.github.evnevan.fast4android.arch.AbstractFragment
import kotlinx.android.synthetic.main.fragment_marketing_coupons_create_edit.*
import kotlinx.android.synthetic.main.layout_item_mineinfo_fragment.view.*

/**
 * 创建/营销详情页
 */
class MarketingCouponsCreateEditFragment : AbstractFragment<ViewDataBinding>() {
    // Scoped to this fragment. It holds couponId and every form value that the text watchers and
    // pickers write and that saveCoupon, changeCouponStatus and deleteCoupon then use.
    private val model: MarketingModel by viewModels()

    // Eight rows in a fixed order: 0 type, 1 name, 2 amount or discount, 3 threshold, 4 time, 5
    // total, 6 goods, 7 receiver condition. Other methods address rows by these indexes, and the
    // watcher and click handler dispatch on leftText, so reordering rows or renaming labels breaks
    // both. Rows with an editTextBlock show an EditText that the block configures on every bind;
    // rows with isArrow open a picker on click.
    val data = arrayListOf(
        MineInfoItem(null, rightText = "满减券", leftText = "优惠券类型", isArrow = true),
        MineInfoItem(null,
            leftText = "优惠券名称",
            rightText = "",
            isArrow = false,
            editTextBlock = {
                hint = "7个中文字以内"
                filters = arrayOf(LengthFilter(7))
                inputType = InputType.TYPE_CLASS_TEXT
            }),
        MineInfoItem(null,
            leftText = "优惠券金额(元)",
            rightText = "",
            isArrow = false,
            editTextBlock = {
                hint = "请输入优惠券金额"
                filters = arrayOf(LengthFilter(6))
                inputType = InputType.TYPE_CLASS_NUMBER
            }),
        MineInfoItem(null,
            leftText = "使用门槛(元)",
            rightText = "",
            isArrow = false,
            editTextBlock = {
                hint = "满指定金额可用"
                filters = arrayOf(LengthFilter(6))
                inputType = InputType.TYPE_CLASS_NUMBER
            }),
        MineInfoItem(null, leftText = "可用时间", rightText = "自领取后30天内", isArrow = true),
        MineInfoItem(null, leftText = "发放总量", rightText = "不限制", isArrow = true),
        MineInfoItem(null, leftText = "适用商品", rightText = "全部商品", isArrow = true),
        MineInfoItem(null, leftText = "领取人条件", rightText = "不限制", isArrow = true)
    )

    override fun getLayoutId(): Int {
        return R.layout.fragment_marketing_coupons_create_edit
    }

    // A missing or 0 id means create mode and any other value means detail mode; with no arguments
    // couponId keeps whatever the model already holds.
    override fun initVariables(savedInstanceState: Bundle?) {
        arguments?.let {
            model.couponId = it.getInt("id", 0)
        }

        tvTitle.text = if (model.couponId == 0) "优惠券创建" else "优惠券详情"

        ivBack.setOnClickListener {
            findNavController().popBackStack()
        }

        if (model.couponId == 0) {
            // The adapter is only built after goods load, so row 6 already has its final text when
            // first drawn. With goods present, all their ids become the default selection as a
            // JSON int array, e.g. ids "12" and "30" give "[12,30]".
            model.loadGoodsList {
                if (it.list.isEmpty()) {
                    data[6].rightText = "暂无商品"
                } else {
                    model.goodsIds = Gson().toJson(it.list.map { item -> item.id.toInt() })
                }
                setupRecyclerView(rlContent, data)
            }

            // While the model reports invalid input, the button is dimmed to 0.6 but stays
            // clickable, so a tap can show the reason held in tipText.
            model.submitEnabled.observe(this, Observer {
                tvNext.alpha = if (it) 1.0f else 0.6f
            })

            // Disables the press-alpha effect so it cannot override the validity alpha set by the
            // observer.
            tvNext.setChangeAlphaWhenPress(false)
            tvNext.setOnClickListener {
                if (!model.submitEnabled.value!!) {
                    ToastUtil.show(model.tipText)
                } else {
                    model.saveCoupon {
                        findNavController().popBackStack()
                    }
                }
            }
        } else {
            // The status argument defaults to 1 and is kept in pageNum. 1 offers "关闭活动"; 2 greys
            // the preview and offers "删除". Any other value also offers "删除", but without the
            // greyed style.
            model.pageNum = arguments?.getInt("status", 1)!!

            // Hides the bottom bar that holds the next button, since detail mode has nothing to
            // submit.
            flBottom.visibility = View.GONE
            // Rows are filled before the adapter is created, so the first bind already shows the
            // detail values and the disabled edit fields.
            model.loadCouponsDetail {
                setDetailData(it)
                setupRecyclerView(rlContent, data)
            }

            tvRight.visibility = View.VISIBLE
            tvRight.text = if (model.pageNum == 1) "关闭活动" else "删除"
            if (model.pageNum == 2) {
                setDisabledStyle()
            }

            tvRight.setOnClickListener {
                showDialog()
            }
        }
    }

    // Greys the preview card: text turns color_CFCFCF, the ticket background changes and the
    // remaining count is hidden. It is applied only when pageNum is 2.
    private fun setDisabledStyle() {
        tvCouponsCount.visibility = View.GONE
        ivBg.setImageResource(R.mipmap.ic_ticket_n)
        tvTag1.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_CFCFCF
            )
        )
        tvPrice.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_CFCFCF
            )
        )
        tvTag2.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_CFCFCF
            )
        )
        tvConditions.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_CFCFCF
            )
        )
        tvName.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_CFCFCF
            )
        )
        tvTime.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_CFCFCF
            )
        )
        tvGetConditions.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_CFCFCF
            )
        )
        tvType.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_999
            )
        )
    }

    // Picks the dialog from the right button's text set in initVariables. "关闭活动" confirms closing
    // through changeCouponStatus; any other text confirms deletion through deleteCoupon. Both pop
    // back only from the model's callback.
    private fun showDialog() {
        if (tvRight.text == "关闭活动") {
            val builder = CircleDialog.Builder()
            builder.setWidth(0.74F)
            builder.setTitle("是否关闭？")
            builder.configTitle(ConfigTitle {
                it.textColor = ContextCompat.getColor(requireContext(), R.color.color_666666)
                it.padding = intArrayOf(28, 18, 28, 3)
                it.textSize = Gravity.CENTER
            })
            builder.setText("关闭后，已领取的用户不受影响 后续用户无法领取")
            builder.configText(ConfigText {
                it.textColor = ContextCompat.getColor(requireContext(), R.color.color_333)
                it.padding = intArrayOf(28, 0, 28, 18)
            })
            // The negative button has no listener of its own.
            builder.setNegative("暂不关闭", null as View.OnClickListener?)
            builder.configNegative(ConfigButton {
                it.textColor = ContextCompat.getColor(requireContext(), R.color.color_333)
            })
            builder.setPositive("是", View.OnClickListener {
                model.changeCouponStatus {
                    findNavController().popBackStack()
                }
            })
            builder.configPositive(ConfigButton {
                it.textColor = ContextCompat.getColor(requireContext(), R.color.color_333)
            })
            builder.show(parentFragmentManager)
        } else {
            val builder = CircleDialog.Builder()
            builder.setWidth(0.74F)
            builder.setTitle("提示")
            builder.configTitle(ConfigTitle {
                it.textColor = ContextCompat.getColor(requireContext(), R.color.color_666666)
                it.padding = intArrayOf(28, 18, 28, 3)
                it.textSize = Gravity.CENTER
            })
            builder.setText("是否删除？")
            builder.configText(ConfigText {
                it.textColor = ContextCompat.getColor(requireContext(), R.color.color_333)
                it.padding = intArrayOf(28, 0, 28, 18)
            })
            builder.setNegative("否", null as View.OnClickListener?)
            builder.configNegative(ConfigButton {
                it.textColor = ContextCompat.getColor(requireContext(), R.color.color_333)
            })
            builder.setPositive("是", View.OnClickListener {
                model.deleteCoupon {
                    findNavController().popBackStack()
                }
            })
            builder.configPositive(ConfigButton {
                it.textColor = ContextCompat.getColor(requireContext(), R.color.color_333)
            })
            builder.show(parentFragmentManager)
        }
    }

    // Maps the detail bean onto both the rows and the preview card. Type "1" is treated as a
    // full-reduction coupon, and every other type as a discount whose discountRate is in tenths,
    // e.g. "85" shows "8.5". Each edit row's block is reassigned to fill in the stored value and
    // disable editing.
    private fun setDetailData(bean: CouponsDetailBean) {
        data[0].rightText = if (bean.type == "1") "满减券" else "折扣券"
        data[1].apply {
            editTextBlock = {
                setText(bean.name)
                isEnabled = false
            }
        }
        data[2].apply {
            editTextBlock = {
                setText(if (bean.type == "1") bean.reductionAmount else (bean.discountRate.toDouble() / 10).toString())
                isEnabled = false
            }
        }
        data[3].apply {
            editTextBlock = {
                setText(bean.threshold)
                isEnabled = false
            }
        }
        // An empty expireDays is shown as no limit.
        data[4].rightText = if (bean.expireDays.isNotEmpty()) "自领取后${bean.expireDays}天内" else "不限制"
        // An empty or zero count means unlimited; otherwise the remainder is count minus
        // usedCount, e.g. count "100" and usedCount "35" give "剩余65张".
        data[5].rightText =
            if (bean.count.isNotEmpty() && bean.count.toInt() > 0) "剩余${bean.count.toInt() - bean.usedCount.toInt()}张" else "不限制"
        data[6].rightText =
            if (bean.relatedProducts.isNotEmpty()) {
                // relatedProducts holds a JSON int array and only its size is shown, e.g.
                // "[3,8,9]" gives "已选3". An empty string means all goods.
                val type = object : TypeToken<List<Int>>() {}.type
                val list = Gson().fromJson<List<Int>>(bean.relatedProducts, type)
                "已选${list.size}"
            } else {
                "全部商品"
            }
        // Codes "0" to "2" map to their labels, and any other non-empty code is shown as "直播间评论".
        data[7].rightText =
            if (bean.receiverCondition.isNotEmpty()) when (bean.receiverCondition) {
                "0" -> "不限制"
                "1" -> "关注店铺"
                "2" -> "分享直播间"
                else -> "直播间评论"
            } else "不限制"

        tvTag1.visibility = if (bean.type == "1") View.VISIBLE else View.INVISIBLE
        tvTag2.visibility = if (bean.type == "1") View.INVISIBLE else View.VISIBLE
        tvType.text = if (bean.type == "1") "满减券" else "折扣券"
        // Only the discount type sets a tip here; for type "1" tvTips keeps its layout text.
        if (bean.type != "1") {
            tvTips.text = "温馨提示：基于同行数据，优惠折扣力度大于八折，更吸引客户"
        }
        tvPrice.text = if (bean.type == "1") bean.reductionAmount else (bean.discountRate.toDouble() / 10).toString()
        tvConditions.text = "满${bean.threshold}可用"
        tvName.text = bean.name
        tvCouponsCount.text =
            if (bean.count.isNotEmpty() && bean.count.toInt() > 0) "剩余${bean.count.toInt() - bean.usedCount.toInt()}张" else "不限制"
        tvTime.text = "有效期：自领取后${bean.expireDays}天内"
        tvGetConditions.text = "领取人条件：${when (bean.receiverCondition) {
            "0" -> "不限制"
            "1" -> "关注店铺"
            "2" -> "分享直播间"
            else -> "直播间评论"
        }}"
    }

    // Builds a new adapter over list on each call. The isAdded checks skip the work when the model
    // callback arrives after the fragment is detached, where requireContext would throw.
    private fun setupRecyclerView(rlContent: RecyclerView, list: MutableList<MineInfoItem>) {
        if (isAdded) rlContent.adapter = object : BaseListAdapter<MineInfoItem>(
            requireContext(), R.layout.layout_item_mineinfo_fragment, list
        ) {
            override fun convert(holder: BaseViewHolder, bean: MineInfoItem) {
                // An empty rightText hides the right label, leaving room for the EditText on edit
                // rows.
                if (bean.rightText.isNotEmpty()) {
                    holder.itemView.tvRight.visibility = View.VISIBLE
                    holder.itemView.tvRight.text = bean.rightText
                } else {
                    holder.itemView.tvRight.visibility = View.GONE
                }

                // The row's position is found with indexOf, and the divider is hidden only on the
                // last row.
                holder.itemView.view.visibility =
                    if (list.indexOf(bean) == list.size - 1) View.GONE else View.VISIBLE

                (holder.itemView.etRight.tag as? TextWatcher)?.let {
                    // A recycled view still carries the previous row's watcher in its tag.
                    // Removing it first stops that watcher from writing this row's text into
                    // another field.
                    holder.itemView.etRight.removeTextChangedListener(it)
                }
                // The block runs before the new watcher is attached, so setText inside it, as in
                // detail mode, does not trigger model updates.
                if (bean.editTextBlock != null) {
                    holder.itemView.etRight.visibility = View.VISIBLE
                    bean.editTextBlock!!.invoke(holder.itemView.etRight)
                } else {
                    holder.itemView.etRight.visibility = View.GONE
                }

                holder.itemView.tvLeft.text = bean.leftText
                holder.itemView.ivArrow.visibility = if (bean.isArrow) View.VISIBLE else View.GONE
                // Dispatches on the row label, not on position. The "优惠力度(折)" branch can only fire
                // after switchType has put the discount row in place.
                val watcher = object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Runs on every edit. Each branch updates one model field and the preview,
                        // then calls validateInput, which drives submitEnabled and tipText.
                        val content = s.toString().trim()

                        when (bean.leftText) {
                            "优惠券名称" -> {
                                tvName.text = content
                                model.couponName = content
                                model.validateInput()
                            }
                            "使用门槛(元)" -> {
                                // An empty threshold counts as 0 and the preview reads "满0可用".
                                if (content.isNotEmpty()) {
                                    model.threshold = content.toDouble()
                                    tvConditions.text = "满${content}可用"
                                } else {
                                    model.threshold = 0.0
                                    tvConditions.text = "满0可用"
                                }
                                model.validateInput()
                            }
                            "优惠力度(折)" -> {
                                if (content.isNotEmpty()) {
                                    // The discount is stored in tenths, e.g. "8.5" becomes 85.
                                    model.discountRate = (content.toDouble() * 10).toInt()
                                    tvPrice.text = content
                                } else {
                                    model.discountRate = 0
                                    tvPrice.text = "0.0"
                                }
                                model.validateInput()
                            }
                            "优惠券金额(元)" -> {
                                if (content.isNotEmpty()) {
                                    // An empty amount counts as 0.0 and the preview shows "0".
                                    model.amount = content.toDouble()
                                    tvPrice.text = content
                                } else {
                                    model.amount = 0.0
                                    tvPrice.text = "0"
                                }
                                model.validateInput()
                            }
                        }
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }
                }
                holder.itemView.etRight.addTextChangedListener(watcher)
                // Keeps this watcher in the tag so the next bind of this view can remove it.
                holder.itemView.etRight.tag = watcher

                // Keeps a reference to the adapter so the picker callbacks below can notify it.
                val that = this

                holder.itemView.setOnClickListener {
                    // In detail mode, a row click only reaches showDetailGoods and none of the
                    // edit pickers open.
                    if (model.couponId > 0) {
                        showDetailGoods(bean)
                        return@setOnClickListener
                    }
                    when (bean.leftText) {
                        "优惠券类型" -> {
                            // Opens a two-option picker starting at index 0; the chosen index goes
                            // to switchType.
                            this@MarketingCouponsCreateEditFragment.showAvailableTime(
                                "优惠券类型",
                                0,
                                listOf("满减券", "折扣券")
                            ) {
                                switchType(that, it, list)
                            }
                        }
                        "领取人条件" -> {
                            // Stores the picker's index in model.scope and updates row 7 and the
                            // preview with the chosen label.
                            this@MarketingCouponsCreateEditFragment.showConditions { index, content ->
                                model.scope = index
                                list[7].rightText = content
                                that.notifyItemChanged(7)
                                tvGetConditions.text = "领取人条件：${list[7].rightText}"
                            }
                        }
                        "发放总量" -> {
                            // Stores the chosen count in model.validDays; 0 is shown as "不限制" in
                            // both the row and the preview.
                            this@MarketingCouponsCreateEditFragment.showSenNum {
                                model.validDays = it
                                list[5].rightText = if (it == 0) "不限制" else it.toString()
                                tvCouponsCount.text = if (it != 0) "${it}张" else "不限制"
                                that.notifyItemChanged(5)
                            }
                        }
                        "可用时间" -> {
                            // Dropping each option's last character gives the day count, e.g.
                            // "15天" becomes "15", so 15 is stored in model.pageSize.
                            val listData = listOf("3天", "5天", "7天", "15天", "30天", "60天", "180天")
                            this@MarketingCouponsCreateEditFragment.showAvailableTime(
                                title = "可用时间",
                                data = listData
                            ) {
                                val filterTime =
                                    listData[it].substring(0, listData[it].length - 1)
                                model.pageSize = filterTime.toInt()

                                list[4].rightText = "自领取后${listData[it]}内"
                                tvTime.text = "有效期：${list[4].rightText}"
                                that.notifyItemChanged(4)
                            }
                        }
                        "适用商品" -> {
                            // Goods are reloaded on every tap, and the current goodsIds are passed
                            // so the picker shows the existing selection. Its callback returns the
                            // new ids and the row label.
                            model.loadGoodsList {
                                this@MarketingCouponsCreateEditFragment.showGoodsList(
                                    data = it.list,
                                    relatedProducts = model.goodsIds
                                ) { ids, count ->
                                    model.goodsIds = ids
                                    list[6].rightText = count
                                    that.notifyItemChanged(6)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Set after the adapter, and guarded by isAdded for the same reason.
        if (isAdded) rlContent.layoutManager = LinearLayoutManager(requireContext())
    }

    // Only the goods row responds in detail mode. The coupon's goods are converted into
    // GoodsListItemBean with an empty fifth field and the flag true, then shown with a no-op
    // callback.
    private fun showDetailGoods(it: MineInfoItem) {
        if (it.leftText == "适用商品") {
            model.loadCouponsDetailGoods { listBean ->
                val newList = listBean.list.map { item ->
                    GoodsListItemBean(
                        item.coverPic,
                        item.id,
                        item.name,
                        item.price,
                        "",
                        item.senfJifen,
                        item.sendJifen,
                        item.shareMoney,
                        item.typeWay,
                        item.salesVolume,
                        item.inventory,
                        true,
                        item.status
                    )
                }
                this@MarketingCouponsCreateEditFragment.showGoodsList(newList, true) { _, _ ->
                }
            }
        }
    }

    // Index 0 selects full reduction and any other index selects discount; couponType becomes 1 or
    // 2. Row 2 is replaced with a new item rather than changed, so its old edit block and value
    // are dropped. notifyDataSetChanged then rebinds every row.
    private fun switchType(
        that: BaseListAdapter<MineInfoItem>,
        it: Int,
        list: MutableList<MineInfoItem>
    ) {
        if (it == 0) {
            list[0].rightText = "满减券"
            list[2] = MineInfoItem(null, leftText = "优惠券金额(元)", rightText = "", isArrow = false, editTextBlock = {
                hint = "请输入优惠券金额"
                filters = arrayOf(LengthFilter(6))
                inputType = InputType.TYPE_CLASS_NUMBER
            })
            tvTag1.visibility = View.VISIBLE
            tvTag2.visibility = View.INVISIBLE
            tvType.text = "满减券"
            model.couponType = 1
            tvTips.text = "温馨提示：基于同行数据，优惠金额设置为5元或以上，更吸引客户"
        } else {
            list[0].rightText = "折扣券"
            list[2] = MineInfoItem(null, leftText = "优惠力度(折)", rightText = "", isArrow = false, editTextBlock = {
                hint = "请选择折扣力度"
                filters = arrayOf(LengthFilter(3))
            })
            tvTag1.visibility = View.INVISIBLE
            tvTag2.visibility = View.VISIBLE
            tvType.text = "折扣券"
            model.couponType = 2
            tvTips.text = "温馨提示：基于同行数据，优惠折扣力度大于八折，更吸引客户"
        }
        that.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
