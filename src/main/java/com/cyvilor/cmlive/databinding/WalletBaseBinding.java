/*
 * Gives the asset screen's code direct access to its back and help buttons, its grid and its three
 * figures. A subclass passes every view of the layout to the constructor in one positional order.
 * The constructor keeps six of them as final fields after ViewDataBinding has taken the root.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the fragment_asset_manage binding (WalletBinding): the asset figures and the entry grid.
 */
public abstract class WalletBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPaymentSettled;

  @NonNull
  public final TextView tvPointBalance;

  @NonNull
  public final TextView tvWithdrawnPayment;

  protected WalletBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      RecyclerView recyclerView,
      TextView tvHelp,
      TextView tvPaymentSettled,
      TextView tvPointBalance,
      TextView tvTitle,
      TextView tvWithdrawnPayment,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    // ivBack and tvHelp are stored as backButton and helpButton; the other four keep their names.
    this.backButton = ivBack;
    this.helpButton = tvHelp;
    this.recyclerView = recyclerView;
    this.tvPaymentSettled = tvPaymentSettled;
    this.tvPointBalance = tvPointBalance;
    this.tvWithdrawnPayment = tvWithdrawnPayment;
  }
}
