/*
 * Holds the four views of a code-entry login layout for a subclass to fill in. Three of them are
 * exposed again under a second name.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.common.widget.VerifyEditText;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public abstract class LoginLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final FastAlphaRoundTextView actionButton;
    @NonNull
    public final VerifyEditText codeInput;
  @NonNull
  public final TextView tvInfo;
  @NonNull
  public final VerifyEditText verificationCodeInput;
  @NonNull
  public final FastAlphaRoundTextView tvLogin;


    protected LoginLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView titleView
        , FastAlphaRoundTextView actionButton
        , VerifyEditText codeInput
    ) {
        // _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass
        // uses.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.codeInput = codeInput;
    // tvInfo, verificationCodeInput and tvLogin are final references to titleView, codeInput and
    // actionButton. Both names stay in step for the binding's lifetime.
    this.tvInfo = titleView;
    this.verificationCodeInput = codeInput;
    this.tvLogin = actionButton;
    }

}
