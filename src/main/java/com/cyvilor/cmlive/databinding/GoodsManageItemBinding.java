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

/**
 * Parent for goods-item layouts. The nine views are stored in constructor order, and subclasses
 * must cast their slots to match that order.
 */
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


  protected GoodsManageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageLeft, ImageView imageRight, TextView titleText, TextView subtitleText,
      FastAlphaRoundTextView actionButton, TextView priceText,
      FastAlphaRoundTextView secondActionButton, TextView stockText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.priceText = priceText;
    this.secondActionButton = secondActionButton;
    this.stockText = stockText;
    this.divider = divider;
    this.tvTitle = stockText;
    this.tvInfo = titleText;
    this.tvPrice = priceText;
    this.tvIntegral = subtitleText;
    this.tvSellOut = secondActionButton;
    this.ivXuanPin = imageRight;
  }

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final FastAlphaRoundTextView actionButton;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final FastAlphaRoundTextView secondActionButton;

  @NonNull
  public final TextView stockText;

  @NonNull
  public final View divider;

  /**
   * Binds an already inflated view using the app's default binding component.
   */
  public static GoodsManageItemBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoodsManageItemBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Checks the view against layout_goodsmanage_item. The cast assumes that the layout produces a
    // GoodsManageItemBinding.
    return (GoodsManageItemBinding)bind(bindingComponent, view, R.layout.layout_goodsmanage_item);
  }
}
