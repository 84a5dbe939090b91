/*
 * Tracks a footer's load-more state (normal, loading, fail or end) and shows the matching view
 * inside the footer item. A load starts in one of three ways: scrolling to the last item, binding
 * the footer while the state is normal, or tapping the fail view. In each case the state moves to
 * loading before the listener is called. The listener receives this delegate, and the caller later
 * reports the result through showLoadFail, showLoadEnd or reset. setAdapter must be called before
 * any state change, because each change calls refreshItem, which uses the lateinit adapter.
 */
package io.github.evnevan.pomelo.pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.lang.ref.WeakReference

/**
 * 默认的加载更多实现实现
 */
open class LoadMoreDelegate(
    isFirstEnableLoadMore: Boolean = true
) : LoadMoreFooter {
    //监听回调
    var loadMoreListener: ((LoadMoreFooter) -> Unit)? = null
        /**
         * The listener can only be replaced through setOnLoadMoreListener.
         */
        private set
    /**
     * The state starts at normal, so the first bind of the footer while enabled starts a load at
     * once.
     */
    private var state = STATE_NORMAL

    /**
     * This flag is separate from state. showLoadEnd clears it, and reset sets it again only when
     * the state is end.
     */
    private var loadMoreEnabled = isFirstEnableLoadMore

    val isLoadMoreEnabled: Boolean
        get() = loadMoreEnabled

    private lateinit var adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>

    /**
     * 提前多少itemCount开始执行加载更多，默认为0
     */
    val threshold: Int = 0

    override fun setAdapter(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) {
        this.adapter = adapter
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // This guard stops a second load from starting while one is running, and stops any
                // load while disabled.
                if (state == STATE_LOADING || !isLoadMoreEnabled) {
                    return
                }
                // Idle events are ignored. The check runs when a drag or a fling begins.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                    || newState == RecyclerView.SCROLL_STATE_SETTLING
                ) {
                    var isTriggerLoadMore = false
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                        // With 20 items and a threshold of 0, the load starts once the last
                        // visible position is 19 or more.
                        isTriggerLoadMore = lastVisibleItem >= layoutManager.itemCount - 1 - threshold
                    } else if (layoutManager is StaggeredGridLayoutManager) {
                        // The array has one slot per span, because findLastVisibleItemPositions
                        // writes the last visible position for each span.
                        val into = IntArray(layoutManager.spanCount)
                        layoutManager.findLastVisibleItemPositions(into)
                        val lastVisibleItem = into.findMaxPosition()
                        isTriggerLoadMore = lastVisibleItem >= layoutManager.itemCount - 1
                    } else {
                        val lastVisibleItem = (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                        isTriggerLoadMore = lastVisibleItem >= layoutManager.itemCount - 1
                    }
                    if (isTriggerLoadMore) {
                        if (isLoadMoreEnabled && state == STATE_NORMAL) {
                            // The state moves to loading before the listener runs, so scroll
                            // events during the listener call return early.
                            startLoading()
                            loadMoreListener?.invoke(this@LoadMoreDelegate)
                        }
                    }
                }
            }
        })
        WeakReference(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder.itemView
        // While enabled, binding the footer in the normal state starts a load. The listener call
        // is posted to the item view, so it runs after this bind has finished.
        if (loadMoreEnabled) {
            if (state == STATE_NORMAL) {
                state = STATE_LOADING
                holder.itemView.post {
                    loadMoreListener?.invoke(this)
                }
            }
            // Each state shows at most one of the three views, and the normal state hides all of
            // them.
            when (state) {
                STATE_NORMAL -> {
                    setLoadingVisible(viewHolder, false)
                    setLoadFailVisible(viewHolder, false)
                    setLoadEndVisible(viewHolder, false)
                }
                STATE_LOADING -> {
                    setLoadingVisible(viewHolder, true)
                    setLoadFailVisible(viewHolder, false)
                    setLoadEndVisible(viewHolder, false)
                }
                STATE_FAIL -> {
                    setLoadingVisible(viewHolder, false)
                    setLoadFailVisible(viewHolder, true)
                    setLoadEndVisible(viewHolder, false)
                }
                STATE_END -> {
                    setLoadingVisible(viewHolder, false)
                    setLoadFailVisible(viewHolder, false)
                    setLoadEndVisible(viewHolder, true)
                }
                else -> {
                }
            }
        } else {
            // While disabled, the fail and end views are still shown, so the end view stays
            // visible after showLoadEnd turns loading off.
            when (state) {
                STATE_FAIL -> {
                    setLoadingVisible(viewHolder, false)
                    setLoadFailVisible(viewHolder, true)
                    setLoadEndVisible(viewHolder, false)
                }
                STATE_END -> {
                    setLoadingVisible(viewHolder, false)
                    setLoadFailVisible(viewHolder, false)
                    setLoadEndVisible(viewHolder, true)
                }
                else -> {
                    setLoadingVisible(viewHolder, false)
                    setLoadFailVisible(viewHolder, false)
                    setLoadEndVisible(viewHolder, false)
                }
            }
        }
    }

    override fun setOnLoadMoreListener(listener: (LoadMoreFooter) -> Unit) {
        loadMoreListener = listener
    }

    /**
     * Changes only the enabled flag and leaves the state as it is.
     */
    fun updateLoadMoreEnabled(enabled: Boolean) {
        loadMoreEnabled = enabled
        refreshItem()
    }

    /**
     * Unlike updateLoadMoreEnabled, this also returns the state to normal, so a failed or ended
     * footer clears.
     */
    override fun setLoadMoreEnabled(enabled: Boolean) {
        updateLoadMoreEnabled(enabled)
        state = STATE_NORMAL
        refreshItem()
    }

    override fun reset() {
        // Only an end state re-enables loading, because showLoadEnd is what disabled it. A footer
        // disabled through setLoadMoreEnabled(false) stays disabled.
        if (state == STATE_END) {
            loadMoreEnabled = true
        }
        state = STATE_NORMAL
        refreshItem()
    }

    private fun setLoadingVisible(viewHolder: View, visible: Boolean) {
        val loadingView = viewHolder.findViewById<View>(R.id.pomelo_load_more_loading_view)
        // INVISIBLE keeps the view's space in the layout, so the footer's size does not change
        // between states.
        loadingView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun setLoadFailVisible(viewHolder: View, visible: Boolean) {
        val loadFailView = viewHolder.findViewById<View>(R.id.pomelo_load_more_load_fail_view)
        loadFailView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun setLoadEndVisible(viewHolder: View, visible: Boolean) {
        val loadEndView = viewHolder.findViewById<View>(R.id.pomelo_load_more_load_end_view)
        loadEndView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun createView(viewParent: ViewGroup, viewType: Int): View {
        return when (viewType) {
            // 加载更多条目的viewType
            10001 -> {
                // The layout must contain the loading, fail and end ids. The visibility setters
                // and the click setup use findViewById without a null check.
                val view = LayoutInflater.from(viewParent.context)
                    .inflate(layoutId, viewParent, false)
                // Tapping the fail message retries: the footer shows loading and the listener is
                // called.
                view.findViewById<View>(R.id.pomelo_load_more_load_fail_view).setOnClickListener {
                    startLoading()
                    loadMoreListener?.invoke(this)
                }
                view
            }
            else -> throw IllegalArgumentException("not support viewType = $viewType")
        }
    }

    override fun showLoadFail() {
        state = STATE_FAIL
        refreshItem()
    }

    override fun showLoadEnd() {
        // Disabling first means neither scrolling nor binding can start a new load after the end.
        updateLoadMoreEnabled(false)
        state = STATE_END
        refreshItem()
    }

    private fun startLoading() {
        state = STATE_LOADING
        refreshItem()
    }

    /**
     * By default this refreshes position 0. It is open, so a subclass can refresh the footer at
     * another adapter position.
     */
    open fun refreshItem(position: Int = 0) {
        // A null payload asks the adapter to rebind the whole item, which applies the current
        // state again.
        adapter.notifyItemChanged(position, null)
    }

    /**
     * A subclass can supply another layout, as long as it has the same three view ids.
     */
    open val layoutId: Int
        @LayoutRes get() = R.layout.pomelo_item_load_more

    companion object {
        /**
         * 默认
         */
        val STATE_NORMAL = 0x01
        /**
         * 正在加载
         */
        val STATE_LOADING = 0x02

        /**
         * 加载失败
         */
        val STATE_FAIL = 0x03

        /**
         * 没有更多数据
         */
        val STATE_END = 0x04

        // 各列最后可见位置中的最大值
        private fun IntArray.findMaxPosition(): Int {
            return max() ?: this[0]
        }
    }
}
