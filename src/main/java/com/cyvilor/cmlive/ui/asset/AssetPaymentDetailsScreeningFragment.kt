/*
 * Builds a filter screen whose choices go straight into the activity-scoped AssetManageModel, so
 * the screen that navigated here reads the same values after returning. Two time pickers set the
 * start and end filters. Two rows of three mutually exclusive check boxes are inflated at runtime,
 * and each row reports the chosen index through a callback. Reset clears the visible state and
 * lets the model clear its stored values. Confirm and Back only navigate up, since each choice is
 * saved as it is made.
 */
package com.cyvilor.cmlive.ui.asset

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.ext.showTime
import io.github.evnevan.fast4android.arch.AbstractFragment
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView

class AssetPaymentDetailsScreeningFragment : AbstractFragment<ViewDataBinding>() {

    /**
     * Scoped to the host activity, so the filter values outlive this fragment and are shared with
     * other fragments of that activity.
     */
    protected val model: AssetManageModel by activityViewModels<AssetManageModel>()

    @SuppressLint("SetTextI18n")
    override fun initVariables(savedInstanceState: Bundle?) {
        // 设置标题和返回按钮
        requireView().findViewById<TextView>(R.id.tvTitle).text = "筛选"
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().navigateUp()
        }

        // 时间选择器
        requireView().findViewById<FastAlphaRoundTextView>(R.id.tvStartTime).setOnClickListener {
            // The picked value is stored in the model and shown in the label beside the button;
            // the end picker below follows the same pattern.
            requireContext().showTime {
                model.filterStart = it
                requireView().findViewById<TextView>(R.id.tvStart).text = it
            }
        }

        requireView().findViewById<FastAlphaRoundTextView>(R.id.tvEndTime).setOnClickListener {
            requireContext().showTime {
                model.filterEnd = it
                requireView().findViewById<TextView>(R.id.tvEndInfo).text = it
            }
        }

        // 储存每个筛选类别最后选中的单选按钮的引用
        var checkBox1: CheckBox? = null
        // Reassigned by the callbacks below so Reset can uncheck the box most recently checked in
        // each row.
        var checkBox2: CheckBox? = null

        // 动态添加筛选项
        addScreeningItem("交易状态", "全部", "待结算", "已结算") { index, checkbox ->
            checkBox1 = checkbox
            // The index is 0, 1 or 2 in row order, so picking the third option stores 2.
            model.queryType = index
        }

        addScreeningItem("积分服务费", "全部", "未扣除服务费", "已扣除服务费") { index, checkbox ->
            checkBox2 = checkbox
            model.queryStatus = index
        }

        // 重置按钮
        requireView().findViewById<FastAlphaRoundTextView>(R.id.tvReset).setOnClickListener {
            // 重置所有状态
            checkBox1?.isChecked = false
            // Unchecking fires the row's listener with false, which only turns the text grey and
            // skips the callback, so the stored values are cleared by resetFilters instead.
            checkBox2?.isChecked = false
            requireView().findViewById<TextView>(R.id.tvStart).text = "请选择时间"
            requireView().findViewById<TextView>(R.id.tvEndInfo).text = "请选择时间"
            model.resetFilters()
        }

        // 確認按鈕
        requireView().findViewById<FastAlphaRoundTextView>(R.id.tvConfim).setOnClickListener {
            // No model update happens here because each selection was written to the model when it
            // was made.
            findNavController().navigateUp()
        }
    }

    /**
     * Inflates one labelled row of three check boxes into the content container; each listener
     * unchecks the other two and reports the checked box's index.
     */
    private fun addScreeningItem(
        info: String,
        screen1: String,
        screen2: String,
        screen3: String,
        onChecked: (Int, CheckBox) -> Unit
    ) {
        // attachToRoot is false, so the parent supplies layout params while the view is added
        // explicitly at the end.
        val inflate =
            layoutInflater.inflate(
                R.layout.layout_asset_screening_item,
                requireView().findViewById<LinearLayout>(R.id.llContent),
                false
            )
        inflate.findViewById<TextView>(R.id.tvInfo).text = info
        inflate.findViewById<CheckBox>(R.id.tvScreen1).text = screen1
        inflate.findViewById<CheckBox>(R.id.tvScreen2).text = screen2
        inflate.findViewById<CheckBox>(R.id.tvScreen3).text = screen3

        // 三个选项互斥，选中时回调其下标与对应的CheckBox
        inflate.findViewById<CheckBox>(R.id.tvScreen1).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // The callback runs before the other two boxes are cleared; their listeners then
                // receive false and only recolour, so no second callback fires.
                onChecked(0, inflate.findViewById(R.id.tvScreen1))
                inflate.findViewById<CheckBox>(R.id.tvScreen2).isChecked = false
                inflate.findViewById<CheckBox>(R.id.tvScreen3).isChecked = false
            }
            // Runs on both check and uncheck, giving the checked box the primary colour and the
            // others grey.
            inflate.findViewById<CheckBox>(R.id.tvScreen1).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (isChecked) R.color.colorPrimary else R.color.color_999
                )
            )
        }

        inflate.findViewById<CheckBox>(R.id.tvScreen2).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                onChecked(1, inflate.findViewById(R.id.tvScreen2))
                inflate.findViewById<CheckBox>(R.id.tvScreen1).isChecked = false
                inflate.findViewById<CheckBox>(R.id.tvScreen3).isChecked = false
            }
            inflate.findViewById<CheckBox>(R.id.tvScreen2).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (isChecked) R.color.colorPrimary else R.color.color_999
                )
            )
        }

        inflate.findViewById<CheckBox>(R.id.tvScreen3).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                onChecked(2, inflate.findViewById(R.id.tvScreen3))
                inflate.findViewById<CheckBox>(R.id.tvScreen1).isChecked = false
                inflate.findViewById<CheckBox>(R.id.tvScreen2).isChecked = false
            }
            inflate.findViewById<CheckBox>(R.id.tvScreen3).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (isChecked) R.color.colorPrimary else R.color.color_999
                )
            )
        }

        // Rows appear in call order, so the first row set up above sits above the second.
        requireView().findViewById<LinearLayout>(R.id.llContent).addView(inflate)
    }

    /**
     * This layout must contain every id looked up above, or the lookups fail at runtime.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_asset_payment_details_screening
    }
}
