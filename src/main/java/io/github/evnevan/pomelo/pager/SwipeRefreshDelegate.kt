/*
 * Adapts a SwipeRefreshLayout to RefreshController. A swipe calls the registered listener with the
 * layout, finishRefresh stops the spinner, and setRefreshEnabled turns the gesture on or off.
 */
package io.github.evnevan.pomelo.pager

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SwipeRefreshDelegate(
    layout: View
) : RefreshController {
    /**
     * The cast throws ClassCastException for any view that is not a SwipeRefreshLayout.
     */
    private val refreshLayout: SwipeRefreshLayout = layout as SwipeRefreshLayout

    init {
        refreshLayout.setOnRefreshListener {
            // The listener is lateinit, so a swipe before setRefreshListener throws
            // UninitializedPropertyAccessException.
            listener.invoke(refreshLayout)
        }
    }

    private lateinit var listener: (View) -> Unit

    override fun setRefreshListener(listener: (View) -> Unit) {
        this.listener = listener
    }

    override fun finishRefresh() {
        refreshLayout.isRefreshing = false
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        refreshLayout.isEnabled = enabled
    }
}
