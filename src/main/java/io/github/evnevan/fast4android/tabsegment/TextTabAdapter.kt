/*
 * Supplies tab views for a tab segment from a list of strings, one centered TextView per item.
 * createView builds each view with horizontal padding, and bindView later refreshes its text and
 * selection color.
 */
package io.github.evnevan.fast4android.tabsegment

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.github.evnevan.base.util.DimensionUtils
import io.github.evnevan.base.util.setPaddingLeft
import io.github.evnevan.base.util.setPaddingRight

open class TextTabAdapter(items: List<String?>?) : BaseTabAdapter() {
  /**
   * A null list becomes empty, so count is 0 and no tabs are produced.
   */
  private val items = items.orEmpty()

  override val count: Int
    get() = items.size

  override fun bindView(view: View, position: Int, selected: Boolean) {
    // The cast holds only for views made by createView; any other view type throws here.
    view as TextView
    view.text = items[position]
    if (selected) {
      view.setTextColor(selectedColor)
    } else {
      view.setTextColor(normalColor)
    }
  }

  override fun createView(parent: ViewGroup, position: Int, selected: Boolean): View {
    val textView = TextView(parent.context).apply {
      gravity = Gravity.CENTER
      val color = if (!selected) {
        normalColor
      } else {
        selectedColor
      }
      setTextColor(color)

      setPaddingLeft(DimensionUtils.dp2px(context, 16))
      setPaddingRight(DimensionUtils.dp2px(context, 16))
      text = items[position]
    }
    return textView
  }


}
