/*
 * Wraps a LoadMoreFooter as a one-item adapter so the footer can sit in a DelegateAdapter list.
 * Every LoadMoreController call, view creation and bind is passed straight to the footer. The
 * footer gets this adapter at construction and the RecyclerView on attach.
 */
package io.github.evnevan.pomelo.pager.adapter

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import io.github.evnevan.pomelo.pager.LoadMoreController
import io.github.evnevan.pomelo.pager.LoadMoreFooter
import io.github.evnevan.pomelo.pager.layout.LinearLayoutHelper

class LoadMoreAdapter(private val loadMore: LoadMoreFooter) :
  LayoutAdapter(viewType = 10001, layoutHelper = LinearLayoutHelper()), LoadMoreController {

  /**
   * Gives the footer its back-reference to this adapter as soon as the adapter exists, before any
   * attach or bind.
   */
  init {
    loadMore.setAdapter(this)
  }

  /**
   * Returns 10001 for any argument, the same type that LoadBuilder limits to one recycled view.
   */
  override fun getItemViewType(viewType: Int) = 10001

  override fun onCreateViewHolder(parent: ViewGroup, @LayoutRes viewType: Int) =
    PagerViewHolder(loadMore.createView(parent, viewType))

  override fun getItemCount() = 1

  override fun getLayoutRes(parent: ViewGroup, viewType: Int) = 0

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    loadMore.attachToRecyclerView(recyclerView)
  }

  override fun showLoadFail() {
    loadMore.showLoadFail()
  }

  override fun showLoadEnd() {
    loadMore.showLoadEnd()
  }

  override fun bindItemView(holder: PagerViewHolder, position: Int) {
    loadMore.onBindViewHolder(holder, position)
  }

  override fun setOnLoadMoreListener(clickListener: (LoadMoreFooter) -> Unit) {
    loadMore.setOnLoadMoreListener(clickListener)
  }

  override fun setLoadMoreEnabled(enabled: Boolean) {
    loadMore.setLoadMoreEnabled(enabled)
  }

  override fun reset() {
    loadMore.reset()
  }
}
