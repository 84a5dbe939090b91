/*
 * Abstract base for the income-info binding; its constructor fixes the order of thirteen view
 * arguments that IncomeInfoBinding passes from its slots.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public abstract class BaseIncomeInfoBinding extends ViewDataBinding {

  /**
   * Only the component, root and local field count are forwarded to ViewDataBinding.
   */
  protected BaseIncomeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAliAccount, ImageView ivGot, TextView tvAccount, TextView tvAliName,
      TextView tvCarNumber, FastAlphaRoundTextView tvConfirm, TextView tvGot,
      TextView tvJieInfo, TextView tvJieName, TextView tvJiePhone,
      TextView tvShouyiInfo, View viewGot, View viewJie) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
