/*
 * Keeps the empty-state layout and the list of a record screen as final fields, stored by the
 * constructor after ViewDataBinding has taken the root, so code that fills the list reaches both
 * views without looking them up.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the fragment_asset_integral_quota_record binding: a list with an empty view over it.
 */
public abstract class RecyclerOverlayBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  protected RecyclerOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llEmpty,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
  }
}
