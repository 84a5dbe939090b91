/*
 * Abstract binding base that holds no view fields and forwards the component, root and local field
 * count unchanged to ViewDataBinding.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {

  protected BaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
