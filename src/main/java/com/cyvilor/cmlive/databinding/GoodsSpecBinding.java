/*
 * Base type for a layout binding with no variables. The constructor accepts the layout's checkbox,
 * containers, inputs and labels but keeps no reference to any of them. It forwards only the
 * component, root and local field count to ViewDataBinding, so callers cannot reach these views
 * through this type.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class GoodsSpecBinding extends ViewDataBinding {

  /**
   * The subclass must pass views in exactly this positional order and type.
   */
  protected GoodsSpecBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cb, ConstraintLayout llAdd, ConstraintLayout llKucun, ConstraintLayout llKG,
      ConstraintLayout llLiRui, ConstraintLayout llOriginalPrice, ConstraintLayout llPriceTag,
      EditText etGoumai, EditText etKucun, EditText etOriginalPrice, EditText etPriceTag,
      TextView tvAdd, ImageView tvGoumaiAdd, ImageView tvGoumaiMinus, ImageView tvKGAdd,
      ImageView tvKGMinus, TextView tvGoumai, TextView tvGoumaiLabel, TextView tvKG,
      TextView tvKucun, TextView tvLiRui, TextView tvLiRuiLabel, TextView tvOriginalPrice,
      TextView tvOriginalPriceTag, TextView tvPriceLabel, TextView tvPriceTag,
      TextView tvSpecPosition) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
