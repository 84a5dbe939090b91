/*
 * Base for a check-item layout binding that passes only the binding component, root view and field
 * count to ViewDataBinding.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CheckItemBinding extends ViewDataBinding {
  protected CheckItemBinding(Object bindingComponent, View view, int localFieldCount, CheckBox cb,
      EditText ed, LinearLayout llCheck, TextView tvSize) {
    super(bindingComponent, view, localFieldCount);
  }

}
