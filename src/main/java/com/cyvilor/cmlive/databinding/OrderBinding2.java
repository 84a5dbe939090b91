/*
 * Declares the views of an order form (four text inputs, a container and a submit button) and a
 * bindable OrderModel whose setter the subclass implements. The constructor stores the views and
 * exposes etInputOne again as etAddressContent and btnSubmit as tvSaveInfo. The image view
 * argument is kept in no field.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.ui.order.OrderModel;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public abstract class OrderBinding2 extends ViewDataBinding {

  @NonNull
  public final EditText etInputOne;

  @NonNull
  public final EditText etInputTwo;

  @NonNull
  public final EditText etInputThree;

  @NonNull
  public final EditText etInputFour;

  @NonNull
  public final FastAlphaRoundTextView btnSubmit;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Null until a subclass's setOrderModel assigns it; getOrderModel returns it as is.
   */
  @Bindable
  protected OrderModel orderModel;
  @NonNull
  public final EditText etAddressContent;
  @NonNull
  public final FastAlphaRoundTextView tvSaveInfo;


  protected OrderBinding2(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      EditText etInputOne,
      EditText etInputTwo,
      EditText etInputThree,
      EditText etInputFour,
      ImageView ivExtra,
      LinearLayout llContainer,
      FastAlphaRoundTextView btnSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInputOne = etInputOne;
    this.etInputTwo = etInputTwo;
    this.etInputThree = etInputThree;
    this.etInputFour = etInputFour;
    this.llContainer = llContainer;
    this.btnSubmit = btnSubmit;
    // Each assignment below makes one view reachable under two names.
    this.etAddressContent = etInputOne;
    this.tvSaveInfo = btnSubmit;
  }

  public abstract void setOrderModel(@Nullable OrderModel orderModel);

  @Nullable
  public OrderModel getOrderModel() {
    return orderModel;
  }
}
