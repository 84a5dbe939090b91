/*
 * A custom view that splits its padded height into 27 equal cells and draws one letter centred in
 * each.
 */
package com.cyvilor.cmlive.common.utils.index

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The letter index at the side of a list: A to Z and # from top to bottom.
 */
class IndexBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val letters = ('A'..'Z').map { it.toString() } + "#"

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#666666")
        textAlign = Paint.Align.CENTER
        // 11 scaled pixels converted to pixels, so the size follows the user's font scale.
        textSize = 11 * resources.displayMetrics.scaledDensity
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cell = (height - paddingTop - paddingBottom) / letters.size.toFloat()
        // Ascent is negative, so (cell - ascent - descent) / 2 puts the text's middle at the
        // cell's middle. For example, a bar 270 px tall with no padding gives 10 px cells.
        letters.forEachIndexed { i, letter ->
            val y = paddingTop + cell * i + (cell - paint.ascent() - paint.descent()) / 2
            canvas.drawText(letter, width / 2f, y, paint)
        }
    }
}
