/*
 * Styles a tab strip: the selected tab is bold at 16sp, the others normal at 14sp. The selection
 * indicator is drawn as a short bar instead of the full indicator rectangle. The bar is 20dp wide
 * and 2dp thick, centred at the bottom of the indicator rect and filled through a linear gradient
 * shader.
 */
package com.cyvilor.cmlive.ui.marketing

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

class GradientTabAdapter(list: List<String>) : TextTabAdapter(list) {

    /**
     * Both stops use the same colour, so the bar paints as one solid colour; CLAMP extends the end
     * colours beyond the 20dp span.
     */
    private val gradient = LinearGradient(
        0f,
        0f,
        DimensionUtils.dp2px(20).toFloat(),
        0f,
        intArrayOf(Color.parseColor("#4D3CFF"), Color.parseColor("#4D3CFF")),
        floatArrayOf(0f, 1f),
        Shader.TileMode.CLAMP
    )
    /**
     * Reused on every draw so the indicator doesn't allocate a new rect each frame.
     */
    private val indicatorBounds = RectF()
    private val halfWidth = DimensionUtils.dp2px(10)
    private val indicatorThickness = DimensionUtils.dp2px(2)
    override fun bindView(view: View, index: Int, isSelected: Boolean) {
        super.bindView(view, index, isSelected)
        val textView = view as TextView

        if (isSelected) {
            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

            textView.textSize = 16f
        } else {
            textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            textView.textSize = 14f
        }
    }

    override fun createView(parentView: ViewGroup, index: Int, isSelected: Boolean): View {
        val view = super.createView(parentView, index, isSelected) as TextView
        // Only the size is set here; the matching typeface is applied in bindView.
        view.textSize = if (isSelected) 16f else 14f
        return view
    }

    override fun drawIndicator(
        canvas: Canvas,
        container: ViewGroup,
        position: Int,
        selectedPosition: Int,
        positionOffset: Float,
        indicatorRect: Rect,
        indicatorPaint: Paint
    ) {
        // 设置渐变色
        if (indicatorPaint.shader == null) {
            // Assigned only once; a shader already on the paint is kept.
            indicatorPaint.shader = gradient
        }

        // 绘制短小的指示线
        indicatorBounds.set(
            (indicatorRect.centerX() - halfWidth).toFloat(),
            (indicatorRect.bottom - indicatorThickness).toFloat(),
            (indicatorRect.centerX() + halfWidth).toFloat(),
            indicatorRect.bottom.toFloat()
        )

        // Example: centerX 150px, bottom 120px and density 3 give halfWidth 30 and thickness 6, so
        // the bar spans x 120..180 and y 114..120.
        canvas.drawRect(indicatorBounds, indicatorPaint)
    }

}
