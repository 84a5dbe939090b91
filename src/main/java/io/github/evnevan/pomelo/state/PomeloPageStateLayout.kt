/*
 * State views are inflated on first request, added as extra children and kept; showState then sets
 * visibility over all children, telling state views apart from content through the stateViews map.
 */
package io.github.evnevan.pomelo.state

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import io.github.evnevan.pomelo.pager.R

/**
 * Shows its children (the page content) in [PageState.ORIGIN], or the view of another state in
 * their place: loading, empty, or an error with a retry button.
 */
class PomeloPageStateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Keyed by state, so NETWORK_ERROR and LOAD_ERROR each inflate their own copy of the error
     * layout.
     */
    private val stateViews = HashMap<PageState, View>()

    private var onRetry: (() -> Unit)? = null

    var pageState: PageState = PageState.ORIGIN
        private set

    fun setOnRetryListener(listener: () -> Unit) {
        onRetry = listener
    }

    /**
     * The view shown for [state] (created on first use), or null for [PageState.ORIGIN].
     */
    fun getStateView(state: PageState): View? {
        if (state == PageState.ORIGIN) return null
        return stateViews.getOrPut(state) {
            val layout = when (state) {
                PageState.LOADING -> R.layout.evnevan_page_state_loading
                PageState.EMPTY_DATA -> R.layout.evnevan_page_state_empty
                else -> R.layout.evnevan_page_state_error
            }
            // Inflated with this as parent only for layout params, then hidden and added by hand.
            val view = LayoutInflater.from(context).inflate(layout, this, false)
            if (state == PageState.NETWORK_ERROR || state == PageState.LOAD_ERROR) {
                view.findViewById<TextView>(R.id.tvHintMessage).text =
                    if (state == PageState.NETWORK_ERROR) "网络异常，请检查网络" else "加载失败"
                // The click reads onRetry when tapped, so a listener set later still applies.
                view.findViewById<View>(R.id.evnevan_retry).setOnClickListener { onRetry?.invoke() }
            }
            view.visibility = View.GONE
            addView(view)
            view
        }
    }

    fun showState(state: PageState) {
        pageState = state
        val shown = getStateView(state)
        // Example: LOADING shows the loading view, hides other state views with GONE and makes
        // content INVISIBLE, so it keeps its layout space; ORIGIN makes content visible and hides
        // every state view.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = when {
                child === shown -> View.VISIBLE
                stateViews.containsValue(child) -> View.GONE
                state == PageState.ORIGIN -> View.VISIBLE
                else -> View.INVISIBLE
            }
        }
    }
}
