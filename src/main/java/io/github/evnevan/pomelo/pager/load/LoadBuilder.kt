/*
 * Collects a RecyclerView's adapters, view pool, refresh controller, footer and load listener
 * through chained setters. build() then joins them into one DelegateAdapter with a
 * LinearLayoutManager and, when refresh or load-more is wanted, a LoadController. loadPage and
 * reload pass that controller and its pager value to the LoadListener. setLoadListener must come
 * before build whenever a controller is made, and build must come before loadPage or reload.
 */
package io.github.evnevan.pomelo.pager.load

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.github.evnevan.pomelo.pager.LoadMoreDelegate
import io.github.evnevan.pomelo.pager.LoadMoreFooter
import io.github.evnevan.pomelo.pager.RefreshController
import io.github.evnevan.pomelo.pager.adapter.DelegateAdapter
import io.github.evnevan.pomelo.pager.adapter.LayoutAdapter
import io.github.evnevan.pomelo.pager.adapter.LoadMoreAdapter

/**
 * Sets up [recyclerView] for paging: the adapters given to [setAdapter] in a vertical list, pull
 * to refresh through [refreshController], and a load-more footer ([loadMoreFooter], none when
 * null).
 */
open class LoadBuilder(
  private val recyclerView: RecyclerView,
  refreshController: RefreshController? = null,
  loadMoreFooter: LoadMoreFooter? = LoadMoreDelegate()
) {

  private lateinit var loadListener: LoadListener
  private var dataListener: RefreshController? = refreshController
  private var loadMoreListener: LoadMoreFooter? = loadMoreFooter
  private var viewPool: RecyclerView.RecycledViewPool? = null
  private val adapters = ArrayList<LayoutAdapter>()

  lateinit var loadController: LoadController

  fun setDataListener(dataListener: RefreshController?): LoadBuilder {
    this.dataListener = dataListener
    return this
  }

  fun setViewPool(viewPool: RecyclerView.RecycledViewPool): LoadBuilder {
    this.viewPool = viewPool
    return this
  }

  fun setLoadMoreListener(listener: LoadMoreFooter?): LoadBuilder {
    this.loadMoreListener = listener
    return this
  }

  fun setAdapter(adapter: LayoutAdapter): LoadBuilder {
    adapters.add(adapter)
    return this
  }

  var page: Int = 1
    private set

  fun build(): LoadBuilder {
    // Uses a new pool when none was set, and configureViewPool sees whichever pool is used.
    val viewPool = viewPool ?: RecyclerView.RecycledViewPool()

    configureViewPool(viewPool)
    recyclerView.setRecycledViewPool(viewPool)

    val delegateAdapter = DelegateAdapter()

    val loadMoreAdapter = if (loadMoreListener != null) {
      LoadMoreAdapter(loadMoreListener!!)
    } else {
      null
    }

    // No controller is made when both refresh and footer are absent, so loadPage or reload would
    // then fail on the uninitialised lateinit property.
    if (dataListener != null || loadMoreAdapter != null) {
      loadController = LoadController(loadMoreAdapter, dataListener, loadListener)
    }

    if (dataListener != null) {
      loadController.setupRefresh()
    }

    // Runs before the footer is added, so the user adapters go into delegateAdapter ahead of it.
    val layoutManager = createLayoutManager(
      recyclerView.context.applicationContext,
      recyclerView,
      delegateAdapter
    )

    if (loadMoreAdapter != null) {
      loadController.setupLoadMore()
      delegateAdapter.addAdapter(loadMoreAdapter)
      // The single footer item needs at most one spare view of type 10001.
      viewPool.setMaxRecycledViews(10001, 1)
    }

    recyclerView.layoutManager = layoutManager
    recyclerView.adapter = delegateAdapter

    return this
  }

  fun setLoadListener(loadListener: LoadListener): LoadBuilder {
    this.loadListener = loadListener
    return this
  }

  /**
   * Needs loadController from build. Refresh is false here, unlike in reload.
   */
  fun loadPage() {
    loadListener.onLoad(loadController, loadController.pagerValue(), false)
  }

  fun reload() {
    // Resets the pager value to its default, then loads with refresh true.
    loadController.resetPagerValue()
    loadListener.onLoad(loadController, loadController.pagerValue(), true)
  }

  /**
   * configure view pool
   */
  protected open fun configureViewPool(viewPool: RecyclerView.RecycledViewPool) {
  }

  /**
   * An override must add the adapters to delegateAdapter itself, or the adapters from setAdapter
   * never reach the list.
   */
  protected open fun createLayoutManager(
    context: Context,
    recyclerView: RecyclerView,
    delegateAdapter: DelegateAdapter
  ): RecyclerView.LayoutManager {
    adapters.forEach { delegateAdapter.addAdapter(it) }
    return LinearLayoutManager(context)
  }
}
