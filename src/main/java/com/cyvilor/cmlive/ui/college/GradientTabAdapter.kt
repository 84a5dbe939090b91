/*
 * Styles text tabs and draws their selection indicator: the selected tab is bold at 16sp and the
 * others are normal at 14sp. The indicator is a fixed 20dp by 2dp bar, centered on the tab's
 * indicator rectangle and resting on its bottom edge. The paint's shader is set lazily on the
 * first draw.
 */
package com.cyvilor.cmlive.ui.college

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.github.evnevan.base.util.DimensionUtils
import io.github.evnevan.fast4android.tabsegment.TextTabAdapter

internal class GradientTabAdapter(items: List<String>) : TextTabAdapter(items = items) {

    /**
     * Both stops use the same color, so with CLAMP the bar is one solid color wherever it is
     * drawn.
     */
    private val indicatorGradient = LinearGradient(0f, 0f, DimensionUtils.dp2px(20).toFloat(), 0f, intArrayOf(Color.parseColor("#4D3CFF"), Color.parseColor("#4D3CFF")), floatArrayOf(0f, 1f), Shader.TileMode.CLAMP)
    /**
     * One RectF is reused on every draw so the draw pass allocates nothing.
     */
    private val rectF = RectF()

    private val indicatorHalfWidth = DimensionUtils.dp2px(10)

    override fun bindView(view: View, position: Int, selected: Boolean) {
        super.bindView(view, position, selected)
        (view as TextView).apply {
            if (selected) {
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textSize = 16f
            } else {
                typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                textSize = 14f
            }
        }
    }

    /**
     * Sets only the text size, because the bold or normal typeface is applied in bindView.
     */
    override fun createView(parentView: ViewGroup, position: Int, selected: Boolean): View {
        return super.createView(parentView, position, selected).apply {
            (this as TextView).apply {
                textSize = if (selected) {
                    16f
                } else {
                    14f
                }
            }
        }
    }

    override fun drawIndicator(canvas: Canvas, container: ViewGroup, position: Int, nextPosition: Int, positionOffset: Float, indicatorRect: Rect, indicatorPaint: Paint) {
        // The shader is set only once on the shared paint, and a shader that is already present is
        // kept.
        if (indicatorPaint.shader == null) {
            indicatorPaint.shader = indicatorGradient
        }
        // Example: with centerX 200, a density of 3 (10dp = 30px, 2dp = 6px) and bottom 100, the
        // bar is (170, 94, 230, 100).
        rectF.set((indicatorRect.centerX()-indicatorHalfWidth).toFloat(), (indicatorRect.bottom - indicatorHeight).toFloat(), (indicatorRect.centerX()+indicatorHalfWidth).toFloat(), indicatorRect.bottom.toFloat())
        canvas.drawRect(rectF, indicatorPaint)
    }

    private val indicatorHeight = DimensionUtils.dp2px(2)
}
