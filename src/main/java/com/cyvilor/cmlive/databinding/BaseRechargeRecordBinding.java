/*
 * An abstract binding base. The subclass constructor passes in nineteen views, and five of the
 * text views are kept as public fields for callers to read directly.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the fragment_withdrawals_record_detail binding (RechargeRecordItemBinding).
 */
public abstract class BaseRechargeRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvRequstTime;

  @NonNull
  public final TextView tvSuccessTime;

  protected BaseRechargeRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon,
      ImageView ivProgress,
      LinearLayout llICon,
      TextView tvBlankTime,
      TextView tvCardName,
      TextView tvCardNumber,
      TextView tvChargeRealMoney,
      TextView tvChargeTime,
      TextView tvFailCause,
      TextView tvMoney,
      TextView tvProgress,
      TextView tvProgressStatus,
      TextView tvRequstTime,
      TextView tvServiceCharge,
      TextView tvStatus,
      TextView tvSuccessTime,
      View viewGot,
      View viewJie,
      ImageView viewLine) {
    // The superclass is built with the local field count before the fields are set. The views must
    // come in the order of this parameter list, which the subclass has to match.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCardName = tvCardName;
    this.tvCardNumber = tvCardNumber;
    this.tvMoney = tvMoney;
    this.tvRequstTime = tvRequstTime;
    this.tvSuccessTime = tvSuccessTime;
  }
}
