/*
 * Holds a RecyclerView and a TextView of a list layout as public fields that subclasses fill.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final RecyclerView rlContent;
  @NonNull
  public final TextView tvLogout;


  /**
   * rlContent is the same RecyclerView as recyclerView, and tvLogout is the same TextView as
   * tvTitle, so both names reach one view.
   */
  protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView recyclerView
      , TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.rlContent = recyclerView;
    this.tvLogout = tvTitle;
  }
}
