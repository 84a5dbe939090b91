/*
 * Holds the page-state layout, the refresh layout and the list of a pull-to-refresh list screen as
 * final fields. A subclass such as StateRefreshBindingImpl finds these views in the inflated
 * layout and passes them in. The constructor first hands the root and its local field count to
 * ViewDataBinding, then stores each view.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import io.github.evnevan.pomelo.state.PomeloPageStateLayout;

/**
 * Base of the fragment_livecollege_list binding: a paged list with page states and pull to refresh.
 */
public abstract class PageStateRefreshListBinding extends ViewDataBinding {
  @NonNull
  public final PomeloPageStateLayout pageStateLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlContent;

  protected PageStateRefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PomeloPageStateLayout pageStateLayout,
      SwipeRefreshLayout refreshLayout,
      RecyclerView rlContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageStateLayout = pageStateLayout;
    this.refreshLayout = refreshLayout;
    this.rlContent = rlContent;
  }
}
