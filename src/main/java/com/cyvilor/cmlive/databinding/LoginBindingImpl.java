/*
 * Binds the login layout to a LoginModel in both directions. From model to view, the phone,
 * verification-code and password LiveData values are each observed in their own slot; a change
 * sets one bit in mDirtyFlags and schedules a rebind, and executeBindings copies only the dirty
 * values into the matching EditText. From view to model, text watchers attached on a full
 * invalidation run the three InverseBindingListeners, which push each edit back into the model's
 * MutableLiveData. Every read and write of mDirtyFlags holds the instance lock, and
 * executeBindings snapshots then clears it, so changes that arrive mid-pass are kept for the next
 * pass.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.cyvilor.cmlive.R;

public class LoginBindingImpl extends com.cyvilor.cmlive.databinding.LoginBinding2  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout view ids to slots in the bindings array that mapBindings builds. Slot 0 is the
   * root and slots 1 to 3 are the three EditTexts, which are missing here because mapBindings
   * finds them through their layout tags. Three entries are keyed by raw numeric ids instead of R
   * constants; they fill slots 5, 6 and 12.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tvRegister, 4);
    sViewsWithIds.put(2131296711, 5);
    sViewsWithIds.put(2131297373, 6);
    sViewsWithIds.put(R.id.viewPhone, 7);
    sViewsWithIds.put(R.id.clPwd, 8);
    sViewsWithIds.put(R.id.viewPwd, 9);
    sViewsWithIds.put(2131296701, 10);
    sViewsWithIds.put(R.id.ivHide, 11);
    sViewsWithIds.put(2131297436, 12);
    sViewsWithIds.put(R.id.tvForgetPwd, 13);
    sViewsWithIds.put(R.id.clVerificationCode, 14);
    sViewsWithIds.put(R.id.tvVerificationCode, 15);
    sViewsWithIds.put(R.id.viewVerificationCode, 16);
    sViewsWithIds.put(R.id.tvLoginMode, 17);
    sViewsWithIds.put(R.id.tvLogin, 18);
    sViewsWithIds.put(R.id.cbCheck, 19);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public LoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 20 slots cover indices 0 to 19, which the private constructor reads.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the number of LiveData slots (0 phone, 1 verification code, 2 password) used by
    // updateLiveDataRegistration and onFieldChange. Arguments follow LoginBinding2's parameter
    // order, not slot order; for example, slot 10 becomes ivClearPhone and slot 5 fills the
    // ivExtra parameter.
    super(bindingComponent, root, 3
        , (android.widget.CheckBox) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (android.widget.EditText) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[3]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[13]
        , (io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView) bindings[18]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[15]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[16]
        );
    // Clears the lookup tags that mapBindings relied on. setRootTag then marks the root with this
    // binding so the binding can be retrieved from the view later.
    this.etPhone.setTag(null);
    this.etPassword.setTag(null);
    this.etVerificationCode.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets flag 0x10, so the first pass both reads every model value and attaches the text
    // watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      if (com.cyvilor.cmlive.BR.loginModel == variableId) {
          setLoginModel((com.cyvilor.cmlive.ui.login.LoginModel) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 is phone, 1 is verification
    // code and 2 is password. Unknown slots return false, and no rebind is requested.
    switch (localFieldId) {
      case 0 :
        return onPhoneChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onVerificationCodeChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onPasswordChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onPhoneChanged(androidx.lifecycle.MutableLiveData<java.lang.String> LoginModelPhone, int fieldId) {
    // LiveData observers report with field id 0; any other id returns false without marking
    // anything dirty.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onVerificationCodeChanged(androidx.lifecycle.MutableLiveData<java.lang.String> LoginModelVerificationcode, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onPasswordChanged(androidx.lifecycle.MutableLiveData<java.lang.String> LoginModelPassword, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLoginModel(@Nullable com.cyvilor.cmlive.ui.login.LoginModel LoginModel) {
    this.loginModel = LoginModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    // Notifies observers of this binding's own properties with id 1, then schedules the rebind.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Example: when the phone LiveData emits, dirtyFlags is 0x1. 0x1 & 0x19 is nonzero while 0x1 &
    // 0x1a and 0x1 & 0x1c are zero, so only etPhone is read and updated.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Takes a local copy so that a concurrent setLoginModel cannot swap the model partway through
    // this pass.
    com.cyvilor.cmlive.ui.login.LoginModel loginModel = this.loginModel;
    java.lang.String loginModelPhoneGetValue = null;
    java.lang.String loginModelVerificationcodeGetValue = null;
    java.lang.String loginModelPasswordGetValue = null;

    if ((dirtyFlags & 0x1fL) != 0) {

        if ((dirtyFlags & 0x19L) != 0) {
            LiveData<java.lang.String> loginModelPhone = null;
            if (loginModel != null) {
                // read loginModel.phone
                loginModelPhone = loginModel.getMobile();
            }
            // Re-registering on each pass moves the observer to the current model's LiveData, and
            // passing null when there is no model drops the old observation.
            updateLiveDataRegistration(0, loginModelPhone);
            if (loginModelPhone != null) {
                // read loginModel.phone.getValue()
                loginModelPhoneGetValue = loginModelPhone.getValue();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            LiveData<java.lang.String> loginModelVerificationcode = null;
            if (loginModel != null) {
                // read loginModel.verificationcode
                loginModelVerificationcode = loginModel.getVerificationCode();
            }
            updateLiveDataRegistration(1, loginModelVerificationcode);
            if (loginModelVerificationcode != null) {
                // read loginModel.verificationcode.getValue()
                loginModelVerificationcodeGetValue = loginModelVerificationcode.getValue();
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            LiveData<java.lang.String> loginModelPassword = null;
            if (loginModel != null) {
                // read loginModel.password
                loginModelPassword = loginModel.getPassword();
            }
            updateLiveDataRegistration(2, loginModelPassword);
            if (loginModelPassword != null) {
                // read loginModel.password.getValue()
                loginModelPasswordGetValue = loginModelPassword.getValue();
            }
        }
    }
    if ((dirtyFlags & 0x19L) != 0) {
        // A null model or value reaches setText as null. TextViewBindingAdapter.setText leaves the
        // view alone when the text already matches, so the echo of a user edit does not rewrite
        // the field.
        TextViewBindingAdapter.setText(this.etPhone, loginModelPhoneGetValue);
    }
    if ((dirtyFlags & 0x10L) != 0) {
        // This runs only on a full invalidation (0x10); the watchers call the inverse listeners
        // after each text change.
        TextViewBindingAdapter.setTextWatcher(this.etPhone, null, null, null, phoneListener);
        TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, passwordListener);
        TextViewBindingAdapter.setTextWatcher(this.etVerificationCode, null, null, null, verificationcodeListener);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        TextViewBindingAdapter.setText(this.etPassword, loginModelPasswordGetValue);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        TextViewBindingAdapter.setText(this.etVerificationCode, loginModelVerificationcodeGetValue);
    }
  }
  // writes the edited phone text back into loginModel.phone
  private androidx.databinding.InverseBindingListener phoneListener = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // If the model or its phone LiveData is null, the edit is dropped. The setValue call
          // reaches onPhoneChanged, which sets bit 0x1 and schedules a rebind that writes the same
          // text back.
          java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPhone);
          // localize variables for thread safety
          com.cyvilor.cmlive.ui.login.LoginModel loginModel = LoginBindingImpl.this.loginModel;
          boolean loginModelPhoneJavaLangObjectNull = (loginModel) != (null);
          if (loginModelPhoneJavaLangObjectNull) {

              androidx.lifecycle.MutableLiveData<java.lang.String> loginModelPhone = loginModel.getMobile();
              loginModelPhoneJavaLangObjectNull = (loginModelPhone) != (null);
              if (loginModelPhoneJavaLangObjectNull) {
                  loginModelPhone.setValue(callbackArg_0);
              }
          }
      }
  };
  // writes the edited password text back into loginModel.password
  private androidx.databinding.InverseBindingListener passwordListener = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Same flow as the phone listener; the resulting change sets bit 0x4.
          java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPassword);
          // localize variables for thread safety
          com.cyvilor.cmlive.ui.login.LoginModel loginModel = LoginBindingImpl.this.loginModel;
          boolean loginModelPasswordJavaLangObjectNull = (loginModel) != (null);
          if (loginModelPasswordJavaLangObjectNull) {

              androidx.lifecycle.MutableLiveData<java.lang.String> loginModelPassword = loginModel.getPassword();
              loginModelPasswordJavaLangObjectNull = (loginModelPassword) != (null);
              if (loginModelPasswordJavaLangObjectNull) {
                  loginModelPassword.setValue(callbackArg_0);
              }
          }
      }
  };
  // writes the edited verification code text back into loginModel.verificationcode
  private androidx.databinding.InverseBindingListener verificationcodeListener = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Same flow; the resulting change sets bit 0x2.
          java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etVerificationCode);
          // localize variables for thread safety
          com.cyvilor.cmlive.ui.login.LoginModel loginModel = LoginBindingImpl.this.loginModel;
          boolean loginModelVerificationcodeJavaLangObjectNull = (loginModel) != (null);
          if (loginModelVerificationcodeJavaLangObjectNull) {

              androidx.lifecycle.MutableLiveData<java.lang.String> loginModelVerificationcode = loginModel.getVerificationCode();
              loginModelVerificationcodeJavaLangObjectNull = (loginModelVerificationcode) != (null);
              if (loginModelVerificationcodeJavaLangObjectNull) {
                  loginModelVerificationcode.setValue(callbackArg_0);
              }
          }
      }
  };
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): loginModel.phone
      flag 1 (0x2L): loginModel.verificationcode
      flag 2 (0x4L): loginModel.password
      flag 3 (0x8L): loginModel
      flag 4 (0x10L): null
    flag mapping end*/
}
