/*
 * setup builds one vertical icon-and-title child per adapter item. After that, everything runs
 * through currentPosition: setting it restyles every tab and asks the adapter to show the matching
 * fragment. The adapter and container that setup stores are shared by the setter and the click
 * listeners, so no selection has any effect before setup.
 */
package io.github.evnevan.bottomnavlayout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import io.github.evnevan.base.util.DimensionUtils

/**
 * A bottom bar of tabs (icon over title); selecting a tab shows its fragment in the container.
 */
class FastBottomTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var adapter: FastBottomTabAdapter? = null
    private var container: View? = null

    /**
     * Starts at -1 until setup runs. A value is ignored when there is no adapter or it is out of
     * range, so the field keeps the last valid position. Setting the same value again still
     * rebinds the tabs and reruns the fragment transaction.
     */
    var currentPosition: Int = -1
        set(value) {
            val adapter = adapter ?: return
            if (value !in adapter.items.indices) return
            field = value
            // Child i is the tab built for item i, which holds because setup adds exactly one
            // child per item after clearing.
            for (i in 0 until childCount) bindTab(getChildAt(i) as LinearLayout, adapter.items[i], i == value)
            container?.let { adapter.showFragment(it, value) }
        }

    init {
        orientation = HORIZONTAL
    }

    fun setup(adapter: FastBottomTabAdapter, container: View) {
        this.adapter = adapter
        this.container = container
        // Clears the tabs of an earlier setup so that child indices line up with the new items.
        removeAllViews()
        adapter.items.forEachIndexed { i, item ->
            val tab = LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER
                // The icon is 24 dp square. Child 0 is the icon and child 1 the title, the order
                // bindTab reads them in.
                addView(ImageView(context), LayoutParams(DimensionUtils.dp2px(context, 24), DimensionUtils.dp2px(context, 24)))
                addView(TextView(context).apply {
                    text = item.title
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                })
                // Each listener captures its own index i.
                setOnClickListener { currentPosition = i }
            }
            // A width of 0 with weight 1 gives every tab an equal share of the bar.
            addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        // Selecting 0 binds icons and colours and shows the first fragment. With no items, the
        // setter rejects 0 and nothing is shown.
        currentPosition = 0
    }

    /**
     * Only the icon and text colour change with selection; the title text is set once in setup.
     */
    private fun bindTab(tab: LinearLayout, item: FastBottomTabAdapter.TabItem, selected: Boolean) {
        (tab.getChildAt(0) as ImageView).setImageResource(if (selected) item.selectedIcon else item.normalIcon)
        (tab.getChildAt(1) as TextView).setTextColor(if (selected) item.selectedColor else item.normalColor)
    }
}
