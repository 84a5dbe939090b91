/*
 * Abstract base for a withdrawal-record list item that holds its icon and text views as final
 * fields and offers static bind helpers for the layout_withdrawalsrecord_item layout. The
 * constructor stores six views under one set of names and also assigns the tv* fields from those
 * same arguments.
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

public abstract class WithdrawalsRecordItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView amountView;

    @NonNull
    public final TextView deliverView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView orderIdView;

    @NonNull
    public final TextView statusView;

    @NonNull
    public final TextView timeView;

    @Deprecated
    public static WithdrawalsRecordItemBinding bind(@NonNull View view, @Nullable Object obj) {
        // Binds the given view against layout_withdrawalsrecord_item with the given component and
        // casts the result to this type.
        return (WithdrawalsRecordItemBinding) ViewDataBinding.bind(obj, view, R.layout.layout_withdrawalsrecord_item);
    }

    public static WithdrawalsRecordItemBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component, so callers without a component of their own
        // use this overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvInfo;
  @NonNull
  public final TextView tvTime;
  @NonNull
  public final TextView tvMoney;
  @NonNull
  public final TextView tvStatus;


    protected WithdrawalsRecordItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView2, TextView orderIdView2, TextView amountView2, TextView statusView2, TextView timeView2, TextView deliverView2) {
        // Every field is final and assigned only here, so each view reference stays fixed for the
        // life of the binding.
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView2;
        this.orderIdView = orderIdView2;
        this.amountView = amountView2;
        this.statusView = statusView2;
        this.timeView = timeView2;
        this.deliverView = deliverView2;
    this.tvName = statusView2;
    this.tvInfo = orderIdView2;
    this.tvTime = deliverView2;
    this.tvMoney = amountView2;
    this.tvStatus = timeView2;
    }
}
