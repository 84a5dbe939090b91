/*
 * Declares the views of a login screen and the bindable LoginModel that an implementing subclass
 * renders. The subclass resolves each view from its layout and passes it through the constructor,
 * which stores it in a final field; ivDelete and etPwd are second names for ivClearPhone and
 * etPassword. Setting the model is abstract so the subclass can mark its bindings dirty and
 * schedule a rebind, while getLoginModel reads the field directly.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.CheckBox;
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

public abstract class LoginBinding2 extends ViewDataBinding {

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final ConstraintLayout clPwd;

  @NonNull
  public final ConstraintLayout clVerificationCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final ImageView ivClearPhone;

  @NonNull
  public final ImageView ivHidePassword;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final FastAlphaRoundTextView tvLogin;

  @NonNull
  public final TextView tvLoginMode;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvVerificationCode;

  @NonNull
  public final View viewPhoneDivider;

  @NonNull
  public final View viewPwdDivider;

  @NonNull
  public final View viewVerificationDivider;

  /**
   * Written only through a subclass's setLoginModel and null until then; with a null model,
   * LoginBindingImpl gives the bound text fields null text.
   */
  @Bindable
  protected LoginModel loginModel;
  @NonNull
  public final ImageView ivDelete;
  @NonNull
  public final EditText etPwd;
  @NonNull
  public final TextView tvTitle;


  /**
   * Parameter order must match the order the subclass passes its bindings array entries. ivExtra
   * and viewExtra are accepted but never stored; tvExtra is the title.
   */
  protected LoginBinding2(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      CheckBox cbCheck,
      ConstraintLayout clPwd,
      ConstraintLayout clVerificationCode,
      EditText etPhone,
      EditText etPassword,
      EditText etVerificationCode,
      ImageView ivClearPhone,
      ImageView ivHidePassword,
      ImageView ivExtra,
      TextView tvForgetPwd,
      FastAlphaRoundTextView tvLogin,
      TextView tvLoginMode,
      TextView tvExtra,
      TextView tvRegister,
      TextView tvVerificationCode,
      View viewExtra,
      View viewPhoneDivider,
      View viewPwdDivider,
      View viewVerificationDivider) {
    // The local field count sets how many observable slots the subclass may register;
    // LoginBindingImpl passes 3.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCheck = cbCheck;
    this.clPwd = clPwd;
    this.clVerificationCode = clVerificationCode;
    this.etPhone = etPhone;
    this.etPassword = etPassword;
    this.etVerificationCode = etVerificationCode;
    this.ivClearPhone = ivClearPhone;
    this.ivHidePassword = ivHidePassword;
    this.tvForgetPwd = tvForgetPwd;
    this.tvLogin = tvLogin;
    this.tvLoginMode = tvLoginMode;
    this.tvRegister = tvRegister;
    this.tvVerificationCode = tvVerificationCode;
    this.viewPhoneDivider = viewPhoneDivider;
    this.viewPwdDivider = viewPwdDivider;
    this.viewVerificationDivider = viewVerificationDivider;
    // These three assignments give existing views a second name, so ivDelete and ivClearPhone, and
    // etPwd and etPassword, each refer to one object.
    this.ivDelete = ivClearPhone;
    this.etPwd = etPassword;
    this.tvTitle = tvExtra;
  }

  /**
   * Implementations store the model and request a rebind, so callers should use this setter rather
   * than the field if they want the views to refresh.
   */
  public abstract void setLoginModel(@Nullable LoginModel loginModel);

  @Nullable
  public LoginModel getLoginModel() {
    return loginModel;
  }
}
