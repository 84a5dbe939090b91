/*
 * Binds each time-option string to a row, drawing the row whose position matches the shared
 * selected index in bold dark text on grey and every other row in normal light text on white. Each
 * row gets an AvailableTimeClickListener, which writes a new index into that same IntRef and
 * rebinds all rows, so the dialog that reads the IntRef sees the latest choice.
 */
package com.cyvilor.cmlive.live.activity

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.utils.index.BaseListAdapter
import com.cyvilor.cmlive.common.utils.index.BaseViewHolder
import com.cyvilor.cmlive.ui.marketing.MarketingCouponsCreateEditFragment
import kotlinx.android.synthetic.main.layout_item_availabletime.view.*
import kotlin.jvm.internal.Ref

class AvailableTimeAdapter(

    val fragment: MarketingCouponsCreateEditFragment,

    val selected: Ref.IntRef,

    val list:List<String>,

    context: Context,

    layoutId: Int,

    data: List<String>

) : BaseListAdapter<String>(context, layoutId, data){

    override fun convert(holder: BaseViewHolder?, bean: String) {
        holder?.itemView?.run {
            // Compares against the first index of bean in list, so equal strings share one index
            // and are highlighted together.
            if(selected.element == list.indexOf(bean)){
                tvRoot.setBackgroundResource(R.color.color_F5F5F5)
                tvRoot.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_333))
                tvRoot.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }else{
                tvRoot.setBackgroundResource(R.color.colorWhite)
                tvRoot.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_999))
                tvRoot.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            tvRoot.text = bean
            tvRoot.setOnClickListener(AvailableTimeClickListener(this@AvailableTimeAdapter,bean))
        }
    }
}
