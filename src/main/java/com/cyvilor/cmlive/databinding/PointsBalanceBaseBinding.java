/*
 * Gives the points balance screen's code direct access to its figures and entry texts as final
 * fields. A subclass passes every view of the layout to the constructor in one fixed order, images
 * and dividers included. The constructor keeps the nine TextViews after ViewDataBinding has taken
 * the root.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the fragment_asset_integral_settings binding (PointsBalanceBinding): the integral
 * balances and the four entries.
 */
public abstract class PointsBalanceBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBlance;

  @NonNull
  public final TextView tvBonusPoints;

  @NonNull
  public final TextView tvCreditLimit;

  @NonNull
  public final TextView tvPlatformBonusPoints;

  @NonNull
  public final TextView tvPointsSettled;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView proportionView;

  @NonNull
  public final TextView quotaView;

  /**
   * Arguments are positional and nine of them share the TextView type, so passing two of them in
   * swapped order still compiles but shows each figure in the other's view.
   */
  protected PointsBalanceBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBonusPoints,
      ImageView ivCreditLimit,
      ImageView ivPlatformBonusPoints,
      ImageView ivPointsSettled,
      TextView tvBlance,
      TextView tvBonusPoints,
      TextView tvContractdesCription,
      TextView tvCreditLimit,
      TextView tvDetail,
      TextView tvIntegralProportionSetting,
      TextView tvPlatformBonusPoints,
      TextView tvPointsSettled,
      TextView tvQuotaAdjustment,
      View viewVertical,
      View viewhorizontal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBlance = tvBlance;
    this.tvBonusPoints = tvBonusPoints;
    this.tvCreditLimit = tvCreditLimit;
    this.tvPlatformBonusPoints = tvPlatformBonusPoints;
    this.tvPointsSettled = tvPointsSettled;
    // The last four fields take new names: tvContractdesCription, tvDetail,
    // tvIntegralProportionSetting and tvQuotaAdjustment become the description, detail, proportion
    // and quota fields.
    this.descriptionView = tvContractdesCription;
    this.detailView = tvDetail;
    this.proportionView = tvIntegralProportionSetting;
    this.quotaView = tvQuotaAdjustment;
  }
}
