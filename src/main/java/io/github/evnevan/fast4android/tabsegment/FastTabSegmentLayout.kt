/*
 * Keeps two kinds of state: selectedPosition says which tab is bound as selected, and
 * scrollPosition with scrollOffset says where the indicator sits. select rebinds the tabs and pins
 * the indicator to one tab. The pager's scroll callbacks move the indicator between tabs.
 * dispatchDraw turns that state into a rectangle under the children and hands it to the adapter.
 * Nothing is selected or drawn until setAdapter has run.
 */
package io.github.evnevan.fast4android.tabsegment

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import io.github.evnevan.base.util.DimensionUtils

/**
 * A row of equally wide tabs from a [BaseTabAdapter] with an indicator under the selected one;
 * tapping a tab selects it and, once [setupWithViewPager] has run, turns the pager to that page.
 */
class FastTabSegmentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var adapter: BaseTabAdapter? = null
    private var viewPager: ViewPager? = null
    private val indicatorRect = Rect()
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#4D3CFF") }
    /**
     * The indicator is a strip 2 dp high along the bottom edge of the layout.
     */
    private val indicatorHeight = DimensionUtils.dp2px(context, 2)
    private var scrollPosition = 0
    private var scrollOffset = 0f
    /**
     * This value is only passed on to drawIndicator; the built-in rectangle uses the fractional
     * offset instead.
     */
    private var scrollOffsetPixels = 0

    var selectedPosition = 0
        private set

    init {
        orientation = HORIZONTAL
        setWillNotDraw(false)
    }

    fun setAdapter(adapter: BaseTabAdapter) {
        this.adapter = adapter
        removeAllViews()
        for (i in 0 until adapter.count) {
            // New tabs are created against the current selectedPosition, which carries over from
            // any earlier adapter.
            val tab = adapter.createView(this, i, i == selectedPosition)
            tab.setOnClickListener { select(i) }
            // A width of 0 with weight 1 makes every tab equally wide.
            addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f).apply { gravity = Gravity.CENTER })
        }
        invalidate()
    }

    fun setupWithViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Called repeatedly while paging. position is the page on the left and positionOffset
            // runs from 0 to 1 towards the next page, e.g. halfway from page 1 to page 2 gives 1
            // and 0.5.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                scrollPosition = position
                scrollOffset = positionOffset
                scrollOffsetPixels = positionOffsetPixels
                invalidate()
            }

            override fun onPageSelected(position: Int) {
                select(position)
            }
        })
        // Matches the tabs to the pager's current page right away.
        select(viewPager.currentItem)
    }

    fun select(position: Int) {
        val adapter = adapter ?: return
        selectedPosition = position
        scrollPosition = position
        // Resets the offset so the indicator snaps to the selected tab until the next scroll
        // callback moves it.
        scrollOffset = 0f
        for (i in 0 until childCount) {
            adapter.bindView(getChildAt(i), i, i == position)
        }
        // The page is set only when it differs. If setting it fires onPageSelected, the repeated
        // select call sees an equal page and stops there.
        viewPager?.takeIf { it.currentItem != position }?.currentItem = position
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // super runs first so the indicator is drawn on top of the tabs.
        super.dispatchDraw(canvas)
        val adapter = adapter ?: return
        // Nothing is drawn when there is no child at scrollPosition, e.g. before any tabs exist.
        val tab = getChildAt(scrollPosition) ?: return
        var left = tab.left.toFloat()
        var right = tab.right.toFloat()
        // The last tab has no next child, so its indicator stays put. Worked example: tabs at
        // 0–100 and 100–200 with offset 0.25 give left 25 and right 125.
        getChildAt(scrollPosition + 1)?.let { next ->
            left += (next.left - tab.left) * scrollOffset
            right += (next.right - tab.right) * scrollOffset
        }
        // The float edges are truncated to ints.
        indicatorRect.set(left.toInt(), height - indicatorHeight, right.toInt(), height)
        adapter.drawIndicator(canvas, this, scrollPosition, scrollOffsetPixels, scrollOffset, indicatorRect, indicatorPaint)
    }
}
