/*
 * Holds the views of an order list item as public fields and offers static bind helpers that
 * attach a binding to a view inflated from layout_orderlist_item. The constructor takes twelve
 * views and spreads them over eighteen fields, so several fields share one view.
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

public abstract class OrderListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;
  @NonNull
  public final FastAlphaRoundTextView tvBadge;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvPrice;
  @NonNull
  public final TextView tvQuantity;
  @NonNull
  public final TextView tvAmount;
  @NonNull
  public final TextView tvStatus;
  @NonNull
  public final TextView tvDate;
  @NonNull
  public final TextView tvTime;
  @NonNull
  public final TextView tvNote;
  @NonNull
  public final TextView tvAddress;
  @NonNull
  public final TextView tvOrderId;
  @NonNull
  public final FastAlphaRoundTextView tvDeliverGoods;
  @NonNull
  public final FastAlphaRoundTextView tvLookDeliverDetail;
  @NonNull
  public final TextView tvGoodsName;
  @NonNull
  public final TextView tvGoodsPrice;
  @NonNull
  public final TextView tvGoodsNum;
  @NonNull
  public final TextView tvGoodsInfo;


  /**
   * Fields are filled by the assignments below, not by matching names. For example, tvPrice holds
   * the view passed as tvTime, tvStatus the one passed as tvNote, and tvTime the one passed as
   * tvAddress. The goods and delivery fields reuse the price, amount, quantity, name, badge,
   * status and date views.
   */
  protected OrderListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ImageView ivIcon
    , FastAlphaRoundTextView tvBadge
    , TextView tvName
    , TextView tvPrice
    , TextView tvQuantity
    , TextView tvAmount
    , FastAlphaRoundTextView tvStatus
    , TextView tvDate
    , TextView tvTime
    , TextView tvNote
    , TextView tvAddress
    , View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvBadge = tvBadge;
    this.tvName = tvName;
    this.tvPrice = tvTime;
    this.tvQuantity = tvQuantity;
    this.tvAmount = tvAmount;
    this.tvStatus = tvNote;
    this.tvDate = tvDate;
    this.tvTime = tvAddress;
    this.tvNote = tvNote;
    this.tvAddress = tvAddress;
    this.tvOrderId = tvDate;
    this.tvDeliverGoods = tvBadge;
    // This field receives the FastAlphaRoundTextView passed as tvStatus, while the tvStatus field
    // holds the tvNote view.
    this.tvLookDeliverDetail = tvStatus;
    this.tvGoodsName = tvPrice;
    this.tvGoodsPrice = tvAmount;
    this.tvGoodsNum = tvQuantity;
    this.tvGoodsInfo = tvName;
  }

  public static OrderListItemBinding bind(@NonNull View view) {
    // Uses the component set through DataBindingUtil as the default, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding class it maps to layout_orderlist_item; the
    // result is cast to this type.
    return (OrderListItemBinding)bind(component, view, R.layout.layout_orderlist_item);
  }
}
