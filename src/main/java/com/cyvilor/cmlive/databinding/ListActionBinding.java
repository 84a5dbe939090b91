/*
 * Holds the four views of a list-with-action layout as public fields that subclasses fill, and
 * exposes two of those views under a second name as well.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public abstract class ListActionBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView tvEmpty;
  @NonNull
  public final FastAlphaRoundTextView btnAction;
  @NonNull
  public final TextView tvCount;
  @NonNull
  public final TextView tvSpecNum;
  @NonNull
  public final RecyclerView rlContent;


  /**
   * Subclasses pass the views already cast. tvSpecNum is the same TextView as tvCount, and
   * rlContent is the same RecyclerView as recyclerView, so code using either name acts on one
   * view.
   */
  protected ListActionBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView recyclerView
      , TextView tvEmpty
      , FastAlphaRoundTextView btnAction
      , TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
    this.btnAction = btnAction;
    this.tvCount = tvCount;
    this.tvSpecNum = tvCount;
    this.rlContent = recyclerView;
  }
}
