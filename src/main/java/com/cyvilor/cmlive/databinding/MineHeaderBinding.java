/*
 * Abstract holder for a header layout with two images and four texts. The constructor passes only
 * the root to the base class and keeps no view references.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MineHeaderBinding extends ViewDataBinding {
  protected MineHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFirst, ImageView ivSecond, TextView tvFirst, TextView tvSecond, TextView tvThird,
      TextView tvFourth) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
