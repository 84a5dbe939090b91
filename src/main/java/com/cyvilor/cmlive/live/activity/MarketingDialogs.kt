/*
 * Extension functions on the coupon create/edit fragment that each inflate a layout, show it as a
 * full-width bottom CircleDialog through the parent fragment manager, and report the user's choice
 * through a callback before dismissing. The time picker keeps its selection in an IntRef shared
 * with its adapter. The goods dialog writes check state straight into the passed beans and returns
 * the chosen ids as JSON. Each function catches and prints failures raised while the dialog is
 * built, but the listeners run later, outside those try blocks.
 */
package com.cyvilor.cmlive.live.activity

import android.text.InputFilter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.GoodsListItemBean
import com.cyvilor.cmlive.common.utils.index.BaseListAdapter
import com.cyvilor.cmlive.common.utils.index.BaseViewHolder
import com.cyvilor.cmlive.ui.marketing.MarketingCouponsCreateEditFragment
import com.google.gson.Gson
import io.github.evnevan.base.util.DimensionUtils
import kotlinx.android.synthetic.main.layout_item_goodslist.view.*
import kotlinx.android.synthetic.main.marketing_dialog_availabletime.view.recyclerView
import kotlinx.android.synthetic.main.marketing_dialog_conditions.view.*
import kotlinx.android.synthetic.main.marketing_dialog_goodslist.view.*
import kotlinx.android.synthetic.main.marketing_dialog_sennum.view.*
import kotlin.jvm.internal.Ref
import app.util.ToastUtil

/**
 * Confirm passes the current index to confimCallBack even if no row was tapped. With the default
 * element of 3 and fewer than four entries, no row starts highlighted.
 */
fun MarketingCouponsCreateEditFragment.showAvailableTime(title: String, element: Int = 3, data: List<String>, confimCallBack: ((Int) -> Unit)) {

    // Boxed so that the adapter, its click listeners and the confirm handler all read and write
    // one index.
    val selected = Ref.IntRef()
    selected.element = element

    try {

        val viewDia = View.inflate(requireContext(), R.layout.marketing_dialog_availabletime, null)

        viewDia.findViewById<TextView>(R.id.tvTopTitle).text = title

        val builder = com.mylhyl.circledialog.CircleDialog.Builder()
        builder.configDialog(AvailableTimeDialogConfig)
        builder.setBodyView(viewDia, null)
        builder.setWidth(1f)
        val dialog = builder.show(parentFragmentManager)

        viewDia.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // data serves both as the index source and as the rows, so indices match row positions
        // unless strings repeat.
        viewDia.recyclerView.adapter = AvailableTimeAdapter(
            this,
            selected,
            data,
            requireContext(),
            R.layout.layout_item_availabletime,
            data
        )

        //取消
        viewDia.findViewById<TextView>(R.id.tvCancle).setOnClickListener {
            dialog.dismissAllowingStateLoss()
        }
        //确定
        viewDia.findViewById<TextView>(R.id.tvConfim).setOnClickListener {
            confimCallBack(selected.element)
            dialog.dismissAllowingStateLoss()
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }

}

/**
 * Asks for a count. Checking 'have' reveals a field and yields its number, so typing 120 yields
 * 120. 'None', or neither box checked, yields 0.
 */
fun MarketingCouponsCreateEditFragment.showSenNum(callback: ((Int) -> Unit)) {

    try {

        val viewDia = View.inflate(requireContext(), R.layout.marketing_dialog_sennum, null)

        val builder = com.mylhyl.circledialog.CircleDialog.Builder()
        builder.configDialog(SenNumDialogConfig)
        builder.setBodyView(viewDia, null)
        builder.setWidth(1f)
        val dialog = builder.show(parentFragmentManager)

        //取消
        viewDia.tvCancle.setOnClickListener {
            dialog.dismissAllowingStateLoss()
        }

        // Checking one box clears the other, so at most one is checked; unchecking a box never
        // checks the other.
        viewDia.cbNone.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewDia.cbHave.isChecked = false
            }
        }

        viewDia.cbHave.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewDia.cbNone.isChecked = false
                viewDia.etRight.visibility = View.VISIBLE
            } else {
                viewDia.etRight.visibility = View.GONE
            }
        }
        // Caps the entry at six characters, so a six-digit count is at most 999999, well within
        // Int.
        viewDia.etRight.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))

        //确定
        viewDia.tvConfim.setOnClickListener {
            // Keeps the dialog open with a prompt when 'have' is chosen but no count was typed.
            if (viewDia.cbHave.isChecked && viewDia.etRight.text.isEmpty()) {
                ToastUtil.show("请输入数量")
                return@setOnClickListener
            }
            callback(if (viewDia.cbHave.isChecked) viewDia.etRight.text.toString().trim().toInt() else 0)
            dialog.dismissAllowingStateLoss()
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Offers four claim conditions. A tap reports a fixed code from 0 to 3 with that option's
 * on-screen label, then closes the dialog. Cancel closes without a callback.
 */
fun MarketingCouponsCreateEditFragment.showConditions(callback: ((Int, String) -> Unit)) {

    try {

        val viewDia = View.inflate(requireContext(), R.layout.marketing_dialog_conditions, null)

        val builder = com.mylhyl.circledialog.CircleDialog.Builder()
        builder.configDialog(ConditionsDialogConfig)
        builder.setBodyView(viewDia, null)
        builder.setWidth(1f)
        val dialog = builder.show(parentFragmentManager)


        viewDia.tvConditionsNone.setOnClickListener {
            callback(0, viewDia.findViewById<TextView>(R.id.tvConditionsNone).text.toString())
            dialog.dismissAllowingStateLoss()
        }

        viewDia.tvConditionsAttention.setOnClickListener {
            callback(1, viewDia.findViewById<TextView>(R.id.tvConditionsAttention).text.toString())
            dialog.dismissAllowingStateLoss()
        }

        viewDia.tvConditionsShare.setOnClickListener {
            callback(2, viewDia.findViewById<TextView>(R.id.tvConditionsShare).text.toString())
            dialog.dismissAllowingStateLoss()
        }

        viewDia.tvConditionsCommentary.setOnClickListener {
            callback(3, viewDia.findViewById<TextView>(R.id.tvConditionsCommentary).text.toString())
            dialog.dismissAllowingStateLoss()
        }

        viewDia.tvConditionsCancle.setOnClickListener {
            dialog.dismissAllowingStateLoss()
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }
}


/**
 * Shows goods as a checklist. readOnly disables every checkbox and makes confirm close without
 * calling back. Otherwise confirm reports the checked ids as a JSON int array plus a summary
 * label. Check state lives in each bean's isCheck, so it persists in the caller's list.
 */
fun MarketingCouponsCreateEditFragment.showGoodsList(data: List<GoodsListItemBean>, readOnly: Boolean = false, relatedProducts: String = "", callback: ((String, String) -> Unit)) {

    try {

        // Pre-checks items whose id matches a whole number in relatedProducts.
        if (relatedProducts.isNotEmpty()) {
            // Splitting on non-digit runs pulls out each number, so '[12,35]' yields '', '12',
            // '35' and '', and only ids exactly equal to 12 or 35 end up checked. Every other item
            // is unchecked. With an empty string the existing isCheck values stay.
            val relatedIds = relatedProducts.split(Regex("\\D+"))
            data.forEach {
                it.isCheck = relatedIds.contains(it.id)
            }
        }

        val viewDia = View.inflate(requireContext(), R.layout.marketing_dialog_goodslist, null)

        if (data.isEmpty()) {
            viewDia.llGoodsEmpty.visibility = View.VISIBLE
            viewDia.goodsRecyclerView.visibility = View.GONE
        } else {
            viewDia.llGoodsEmpty.visibility = View.GONE
            viewDia.goodsRecyclerView.visibility = View.VISIBLE
        }

        // Fraction given to setMaxHeight: 0.49 for the empty view, 0.35 for one row and 0.62
        // otherwise.
        val percent = when {
            data.isEmpty() -> {
                0.49f
            }
            data.size == 1 -> {
                0.35f
            }
            else -> 0.62f
        }

        val builder = com.mylhyl.circledialog.CircleDialog.Builder()
        builder.configDialog(GoodsListDialogConfig)
        builder.setBodyView(viewDia, null)
        builder.setWidth(1f)
        builder.setMaxHeight(percent)
        val dialog = builder.show(parentFragmentManager)

        viewDia.goodsRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        val adapter = object : BaseListAdapter<GoodsListItemBean>(
            requireContext(),
            R.layout.layout_item_goodslist,
            data
        ) {
            // Runs on every bind, including recycled holders, so listeners are reattached for the
            // current bean before its check state is applied.
            override fun convert(holder: BaseViewHolder, bean: GoodsListItemBean) {
                Glide.with(this@showGoodsList)
                    .load(bean.coverPic)
                    .placeholder(R.mipmap.icon_default)
                    .error(R.mipmap.icon_default)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(DimensionUtils.dp2px(3))))
                    .into(holder.itemView.ivGoodsIcon)

                // In read-only mode no listeners are set, so neither row taps nor checkbox changes
                // alter any bean.
                if (!readOnly) {
                    holder.itemView.setOnClickListener(GoodsItemClickListener(holder))
                    holder.itemView.cbGoodsCheck.setOnCheckedChangeListener { _, isChecked ->
                        holder.itemView.cbGoodsCheck.isChecked = isChecked
                        bean.isCheck = isChecked
                        // Keeps the select-all box in sync; setting it fires its listener.
                        viewDia.cbGoodsAll.isChecked = data.filter { it.isCheck }.size == data.size
                    }
                }

                // If a recycled box held a different value, this fires the new listener with the
                // bean's own value, so the bean is unchanged and only the select-all box is
                // resynced.
                holder.itemView.cbGoodsCheck.isChecked = bean.isCheck
                holder.itemView.cbGoodsCheck.isEnabled = !readOnly
                holder.itemView.tvGoodsName.text = bean.name
                holder.itemView.tvGoodsKucun.text = "库存" + bean.inventory
                // Falls back to price when promotionPrice is empty or '0'. For example,
                // promotionPrice '0' with price '59' shows ￥59.
                holder.itemView.tvGoodsPrice.text = "￥" + (if (bean.promotionPrice.isNotEmpty() && bean.promotionPrice != "0") bean.promotionPrice else bean.price)
            }
        }

        // Set before the select-all listener is attached, so this first sync changes no bean. An
        // empty list counts as all selected.
        viewDia.cbGoodsAll.isChecked = data.filter { it.isCheck }.size == data.size

        viewDia.goodsRecyclerView.adapter = adapter

        viewDia.cbGoodsAll.isEnabled = !readOnly
        viewDia.cbGoodsAll.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked && data.any { !it.isCheck }) return@setOnCheckedChangeListener
            data.forEach {
                it.isCheck = isChecked
            }
            adapter.notifyDataSetChanged()
        }

        //取消
        viewDia.findViewById<TextView>(R.id.tvGoodsCancle).setOnClickListener {
            dialog.dismissAllowingStateLoss()
        }

        //确定
        viewDia.tvGoodsConfim.setOnClickListener {
            if (!readOnly) {
                val selectProduct = data.filter {
                    it.isCheck
                }
                // Two of five checked gives '已选2', and all five gives '全部商品'. An empty list also
                // gives '全部商品', with '[]'.
                val selectText = if (selectProduct.size != data.size) "已选" + selectProduct.size else "全部商品"
                // String ids become Ints, so '12' and '35' give '[12,35]', the shape that the
                // relatedProducts parsing above reads back.
                val list = Gson().toJson(selectProduct.map { it.id.toInt() })
                callback(list, selectText)
            }
            dialog.dismissAllowingStateLoss()
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }


}
