/*
 * Binds each spec (AttributeSaveBean) to a row holding a name field, a collapse toggle and its
 * parameter rows, and writes edits straight back into the beans. Text watchers copy what the user
 * types into the bean fields. The parameter checkboxes add to or remove from attr_value and then
 * call GoodsSpecFragment.updateSpecList, which rebuilds the whole adapter so every row is bound
 * again.
 */
package com.cyvilor.cmlive.ui.goods

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.AttributeSaveBean
import com.cyvilor.cmlive.common.bean.AttributeSaveValueBean
import com.cyvilor.cmlive.common.utils.index.BaseListAdapter
import com.cyvilor.cmlive.common.utils.index.BaseViewHolder
import app.util.ToastUtil

class GoodsSpecAdapter(private val model: GoodsAddModel, val fragment: GoodsSpecFragment, private val data: List<AttributeSaveBean>?) :
        BaseListAdapter<AttributeSaveBean>(fragment.requireContext(), R.layout.layout_item_goodsspec, data) {
    override fun convert(holder: BaseViewHolder, bean: AttributeSaveBean) {
        if (data == null) {
            return
        }

        //视图
        holder.itemView.findViewById<TextView>(R.id.tvSpec).text = "规格${(getViewHolderPosition(holder) + 1)}"
        holder.itemView.findViewById<EditText>(R.id.etSpecName).isEnabled = !model.isEdited
        (holder.itemView.findViewById<EditText>(R.id.etSpecName).getTag(R.id.etSpecName) as? TextWatcher)?.let { holder.itemView.findViewById<EditText>(R.id.etSpecName).removeTextChangedListener(it) }
        holder.itemView.findViewById<EditText>(R.id.etSpecName).setText(bean.attr_name)
        val specNameWatcher = object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                bean.attr_name = s.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        }
        holder.itemView.findViewById<EditText>(R.id.etSpecName).addTextChangedListener(specNameWatcher)
        // The watcher is stored in the view's tag under the field's own id, so the next bind can
        // find and remove it.
        holder.itemView.findViewById<EditText>(R.id.etSpecName).setTag(R.id.etSpecName, specNameWatcher)

        //改变列表样式
        holder.itemView.findViewById<CheckBox>(R.id.cbUpDown).setOnCheckedChangeListener { _, isChecked ->
            holder.itemView.findViewById<LinearLayout>(R.id.llParams).visibility = if (isChecked) View.GONE else View.VISIBLE
        }

        //参数列表
        holder.itemView.findViewById<LinearLayout>(R.id.llParams).removeAllViews()
        // The rows are cleared and rebuilt on every bind so they match attr_value exactly.
        if (bean.attr_value.isNotEmpty()) {
            for (realIndex in bean.attr_value.indices) {
                addParamView(holder, bean, realIndex)
            }
        } else {
            (bean.attr_value as ArrayList<AttributeSaveValueBean>).add(AttributeSaveValueBean())
            // An empty spec gets one blank value before its row is built, so every spec shows at
            // least one parameter row; this step and the checkbox handlers rely on attr_value
            // being an ArrayList.
            addParamView(holder, bean)
        }
    }

    /**
     * Appends the row before binding it, so when rows are built in order its child index equals
     * realIndex.
     */
    private fun addParamView(holder: BaseViewHolder, bean: AttributeSaveBean, realIndex: Int = 0) {
        val inflater = LayoutInflater.from(fragment.requireContext())
        val paramsView = inflater.inflate(R.layout.layout_goodsspec_params, holder.itemView.findViewById<LinearLayout>(R.id.llParams), false)
        holder.itemView.findViewById<LinearLayout>(R.id.llParams).addView(paramsView)

        paramsView.findViewById<TextView>(R.id.tvParams).text = "参数"
        paramsView.findViewById<EditText>(R.id.etParams).isEnabled = !model.isEdited //编辑不能操作
        paramsView.findViewById<EditText>(R.id.etParams).setText(bean.attr_value[realIndex].value)
        paramsView.findViewById<EditText>(R.id.etParams).addTextChangedListener(ParamTextWatcher(bean, realIndex))
        // Every row except the last starts checked: with three values, rows 0 and 1 are checked
        // and row 2 is not. The state is set before the listener is attached, so it fires nothing.
        paramsView.findViewById<CheckBox>(R.id.cbRight).isChecked = holder.itemView.findViewById<LinearLayout>(R.id.llParams).indexOfChild(paramsView) != bean.attr_value.size - 1
        paramsView.findViewById<CheckBox>(R.id.cbRight).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Checking adds a blank value only while fewer than five rows exist.
                if (holder.itemView.findViewById<LinearLayout>(R.id.llParams).childCount < 5) {

                    (bean.attr_value as ArrayList<AttributeSaveValueBean>).add(AttributeSaveValueBean())
                    fragment.updateSpecList()
                } else {
                    ToastUtil.show("最多添加5个规格参数")
                }
            } else {
                // Unchecking removes the value at this row's current child index, but never
                // removes the last remaining row.
                if (holder.itemView.findViewById<LinearLayout>(R.id.llParams).childCount > 1) {

                    (bean.attr_value as ArrayList<AttributeSaveValueBean>).removeAt(holder.itemView.findViewById<LinearLayout>(R.id.llParams).indexOfChild(paramsView))
                    fragment.updateSpecList()
                }
            }
        }
    }
}
