/*
 * Abstract base for a list layout with a header, a RecyclerView and a SwipeRefreshLayout; it
 * forwards only the component, root and local field count to ViewDataBinding.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class BaseRecyclerRefreshBinding extends ViewDataBinding {

  protected BaseRecyclerRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerPlaceholder, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
