/*
 * Page values live in valueState; previousValue keeps the one before the last step so a failure
 * can roll back. The refresh and load-more controllers are optional, and every call on an absent
 * one is skipped.
 */
package io.github.evnevan.pomelo.pager.load

import io.github.evnevan.pomelo.pager.LoadMoreController
import io.github.evnevan.pomelo.pager.RefreshController

/**
 * Drives paging for a [LoadListener]: a refresh loads the first page (the listener's default
 * value) again, load-more asks for the next page; the page's observer reports back through
 * [loadComplete], [loadEnd] and [loadFail].
 */
class LoadController(
    private val loadMoreController: LoadMoreController?,
    private val refreshController: RefreshController?,
    private val loadListener: LoadListener
) {

    private val valueState = ValueState(loadListener.defaultValue())

    private var previousValue: Any = valueState.defaultValue

    fun pagerValue(): Any = valueState.value

    fun resetPagerValue() {
        valueState.reset()
    }

    fun isFirstPage(pagerValue: Any): Boolean = pagerValue == valueState.defaultValue

    fun setupRefresh() {
        refreshController?.setRefreshListener { refresh() }
    }

    /**
     * Load-more stays off until the first page has arrived.
     */
    fun setupLoadMore() {
        loadMoreController?.setLoadMoreEnabled(false)
        loadMoreController?.setOnLoadMoreListener { loadMore() }
    }

    fun refresh() {
        // Resetting first means a refresh always asks for the default value, whatever page
        // load-more had reached.
        valueState.reset()
        loadListener.onLoad(this, valueState.value, true)
    }

    fun loadMore() {
        // Example: default 1; loadMore sets previousValue 1 and asks for 2; if page 2 fails,
        // loadFail puts 1 back, so the next loadMore asks for 2 again.
        previousValue = valueState.value
        valueState.value = nextValue(previousValue)
        loadListener.onLoad(this, valueState.value, false)
    }

    /**
     * A page arrived: the refresh indicator stops and further pages may be loaded.
     */
    fun loadComplete() {
        refreshController?.finishRefresh()
        loadMoreController?.setLoadMoreEnabled(true)
    }

    /**
     * The page that arrived was the last one.
     */
    fun loadEnd(firstPage: Boolean) {
        // LoadObserver calls loadComplete first, so an empty first page turns load-more on and
        // straight back off; a later last page leaves it on and shows the end instead.
        if (firstPage) {
            loadMoreController?.setLoadMoreEnabled(false)
        } else {
            loadMoreController?.showLoadEnd()
        }
    }

    /**
     * The page failed; a failed further page is asked for again by the next load-more.
     */
    fun loadFail(firstPage: Boolean) {
        refreshController?.finishRefresh()
        if (!firstPage) {
            valueState.value = previousValue
            loadMoreController?.showLoadFail()
        }
    }

    /**
     * Int and Long go up by 1; other types stay as they are.
     */
    private fun nextValue(value: Any): Any = when (value) {
        is Int -> value + 1
        is Long -> value + 1
        else -> value
    }
}
