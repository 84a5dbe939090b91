/*
 * Holds a layout's LinearLayout as its only public view field, which subclasses fill.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleLinearBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The single view argument becomes rootLayout, and the root view and local field count pass to
   * the superclass unchanged.
   */
  protected SimpleLinearBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = linearLayout;
  }
}
