/*
 * Flips a goods row's checkbox when the row itself is tapped. The checkbox's own change listener,
 * set in showGoodsList, then updates the item and the select-all box.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View
import com.cyvilor.cmlive.common.utils.index.BaseViewHolder
import kotlinx.android.synthetic.main.layout_item_goodslist.view.*

class GoodsItemClickListener(
    private val holder:BaseViewHolder
): View.OnClickListener {
    override fun onClick(v: View?) {
        val isChecked = !holder.itemView.cbGoodsCheck.isChecked
        holder.itemView.cbGoodsCheck.isChecked = isChecked
    }

}
