/*
 * Holds a list page's RecyclerView as a public final field, reachable as both recyclerView and
 * rlContent, which refer to the same object.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rlContent;


  /**
   * headerPlaceholder comes first, matching the slot order RecyclerListBinding passes.
   */
  protected BaseRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerPlaceholder, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.rlContent = recyclerView;
  }

  @NonNull
  public final RecyclerView recyclerView;
}
