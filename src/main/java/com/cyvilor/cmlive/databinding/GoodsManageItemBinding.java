/*
 * Holds the views of a goods list item as public final fields, and lets the data binding library
 * bind an already inflated item view. The constructor stores each view once under a descriptive
 * name, and six of them again under a short name: tvTitle, tvInfo, tvPrice, tvIntegral, tvSellOut
 * and ivXuanPin point at the same objects as nameText, descriptionText, priceText, integralText,
 * soldOutMark and selectionBadge.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public abstract class GoodsManageItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvInfo;
  @NonNull
  public final TextView tvPrice;
  @NonNull
  public final TextView tvIntegral;
  @NonNull
  public final FastAlphaRoundTextView tvSellOut;
  @NonNull
  public final ImageView ivXuanPin;


  /**
   * Subclasses must pass views in this parameter order; two arguments of the same type swapped by
   * mistake still compile and land in each other's fields.
   */
  protected GoodsManageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, ImageView selectionBadge, TextView descriptionText,
      TextView integralText, FastAlphaRoundTextView moreButton, TextView priceText,
      FastAlphaRoundTextView soldOutMark, TextView nameText, View moreTouchArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.selectionBadge = selectionBadge;
    this.descriptionText = descriptionText;
    this.integralText = integralText;
    this.moreButton = moreButton;
    this.priceText = priceText;
    this.soldOutMark = soldOutMark;
    this.nameText = nameText;
    this.moreTouchArea = moreTouchArea;
    this.tvTitle = nameText;
    this.tvInfo = descriptionText;
    this.tvPrice = priceText;
    this.tvIntegral = integralText;
    this.tvSellOut = soldOutMark;
    this.ivXuanPin = selectionBadge;
  }

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView selectionBadge;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView integralText;

  @NonNull
  public final FastAlphaRoundTextView moreButton;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final FastAlphaRoundTextView soldOutMark;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View moreTouchArea;

  /**
   * Uses the default component set on DataBindingUtil, so callers without a custom component go
   * through here.
   */
  public static GoodsManageItemBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoodsManageItemBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only when the binding made for layout_goodsmanage_item is a
    // GoodsManageItemBinding subclass; otherwise it throws ClassCastException.
    return (GoodsManageItemBinding)bind(bindingComponent, view, R.layout.layout_goodsmanage_item);
  }
}
