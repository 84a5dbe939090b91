/*
 * Holds a page's state layout, refresh layout and recycler view as public final fields set once in
 * the constructor, with pageStateLayout and rlContent as second names for stateLayout and
 * recyclerView.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.github.evnevan.pomelo.state.PomeloPageStateLayout;

public abstract class BasePageStateRefreshBinding extends ViewDataBinding {
  @NonNull
  public final PomeloPageStateLayout pageStateLayout;
  @NonNull
  public final RecyclerView rlContent;


  /**
   * Subclasses must pass the state layout, the refresh layout and the recycler view in that order;
   * PageStateRecyclerBinding relies on refreshLayout being set here before it clears that view's
   * tag.
   */
  protected BasePageStateRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PomeloPageStateLayout stateLayout, SwipeRefreshLayout refreshLayout,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateLayout = stateLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.pageStateLayout = stateLayout;
    this.rlContent = recyclerView;
  }

  @NonNull
  public final PomeloPageStateLayout stateLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;
}
