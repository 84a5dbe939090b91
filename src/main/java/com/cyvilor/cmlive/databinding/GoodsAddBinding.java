/*
 * Declares the public view fields and the bindable GoodsAddModel of a layout binding, leaving
 * setModel to a subclass that also schedules the rebind. The constructor receives every mapped
 * view in a fixed parameter order but stores only a subset. Views such as llInfo, the numbered
 * TextViews and the plain View separators are therefore reachable only through the layout itself.
 * Four fields are second names for views already held under another name.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.ui.goods.GoodsAddModel;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public abstract class GoodsAddBinding extends ViewDataBinding {

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final EditText etSubtitle;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final ImageView ivPhoto1;

  @NonNull
  public final ImageView ivPhoto2;

  @NonNull
  public final ImageView ivPhoto3;

  @NonNull
  public final ImageView ivPhotoMain;

  @NonNull
  public final LinearLayout llLexiangSend;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final ConstraintLayout llYunfei;

  @NonNull
  public final TextView tvCalculation;

  @NonNull
  public final TextView tvCharacteristicInfo;

  @NonNull
  public final TextView tvGungeDetailInfo;

  @NonNull
  public final TextView tvGungeInfo;

  @NonNull
  public final TextView tvSpecTitle;

  @NonNull
  public final FastAlphaRoundTextView tvPut;

  @NonNull
  public final FastAlphaRoundTextView tvShop;

  @NonNull
  public final TextView tvYunfeiTitle;

  @NonNull
  public final View viewSpec;

  @NonNull
  public final View viewSpecDetail;

  /**
   * Set through setModel in the subclass, which also marks the binding dirty; assigning it
   * directly would skip the rebind.
   */
  @Bindable
  protected GoodsAddModel model;
  /**
   * etGoodsName is assigned the same EditText object as etSubtitle, so both names reach one view.
   */
  @NonNull
  public final EditText etGoodsName;
  /**
   * Same object as etTitle.
   */
  @NonNull
  public final EditText etCharacteristic;
  /**
   * Same object as tvSpecTitle.
   */
  @NonNull
  public final TextView tvNum;
  /**
   * Same object as the tvYunfei constructor argument, which has no field under its own name.
   */
  @NonNull
  public final TextView tvYunfeiInfo;


  /**
   * _localFieldCount tells the base class how many observable slots to allocate. Arguments are
   * matched purely by position, and many share a type (EditText, TextView, View), so reordering
   * parameters would silently hand a different view to a field.
   */
  protected GoodsAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etTitle, EditText etSubtitle, EditText etNum, ImageView ivPhoto1,
      ImageView ivPhoto2, ImageView ivPhoto3, ImageView ivPhotoMain, ConstraintLayout llInfo,
      LinearLayout llLexiangSend, LinearLayout llSend, ConstraintLayout llYunfei, TextView textView,
      TextView textView1, TextView textView2, TextView textView3, TextView tvCalculation,
      TextView tvCharacteristicInfo, TextView tvGunge, TextView tvGungeDetail,
      TextView tvGungeDetailInfo, TextView tvGungeInfo, TextView tvSpecTitle,
      FastAlphaRoundTextView tvPut, FastAlphaRoundTextView tvShop, TextView tvYunfei,
      TextView tvYunfeiTitle, View view1, View view2, View view3, View view4, View view5,
      View view6, View viewHide1, View viewHide2, View viewSpec, View viewSpecDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etTitle = etTitle;
    this.etSubtitle = etSubtitle;
    this.etNum = etNum;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
    this.ivPhotoMain = ivPhotoMain;
    this.llLexiangSend = llLexiangSend;
    this.llSend = llSend;
    this.llYunfei = llYunfei;
    this.tvCalculation = tvCalculation;
    this.tvCharacteristicInfo = tvCharacteristicInfo;
    this.tvGungeDetailInfo = tvGungeDetailInfo;
    this.tvGungeInfo = tvGungeInfo;
    this.tvSpecTitle = tvSpecTitle;
    this.tvPut = tvPut;
    this.tvShop = tvShop;
    this.tvYunfeiTitle = tvYunfeiTitle;
    this.viewSpec = viewSpec;
    this.viewSpecDetail = viewSpecDetail;
    // These four assignments alias views stored above rather than adding new ones; a change made
    // through either name affects the same widget.
    this.etGoodsName = etSubtitle;
    this.etCharacteristic = etTitle;
    this.tvNum = tvSpecTitle;
    this.tvYunfeiInfo = tvYunfei;
  }

  /**
   * The implementation stores the model, sets its dirty bit and requests a rebind.
   */
  public abstract void setModel(@Nullable GoodsAddModel model);

  @Nullable
  public GoodsAddModel getModel() {
    return model;
  }
}
