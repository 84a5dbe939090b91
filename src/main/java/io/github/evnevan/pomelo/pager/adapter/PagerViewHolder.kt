/*
 * Extends RecyclerView.ViewHolder with child-view lookups by id that are cached per holder, plus
 * setters that fetch a view through that cache and change it.
 */
package io.github.evnevan.pomelo.pager.adapter

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

/**
 * 自己实现的ViewHolder
 *
 */
open class PagerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
  /**
   * Maps view id to child view, filled lazily by findView for the holder's lifetime.
   */
  private val views = SparseArray<View>()

  @Suppress("UNCHECKED_CAST")
  fun <T : View> findView(@IdRes viewId: Int): T {
    var childView = views[viewId]

    // A miss, or a null stored for an id absent from itemView, searches itemView again.
    if (childView == null) {
      childView = itemView.findViewById<View>(viewId)
      views.put(viewId, childView)
    }

    // The cast is unchecked, so a wrong type fails where the caller uses the result.
    return childView as T
  }

  fun getImageView(@IdRes viewId: Int) = findView<ImageView>(viewId)

  fun getTextView(@IdRes viewId: Int) = findView<TextView>(viewId)

  fun setText4(@IdRes viewId: Int, text: CharSequence): PagerViewHolder {
    val tv = getTextView(viewId)
    tv.text = text
    return this
  }

  fun setBackgroundResource2(@IdRes viewId: Int, @DrawableRes resId: Int): PagerViewHolder {
    val view = findView<View>(viewId)
    view.setBackgroundResource(resId)
    return this
  }

  fun setVisible(@IdRes viewId: Int, visible: Boolean) {
    val view = findView<View>(viewId)
    // GONE rather than INVISIBLE, so a hidden view takes no layout space.
    val visibility = if (visible) View.VISIBLE else View.GONE
    view.visibility = visibility
  }

  companion object
}
