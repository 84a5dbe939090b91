/*
 * Abstract binding for an order search screen that exposes the search EditText, the
 * FastTabSegmentLayout and the ViewPager as final public fields. It also holds the OrderModel
 * variable in the @Bindable mOrder field, which subclasses set through setOrder and callers read
 * through getOrder.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cyvilor.cmlive.ui.order.OrderModel;

import io.github.evnevan.fast4android.tabsegment.FastTabSegmentLayout;

public abstract class OrderBaseBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;
  @NonNull
  public final FastTabSegmentLayout tabLayout;
  @NonNull
  public final ViewPager viewPager;
  /**
   * Stays null until setOrder is called.
   */
  @Bindable
  protected OrderModel mOrder;
  protected OrderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etInput,
      FastTabSegmentLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
  public abstract void setOrder(@Nullable OrderModel order);

  @Nullable
  public OrderModel getOrder() {
    return mOrder;
  }
}
