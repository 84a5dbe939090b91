/*
 * A ScrollView that hands each size change, after the base class has processed it, to one optional
 * callback with the new and old width and height.
 */
package com.cyvilor.cmlive.live.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class FixSoftInputScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    private var resizeListener: ((w: Int, h: Int, oldw: Int, oldh: Int) -> Unit)? = null

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Nothing is called until setOnResizeListener has run, and setting a new listener replaces
        // the old one.
        resizeListener?.invoke(w, h, oldw, oldh)
    }

    fun setOnResizeListener(listener: (w: Int, h: Int, oldw: Int, oldh: Int) -> Unit) {
        this.resizeListener = listener
    }
}
