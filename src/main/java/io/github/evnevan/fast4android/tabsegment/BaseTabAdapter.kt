/*
 * Subclasses supply count and the two view callbacks. FastTabSegmentLayout calls createView once
 * per tab in setAdapter, calls bindView for every tab on each selection, and calls drawIndicator
 * on every draw after the tabs are drawn.
 */
package io.github.evnevan.fast4android.tabsegment

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/**
 * Supplies the tabs of a [FastTabSegmentLayout]: one view per tab, rebound when the selection
 * changes, and the drawing of the indicator under the selected tab.
 */
abstract class BaseTabAdapter {

    /**
     * FastTabSegmentLayout does not read these colours itself; they are there for subclasses to
     * apply in createView and bindView.
     */
    var selectedColor: Int = Color.parseColor("#333333")

    var normalColor: Int = Color.parseColor("#999999")

    abstract val count: Int

    abstract fun createView(parent: ViewGroup, position: Int, selected: Boolean): View

    abstract fun bindView(view: View, position: Int, selected: Boolean)

    /**
     * Draws the indicator into [indicatorRect], the bottom strip of the tab at [position] moved
     * [positionOffset] of the way towards the next tab.
     */
    open fun drawIndicator(
        canvas: Canvas,
        container: ViewGroup,
        position: Int,
        positionOffsetPixels: Int,
        positionOffset: Float,
        indicatorRect: Rect,
        indicatorPaint: Paint
    ) {
        // The default fills the given rectangle. An override also receives the scroll position and
        // offsets, so it can draw something else, e.g. a narrower line.
        canvas.drawRect(indicatorRect, indicatorPaint)
    }
}
