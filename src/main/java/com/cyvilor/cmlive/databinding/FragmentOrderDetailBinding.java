/*
 * Holds the order detail screen's views as public final fields, plus the bindable OrderModel that
 * its concrete binding renders. A subclass inflates the layout, picks each view out of its
 * bindings array and hands them to the constructor in parameter order. setModel, implemented
 * there, stores the model and triggers a rebind, while getModel just reads the stored field. In
 * OrderDetailBindingImpl the two EditText fields are the only views tied to model data; no other
 * view carries a binding expression.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.cyvilor.cmlive.ui.order.OrderModel;
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

/**
 * Base of the fragment_order_detail binding: the order detail and the shipping form.
 */
public abstract class FragmentOrderDetailBinding extends ViewDataBinding {
  /**
   * Every view field is public and final and is assigned once in the constructor, so callers use
   * the views directly instead of searching the view tree.
   */
  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ConstraintLayout clExpress;

  @NonNull
  public final ConstraintLayout clSendInfo;

  /**
   * OrderDetailBindingImpl writes model.getExpressName() into this field on each rebind and writes
   * every edit back to that LiveData.
   */
  @NonNull
  public final EditText etExpressName;

  /**
   * Paired the same way with model.getExpressNo(), so its text and the LiveData update each other
   * in both directions.
   */
  @NonNull
  public final EditText etExpressNo;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvAllPrice;

  @NonNull
  public final TextView tvCreatTime;

  /**
   * Declared as FastAlphaRoundTextView rather than TextView, so callers get that widget type
   * without a cast.
   */
  @NonNull
  public final FastAlphaRoundTextView tvDeliverGoods;

  @NonNull
  public final TextView tvGoodsInfo;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsNum;

  @NonNull
  public final TextView tvJiFen;

  @NonNull
  public final TextView tvKuaiDiPrice;

  @NonNull
  public final TextView tvKuaidi;

  @NonNull
  public final TextView tvKuaidiInfo;

  @NonNull
  public final TextView tvOrderInfo;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayTimeInfo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRealPrice;

  @NonNull
  public final TextView tvSendInfo;

  @NonNull
  public final TextView tvSendTime;

  @NonNull
  public final TextView tvShopAddress;

  @NonNull
  public final TextView tvShopInfo;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYouhuiPrice;

  @NonNull
  public final TextView tvYunDan;

  @NonNull
  public final TextView tvYunDanInfo;

  @NonNull
  public final TextView tvZhuangTai;

  @NonNull
  public final TextView tvZhuangTaiInfo;

  @NonNull
  public final View viewSelectExpress;

  @Bindable
  protected OrderModel mModel;

  /**
   * Argument order must match the casts in OrderDetailBindingImpl's constructor. A swapped pair of
   * same-typed TextViews would still compile, but each field would then point at the wrong view.
   */
  protected FragmentOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAddress,
      ConstraintLayout clExpress,
      ConstraintLayout clSendInfo,
      EditText etExpressName,
      EditText etExpressNo,
      FrameLayout flBottom,
      ImageView ivBack,
      ImageView ivCover,
      TextView tvAllPrice,
      TextView tvCreatTime,
      FastAlphaRoundTextView tvDeliverGoods,
      TextView tvGoodsInfo,
      TextView tvGoodsName,
      TextView tvGoodsNum,
      TextView tvJiFen,
      TextView tvKuaiDiPrice,
      TextView tvKuaidi,
      TextView tvKuaidiInfo,
      TextView tvOrderInfo,
      TextView tvPayTime,
      TextView tvPayTimeInfo,
      TextView tvPrice,
      TextView tvRealPrice,
      TextView tvSendInfo,
      TextView tvSendTime,
      TextView tvShopAddress,
      TextView tvShopInfo,
      TextView tvShopName,
      TextView tvTitle,
      TextView tvYouhuiPrice,
      TextView tvYunDan,
      TextView tvYunDanInfo,
      TextView tvZhuangTai,
      TextView tvZhuangTaiInfo,
      View viewSelectExpress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAddress = clAddress;
    this.clExpress = clExpress;
    this.clSendInfo = clSendInfo;
    this.etExpressName = etExpressName;
    this.etExpressNo = etExpressNo;
    this.flBottom = flBottom;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.tvAllPrice = tvAllPrice;
    this.tvCreatTime = tvCreatTime;
    this.tvDeliverGoods = tvDeliverGoods;
    this.tvGoodsInfo = tvGoodsInfo;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsNum = tvGoodsNum;
    this.tvJiFen = tvJiFen;
    this.tvKuaiDiPrice = tvKuaiDiPrice;
    this.tvKuaidi = tvKuaidi;
    this.tvKuaidiInfo = tvKuaidiInfo;
    this.tvOrderInfo = tvOrderInfo;
    this.tvPayTime = tvPayTime;
    this.tvPayTimeInfo = tvPayTimeInfo;
    this.tvPrice = tvPrice;
    this.tvRealPrice = tvRealPrice;
    this.tvSendInfo = tvSendInfo;
    this.tvSendTime = tvSendTime;
    this.tvShopAddress = tvShopAddress;
    this.tvShopInfo = tvShopInfo;
    this.tvShopName = tvShopName;
    this.tvTitle = tvTitle;
    this.tvYouhuiPrice = tvYouhuiPrice;
    this.tvYunDan = tvYunDan;
    this.tvYunDanInfo = tvYunDanInfo;
    this.tvZhuangTai = tvZhuangTai;
    this.tvZhuangTaiInfo = tvZhuangTaiInfo;
    this.viewSelectExpress = viewSelectExpress;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind; null is accepted.
   */
  public abstract void setModel(@Nullable OrderModel model);

  @Nullable
  public OrderModel getModel() {
    return mModel;
  }
}
