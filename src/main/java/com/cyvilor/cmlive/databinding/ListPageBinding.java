/*
 * Holds the views of a list page: a page-state layout, a swipe-to-refresh container and a recycler
 * list. The refresh container and the list are each exposed under two field names that refer to
 * the same view object, so callers can use either name.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.github.evnevan.pomelo.state.PomeloPageStateLayout;

public abstract class ListPageBinding extends ViewDataBinding {

  @NonNull
  public final PomeloPageStateLayout pageStateLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final RecyclerView rlContent;
  @NonNull
  public final SwipeRefreshLayout refreshLayout;


  protected ListPageBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      PomeloPageStateLayout pageStateLayout,
      SwipeRefreshLayout swipeRefresh,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageStateLayout = pageStateLayout;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    // rlContent and recyclerView are one instance, and so are refreshLayout and swipeRefresh on
    // the next line.
    this.rlContent = recyclerView;
    this.refreshLayout = swipeRefresh;
  }
}
