/*
 * Chainable PagerViewHolder extensions that set a text color or the enabled state by view id, plus
 * a plain-function form of setTextColor.
 */
package com.cyvilor.cmlive.common.ext

import android.content.res.ColorStateList
import android.view.View
import io.github.evnevan.pomelo.pager.adapter.PagerViewHolder

fun PagerViewHolder.setTextColor(viewId:Int,colors:ColorStateList) : PagerViewHolder{
    getTextView(viewId).setTextColor(colors)
    return this
}

fun PagerViewHolder.setEnable(viewId: Int,enabled : Boolean) : PagerViewHolder{
    findView<View>(viewId).isEnabled = enabled
    return this
}

fun setTextColor2(holder: PagerViewHolder, viewId: Int, colors: ColorStateList): PagerViewHolder =
    holder.setTextColor(viewId, colors)
