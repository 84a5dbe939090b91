/*
 * Calls for switching load-more on or off, registering its listener, and reporting failure, the
 * end of data, or a reset.
 */
package io.github.evnevan.pomelo.pager

interface LoadMoreController {

    fun setLoadMoreEnabled(enabled: Boolean)

    fun setOnLoadMoreListener(listener: (LoadMoreFooter) -> Unit)

    fun showLoadFail()

    fun showLoadEnd()

    fun reset()
}
