/*
 * Declares the views of a two-field form and a bindable LoginModel. The views are phone and
 * password rows with clear and show-password icons, a back icon and two text actions. The
 * constructor stores each view under its primary name and then again under a second name, so eight
 * of the public fields are aliases of others. As in LoginBinding2, setting the model is abstract
 * and the getter returns the stored field directly.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.ui.login.LoginModel;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

/**
 * Base for the retrieve-password form: the phone step and the new-password step. Unlike
 * LoginBinding2, it stores both ivShowPassword and ivClearPassword.
 */
public abstract class LoginFormBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clPhoneRow;

  @NonNull
  public final ConstraintLayout clPasswordRow;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearPhone;

  @NonNull
  public final ImageView ivShowPassword;

  @NonNull
  public final ImageView ivClearPassword;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final FastAlphaRoundTextView tvLogin;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final View viewPhoneDivider;

  @NonNull
  public final View viewPwdDivider;

  /**
   * Assigned only through a subclass's setLoginModel; null until one is set.
   */
  @Bindable
  protected LoginModel loginModel;
  @NonNull
  public final ConstraintLayout clPhone;
  @NonNull
  public final ConstraintLayout clPwd;
  @NonNull
  public final EditText etPwd;
  @NonNull
  public final ImageView ivDelete;
  @NonNull
  public final ImageView ivPwdDelete;
  @NonNull
  public final TextView tvInfo;
  @NonNull
  public final FastAlphaRoundTextView tvNext;
  @NonNull
  public final TextView tvTitle;


  /**
   * The parameter order fixes which view becomes which field, so a subclass must pass views in
   * exactly this order.
   */
  protected LoginFormBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ConstraintLayout clPhoneRow,
      ConstraintLayout clPasswordRow,
      EditText etPhone,
      EditText etPassword,
      ImageView ivBack,
      ImageView ivClearPhone,
      ImageView ivShowPassword,
      ImageView ivClearPassword,
      TextView tvForgetPwd,
      FastAlphaRoundTextView tvLogin,
      TextView tvRegister,
      View viewPhoneDivider,
      View viewPwdDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPhoneRow = clPhoneRow;
    this.clPasswordRow = clPasswordRow;
    this.etPhone = etPhone;
    this.etPassword = etPassword;
    this.ivBack = ivBack;
    this.ivClearPhone = ivClearPhone;
    this.ivShowPassword = ivShowPassword;
    this.ivClearPassword = ivClearPassword;
    this.tvForgetPwd = tvForgetPwd;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
    this.viewPhoneDivider = viewPhoneDivider;
    this.viewPwdDivider = viewPwdDivider;
    // Alias pairs: clPhone/clPhoneRow, clPwd/clPasswordRow, etPwd/etPassword,
    // ivDelete/ivClearPhone, ivPwdDelete/ivClearPassword, tvInfo/tvForgetPwd, tvNext/tvLogin and
    // tvTitle/tvRegister each name one view. ivBack and ivShowPassword have only one name.
    this.clPhone = clPhoneRow;
    this.clPwd = clPasswordRow;
    this.etPwd = etPassword;
    this.ivDelete = ivClearPhone;
    this.ivPwdDelete = ivClearPassword;
    this.tvInfo = tvForgetPwd;
    this.tvNext = tvLogin;
    this.tvTitle = tvRegister;
  }

  /**
   * Subclasses supply the storage and the rebind logic.
   */
  public abstract void setLoginModel(@Nullable LoginModel loginModel);

  @Nullable
  public LoginModel getLoginModel() {
    return loginModel;
  }
}
