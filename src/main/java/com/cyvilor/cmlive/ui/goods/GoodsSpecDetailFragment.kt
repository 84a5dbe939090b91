/*
 * Shows one editable row per AttributeSkuBean in the activity-scoped GoodsAddModel's skuData, and
 * writes the stock, weight, original price and price fields straight back into those beans as the
 * user types. The save button calls model.saveSku and pops back inside its callback, so navigation
 * waits for that callback. The spec-count view blanks the four values on every bean, then rebuilds
 * the adapter. When model.isEdited is true, the fields are disabled, save and clear only show a
 * toast, and the share and points panels appear. All fields share one filter, and each field keeps
 * its current watcher in its tag.
 */
package com.cyvilor.cmlive.ui.goods

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.AttributeSkuBean
import com.cyvilor.cmlive.common.utils.index.BaseListAdapter
import com.cyvilor.cmlive.common.utils.index.BaseViewHolder
import com.cyvilor.cmlive.databinding.RecyclerSaveBinding

import io.github.evnevan.fast4android.arch.AbstractFragment

import app.util.ToastUtil

class GoodsSpecDetailFragment : AbstractFragment<RecyclerSaveBinding>() {

    /**
     * Scoped to the activity, so the beans edited here are the same instances that other fragments
     * of this activity get from activityViewModels.
     */
    protected val model by activityViewModels<GoodsAddModel>()

    /**
     * The filter holds no state, so this one instance serves every field of every row.
     */
    private val decimalFilter = DecimalInputFilter()

    override fun getLayoutId(): Int = R.layout.fragment_goods_specdetail

    override fun initVariables(savedInstanceState: Bundle?) {
        // The flags are set on the activity's window, not on this fragment, so they remain in
        // effect after this screen is popped.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().popBackStack()
        }
        requireView().findViewById<TextView>(R.id.tvTitle).text = "规格详情"

        val recyclerView = dataBinding.rlContent

        // The adapter reads model.skuData itself rather than a copy, so typed values reach the
        // model without any explicit save step.
        initAdapter(recyclerView, model.skuData)

        dataBinding.saveButton.setOnClickListener {
            if (model.isEdited) {
                ToastUtil.show("选品不可编辑")
            } else {
                model.saveSku {
                    findNavController().popBackStack()
                }
            }
        }

        dataBinding.specNumView.setOnClickListener {
            if (model.isEdited) {
                ToastUtil.show("选品不可编辑")
            } else {
                // Beans are blanked before the adapter is rebuilt, so every rebind writes empty
                // text into the fields while their watchers are detached.
                model.skuData.forEach {
                    it.inventory = ""
                    it.originalPrice = ""
                    it.price = ""
                    it.weight = ""
                }

                // Assigning a fresh adapter rebinds all rows, rather than notifying the old
                // adapter.
                initAdapter(dataBinding.rlContent, model.skuData)
            }
        }
    }

    /**
     * Each field gets the two-decimal filter, pushes its trimmed text into the bean on every
     * change, and is emptied by its delete icon. The watcher is kept as the field's tag, so the
     * next bind of a recycled row can take it off before showing another SKU.
     */
    private fun setupEditTextInput(text: EditText, view: ImageView, onChanged: (String) -> Unit) {
        // Assigning the filters array replaces any filters the field already had, such as a length
        // limit from the layout.
        text.filters = arrayOf(decimalFilter)
        // The tag is overwritten on each bind. The previous watcher must already have been
        // removed, or it would keep writing into the old row's bean.
        text.tag = TextChangedWatcher {
            onChanged(it)
        }.also { text.addTextChangedListener(it) }
        // Clearing goes through setText, so the watcher fires and stores "" in the bean.
        view.setOnClickListener(ClearTextListener(text))
    }

    private fun initAdapter(
        view: RecyclerView,
        skus: List<AttributeSkuBean>
    ) {
        view.adapter = object : BaseListAdapter<AttributeSkuBean>(
            requireContext(),
            R.layout.layout_item_goodsspec_detail,
            skus
        ) {

            override fun convert(
                holder: BaseViewHolder,
                bean: AttributeSkuBean
            ) {
                val itemView = holder.itemView
                // Enabled state is set on every bind because recycled row views keep whatever
                // state they had before.
                val etKucun = itemView.findViewById<EditText>(R.id.etKucun).apply {
                    isEnabled = !model.isEdited
                }
                val etKG = itemView.findViewById<EditText>(R.id.etKG).apply {
                    isEnabled = !model.isEdited
                }
                val etOriginalPrice = itemView.findViewById<EditText>(R.id.etOriginalPrice).apply {
                    isEnabled = !model.isEdited
                }
                val etPrice = itemView.findViewById<EditText>(R.id.etPrice).apply {
                    isEnabled = !model.isEdited
                }
                itemView.findViewById<TextView>(R.id.tvSpec).text =
                    "规格${skus.indexOf(bean) + 1}"
                itemView.findViewById<TextView>(R.id.etSpecName).text = bean.skuName
                // These values are written after the last bind's watchers are taken off and before
                // this bind's are attached, so showing them passes through no callback.
                listOf(etKucun, etKG, etOriginalPrice, etPrice).forEach { it.removeTextChangedListener(it.tag as? TextWatcher) }
                etKucun.setText(bean.inventory)
                etKG.setText(bean.weight)
                etOriginalPrice.setText(bean.originalPrice)
                etPrice.setText(bean.price)
                // setOnCheckedChangeListener replaces the listener from the row's last bind. Only
                // changes of checked state trigger it.
                itemView.findViewById<CheckBox>(R.id.cbUpDown)
                    .setOnCheckedChangeListener(UpDownCheckListener(holder))

                setupEditTextInput(
                    itemView.findViewById<EditText>(R.id.etKucun),
                    itemView.findViewById(R.id.ivKucunDelete)
                ) {
                    bean.inventory = it
                }

                setupEditTextInput(
                    itemView.findViewById(R.id.etKG),
                    itemView.findViewById(R.id.ivKGDelete)
                ) {
                    bean.weight = it
                }
                setupEditTextInput(
                    itemView.findViewById(R.id.etOriginalPrice),
                    itemView.findViewById(R.id.ivOriginalPriceDelete)
                ) {
                    bean.originalPrice = it
                }
                setupEditTextInput(
                    itemView.findViewById(R.id.etPrice),
                    itemView.findViewById(R.id.ivPriceDelete)
                ) {
                    bean.price = it
                }

                // When both values are positive, money wins. For example, shareMoney 5 and
                // shareUIntegral 10 shows the money amount.
                if (model.isEdited) {
                    if (bean.shareMoney > 0 || bean.shareUIntegral > 0) {
                        val isMoney = bean.shareMoney > 0
                        itemView.findViewById<TextView>(R.id.tvLiRuiContent).text =
                            if (isMoney) "${bean.shareMoney}元" else "${bean.shareUIntegral}积分"
                    }
                    itemView.findViewById<TextView>(R.id.tvGoumaiContent).text =
                        "${bean.zsjifen}积分"

                    itemView.findViewById<ConstraintLayout>(R.id.clLiRui).visibility = View.VISIBLE
                    itemView.findViewById<ConstraintLayout>(R.id.clGoumai).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<ConstraintLayout>(R.id.clLiRui).visibility = View.GONE
                    itemView.findViewById<ConstraintLayout>(R.id.clGoumai).visibility = View.GONE
                }
            }

        }

        view.layoutManager = LinearLayoutManager(requireContext())
    }

    /** Rejects further input once the existing text already has two decimal places. */
    class DecimalInputFilter : InputFilter {
        /**
         * An empty string as the return value rejects the typed text, and returning source keeps
         * it. Deletions arrive with an empty source, so they return "" and still go through.
         */
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence {
            if (TextUtils.isEmpty(source)) {
                return ""
            }

            // Only the text already in the field is checked, not the cursor position. At "12.34",
            // a digit is rejected even before the point, while at "12.3" one more digit is
            // accepted.
            val ss = dest.toString().split(".")
            if (ss.size <= 1) {
                return source!!
            }

            if (ss[1].length >= 2) {
                return ""
            } else {
                return source!!
            }
        }

    }

    /**
     * Sets the field to empty text. The field's watcher then passes that empty value on.
     */
    class ClearTextListener(private val text: EditText) : View.OnClickListener {
        override fun onClick(v: View?) {
            text.setText("")
        }
    }

    class TextChangedWatcher(private val callback: (String) -> Unit) : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // Surrounding spaces are trimmed, so the bean gets the trimmed value even though the
            // field still shows them.
            val text = editable.toString().trim()
            callback(text)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Created per bind, and holds the holder so it toggles the sections of whichever row the view
     * shows now.
     */
    class UpDownCheckListener(private val holder: BaseViewHolder) :
        CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            val itemView = holder.itemView
            // Checked hides all four input sections and unchecked shows them. The last branch is
            // written with the condition inverted, but it has the same result.
            itemView.findViewById<ConstraintLayout>(R.id.clKucun).visibility =
                if (isChecked) View.GONE else View.VISIBLE

            itemView.findViewById<ConstraintLayout>(R.id.clKG).visibility =
                if (isChecked) View.GONE else View.VISIBLE

            itemView.findViewById<ConstraintLayout>(R.id.clOriginalPrice).visibility =
                if (isChecked) View.GONE else View.VISIBLE

            itemView.findViewById<ConstraintLayout>(R.id.clPrice).visibility =
                if (!isChecked) View.VISIBLE else View.GONE
        }

    }
}
