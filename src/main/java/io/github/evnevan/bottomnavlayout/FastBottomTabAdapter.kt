/*
 * Holds the tab list that FastBottomTabLayout renders and switches fragments for it. The layout
 * calls showFragment with its container on every selection. Items are built with the item block,
 * whose colour setters turn resource ids into colour ints as soon as they are called.
 */
package io.github.evnevan.bottomnavlayout

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The tabs of a [FastBottomTabLayout]; every tab's fragment is added to the container when the bar
 * is set up, the selected one shown and the others hidden.
 */
class FastBottomTabAdapter(
    private val fragmentManager: FragmentManager,
    val items: List<TabItem>
) {

    /**
     * Everything happens in one transaction per call. Items without a fragment are skipped, and a
     * position outside the list leaves every fragment hidden. The container must carry a view id,
     * because fragments are added under that id.
     */
    fun showFragment(container: View, position: Int) {
        val transaction = fragmentManager.beginTransaction()
        items.forEachIndexed { i, item ->
            val fragment = item.fragment ?: return@forEachIndexed
            // The isAdded check keeps repeated selections from adding the same fragment twice. The
            // tag is bottom_tab_ followed by the item's index.
            if (!fragment.isAdded) transaction.add(container.id, fragment, "bottom_tab_$i")
            if (i == position) transaction.show(fragment) else transaction.hide(fragment)
        }
        // Allowing state loss lets a selection commit even after the activity has saved its state.
        transaction.commitAllowingStateLoss()
    }

    /**
     * A tab: title, icons and text colours for the normal and the selected state, and its page.
     */
    class TabItem(val context: Context) {
        /**
         * The private setters mean only the builder-style functions below write these fields.
         */
        var title: String = ""
            private set
        @DrawableRes
        var normalIcon: Int = 0
            private set
        @DrawableRes
        var selectedIcon: Int = 0
            private set
        /**
         * These hold resolved colour ints, not resource ids, and stay 0 until they are set.
         */
        var normalColor: Int = 0
            private set
        var selectedColor: Int = 0
            private set
        var fragment: Fragment? = null
            private set

        fun title(title: String) {
            this.title = title
        }

        fun normalIcon(@DrawableRes icon: Int) {
            normalIcon = icon
        }

        fun selectedIcon(@DrawableRes icon: Int) {
            selectedIcon = icon
        }

        fun normalColor(@ColorRes color: Int) {
            // The colour is resolved right away with the item's context, not each time the tab is
            // bound.
            normalColor = ContextCompat.getColor(context, color)
        }

        fun selectedColor(@ColorRes color: Int) {
            selectedColor = ContextCompat.getColor(context, color)
        }

        fun fragment(fragment: Fragment) {
            this.fragment = fragment
        }
    }

    companion object {
        /**
         * Builds a tab by running the block on a fresh TabItem, e.g. item(ctx) { title("Home");
         * fragment(f) }.
         */
        fun item(context: Context, block: TabItem.() -> Unit): TabItem = TabItem(context).apply(block)
    }
}
