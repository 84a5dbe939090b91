/*
 * Exposes a subset of a layout's views as public final fields and holds no bindable variable. The
 * constructor receives 22 views in a fixed order. Seven of them are accepted but not stored, and
 * three further fields are second names for views already kept under another name.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public abstract class ShopHomeBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clNum;

  @NonNull
  public final CardView clOrder;

  @NonNull
  public final ImageView ivShopIcon;

  @NonNull
  public final FastAlphaRoundTextView openShop;

  @NonNull
  public final RecyclerView rlLive;

  @NonNull
  public final RecyclerView rlOrder;

  @NonNull
  public final RecyclerView rlShop;

  @NonNull
  public final FastAlphaRoundTextView tvAuth;

  @NonNull
  public final TextView tvCommissionIncome;

  @NonNull
  public final TextView tvProprietaryTitle;

  @NonNull
  public final TextView tvMyOrder;

  @NonNull
  public final TextView tvProprietarySales;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvAuthTitle;

  @NonNull
  public final TextView tvStateTitle;
  /**
   * Same object as tvAuthTitle.
   */
  @NonNull
  public final TextView tvShopName;
  /**
   * Same object as tvProprietaryTitle.
   */
  @NonNull
  public final TextView tvInfo;
  /**
   * Same object as tvOrderTitle.
   */
  @NonNull
  public final TextView tvState;


  /**
   * The subclass fills these parameters by position. Most are TextView, so reordering them would
   * silently hand a different view to a field without any cast failure.
   */
  protected ShopHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView clLive, ConstraintLayout clNum, CardView clOrder, CardView clShop,
      ImageView imageView, ImageView ivOrderRight, ImageView ivShopIcon,
      FastAlphaRoundTextView openShop, RecyclerView rlLive, RecyclerView rlOrder, RecyclerView rlShop,
      FastAlphaRoundTextView tvAuth, TextView tvCommissionIncome,
      TextView tvCommissionIncomeInfo, TextView tvProprietaryTitle, TextView tvMyOrder,
      TextView tvProprietarySales, TextView tvProprietarySalesInfo, TextView tvAuthTitle,
      TextView tvOrderTitle, TextView tvStateTitle, View viewInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clNum = clNum;
    this.clOrder = clOrder;
    this.ivShopIcon = ivShopIcon;
    this.openShop = openShop;
    this.rlLive = rlLive;
    this.rlOrder = rlOrder;
    this.rlShop = rlShop;
    this.tvAuth = tvAuth;
    this.tvCommissionIncome = tvCommissionIncome;
    this.tvProprietaryTitle = tvProprietaryTitle;
    this.tvMyOrder = tvMyOrder;
    this.tvProprietarySales = tvProprietarySales;
    this.tvOrderTitle = tvOrderTitle;
    this.tvAuthTitle = tvAuthTitle;
    this.tvStateTitle = tvStateTitle;
    // These three lines alias views stored above, so either name reaches the same widget.
    this.tvShopName = tvAuthTitle;
    this.tvInfo = tvProprietaryTitle;
    this.tvState = tvOrderTitle;
  }
}
