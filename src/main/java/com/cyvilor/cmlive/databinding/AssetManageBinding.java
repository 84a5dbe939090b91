/*
 * Holds the tab bar, title text and ViewPager of an asset-management screen, along with a bindable
 * AssetManageModel whose setter is left to a subclass.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cyvilor.cmlive.ui.asset.AssetManageModel;

import io.github.evnevan.fast4android.tabsegment.FastTabSegmentLayout;

public abstract class AssetManageBinding extends ViewDataBinding {

  @NonNull
  public final FastTabSegmentLayout tabLayout;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final ViewPager viewPager;
  /**
   * The subclass's binding reads this field. It is null until setModel is called, and getModel
   * returns it unchanged.
   */
  @Bindable
  protected AssetManageModel model;
  @NonNull
  public final TextView tvSelect;


  /**
   * The title TextView is stored twice, as titleText and as tvSelect, so both names refer to the
   * same view.
   */
  protected AssetManageBinding(Object bindingComponent, View view, int localFieldCount,
      FastTabSegmentLayout tabLayout, TextView tvTitle, ViewPager vp) {
    super(bindingComponent, view, localFieldCount);
    this.tabLayout = tabLayout;
    this.titleText = tvTitle;
    this.viewPager = vp;
    this.tvSelect = tvTitle;
  }

  public abstract void setModel(@Nullable AssetManageModel model);

  @Nullable
  public AssetManageModel getModel() {
    return model;
  }
}
