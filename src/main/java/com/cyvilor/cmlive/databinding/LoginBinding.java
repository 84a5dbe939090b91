/*
 * Two-way binds four EditTexts to four MutableLiveData<String> fields of a MineModel. Setting the
 * model marks all four LiveData stale. executeBindings then reads each stale one, registers an
 * observer on it under a fixed local field id (0 password, 1 confirmPassword, 2 verifyCode, 3
 * editMobile) and writes its value into the matching EditText. A later LiveData change sets only
 * that field's dirty bit, so only its EditText is refreshed. In the other direction, text watchers
 * installed on a full invalidate run inverse listeners that copy typed text back into the
 * LiveData. Bits: 0x1 to 0x8 per LiveData, 0x10 model replaced, 0x20 full invalidate.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cyvilor.cmlive.R;
import com.cyvilor.cmlive.ui.mine.MineModel;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public class LoginBinding extends MineFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Mapped ids start at slot 5 because slots 1 to 4 hold the four bound EditTexts, which
    // mapBindings finds by their binding tags rather than by id; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivDelete, 5);
    sViewsWithIds.put(R.id.tvTitle, 6);
    sViewsWithIds.put(R.id.llEditPhone, 7);
    sViewsWithIds.put(R.id.clPhone, 8);
    sViewsWithIds.put(R.id.viewPhone, 9);
    sViewsWithIds.put(R.id.ivBack, 10);
    sViewsWithIds.put(R.id.clVercode, 11);
    sViewsWithIds.put(R.id.viewVercode, 12);
    sViewsWithIds.put(R.id.tvSend, 13);
    sViewsWithIds.put(R.id.llEditPwd, 14);
    sViewsWithIds.put(R.id.clPwd, 15);
    sViewsWithIds.put(R.id.viewPwd, 16);
    sViewsWithIds.put(R.id.ivPwdDelete, 17);
    sViewsWithIds.put(R.id.clRePwd, 18);
    sViewsWithIds.put(R.id.viewRePwd, 19);
    sViewsWithIds.put(R.id.ivRePwdDelete, 20);
    sViewsWithIds.put(R.id.tvBind, 21);
  }

  @NonNull
  private final ConstraintLayout rootLayout;
  /**
   * Copies the first EditText's text into editMobile; if the model or that LiveData is null, the
   * typed text is not stored anywhere.
   */
  private InverseBindingListener phoneTextListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of mineModel.editMobile.getValue()
      //         is mineModel.editMobile.setValue((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(etFirst);
      // localize variables for thread safety
      // mineModel
      MineModel mineModel = mMineModel;
      // mineModel != null
      boolean mineModelJavaLangObjectNull = false;
      // mineModel.editMobile
      MutableLiveData<String> mineModelEditMobile = null;
      // mineModel.editMobile != null
      boolean mineModelEditMobileJavaLangObjectNull = false;

      mineModelJavaLangObjectNull = (mineModel) != (null);
      if (mineModelJavaLangObjectNull) {


        mineModelEditMobile = mineModel.getEditMobile();

        mineModelEditMobileJavaLangObjectNull = (mineModelEditMobile) != (null);
        if (mineModelEditMobileJavaLangObjectNull) {




          // When the observer registered for local field 3 receives this value, onFieldChange sets
          // bit 0x8 and a rebind writes the same text back. The adapter's setText leaves the view
          // alone when its text is unchanged, so typing does not loop.
          mineModelEditMobile.setValue(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Works like the phone listener, but for the second EditText and the password LiveData (local
   * field 0, bit 0x1).
   */
  private InverseBindingListener passwordTextListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of mineModel.password.getValue()
      //         is mineModel.password.setValue((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(etSecond);
      // localize variables for thread safety
      // mineModel
      MineModel mineModel = mMineModel;
      // mineModel != null
      boolean mineModelJavaLangObjectNull = false;
      // mineModel.password != null
      boolean mineModelPasswordJavaLangObjectNull = false;
      // mineModel.password
      MutableLiveData<String> mineModelPassword = null;

      mineModelJavaLangObjectNull = (mineModel) != (null);
      if (mineModelJavaLangObjectNull) {




        mineModelPassword = mineModel.getPassword();

        mineModelPasswordJavaLangObjectNull = (mineModelPassword) != (null);
        if (mineModelPasswordJavaLangObjectNull) {




          mineModelPassword.setValue(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Copies the third EditText's text into confirmPassword (local field 1, bit 0x2), under the same
   * two null checks.
   */
  private InverseBindingListener rePasswordTextListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of mineModel.confirmPassword.getValue()
      //         is mineModel.confirmPassword.setValue((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(etThird);
      // localize variables for thread safety
      // mineModel
      MineModel mineModel = mMineModel;
      // mineModel != null
      boolean mineModelJavaLangObjectNull = false;
      // mineModel.confirmPassword != null
      boolean mineModelConfirmPasswordJavaLangObjectNull = false;
      // mineModel.confirmPassword
      MutableLiveData<String> mineModelConfirmPassword = null;

      mineModelJavaLangObjectNull = (mineModel) != (null);
      if (mineModelJavaLangObjectNull) {




        mineModelConfirmPassword = mineModel.getConfirmPassword();

        mineModelConfirmPasswordJavaLangObjectNull = (mineModelConfirmPassword) != (null);
        if (mineModelConfirmPasswordJavaLangObjectNull) {




          mineModelConfirmPassword.setValue(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Copies the fourth EditText's text into verifyCode (local field 2, bit 0x4), under the same two
   * null checks.
   */
  private InverseBindingListener verCodeTextListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of mineModel.verifyCode.getValue()
      //         is mineModel.verifyCode.setValue((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(etFourth);
      // localize variables for thread safety
      // mineModel
      MineModel mineModel = mMineModel;
      // mineModel != null
      boolean mineModelJavaLangObjectNull = false;
      // mineModel.verifyCode != null
      boolean mineModelVerifyCodeJavaLangObjectNull = false;
      // mineModel.verifyCode
      MutableLiveData<String> mineModelVerifyCode = null;

      mineModelJavaLangObjectNull = (mineModel) != (null);
      if (mineModelJavaLangObjectNull) {




        mineModelVerifyCode = mineModel.getVerifyCode();

        mineModelVerifyCodeJavaLangObjectNull = (mineModelVerifyCode) != (null);
        if (mineModelVerifyCodeJavaLangObjectNull) {




          mineModelVerifyCode.setValue(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };

  public LoginBinding(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 22 covers root slot 0, the four tagged EditTexts in slots 1 to 4, and the mapped ids in
    // slots 5 to 21.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the count of observed local fields, matching ids 0 to 3 used with
    // updateLiveDataRegistration. Views follow the superclass's parameter order, so the EditTexts
    // arrive from slots 1, 3, 4 and 2.
    super(bindingComponent, root, 4
        , (ConstraintLayout) bindings[8]
        , (ConstraintLayout) bindings[15]
        , (ConstraintLayout) bindings[18]
        , (ConstraintLayout) bindings[11]
        , (EditText) bindings[1]
        , (EditText) bindings[3]
        , (EditText) bindings[4]
        , (EditText) bindings[2]
        , (ImageView) bindings[5]
        , (ImageView) bindings[10]
        , (ImageView) bindings[17]
        , (ImageView) bindings[20]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[14]
        , (FastAlphaRoundTextView) bindings[21]
        , (TextView) bindings[13]
        , (TextView) bindings[6]
        , (View) bindings[9]
        , (View) bindings[16]
        , (View) bindings[19]
        , (View) bindings[12]
    );
    // The bound EditTexts carried binding tags so mapBindings could find them; those tags are
    // cleared here, as the root's is before setRootTag.
    this.etFirst.setTag(null);
    this.etSecond.setTag(null);
    this.etThird.setTag(null);
    this.etFourth.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 0x20 is set, yet every mask in executeBindings includes it. A full invalidate
      // therefore re-reads all four LiveData, resets all four texts and installs the text
      // watchers, which happens only when this bit is set.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      // Only the mineModel variable id is handled; any other id returns false and changes nothing.
      if (com.cyvilor.cmlive.BR.mineModel == variableId) {
          setMineModel((com.cyvilor.cmlive.ui.mine.MineModel) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the id passed to updateLiveDataRegistration for that LiveData: case 0 is
    // password, 1 confirmPassword, 2 verifyCode and 3 editMobile. A true result makes the base
    // class request a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeMineModelPassword((MutableLiveData<String>) object, fieldId);
      case 1 :
        return onChangeMineModelConfirmPassword((MutableLiveData<String>) object, fieldId);
      case 2 :
        return onChangeMineModelVerifyCode((MutableLiveData<String>) object, fieldId);
      case 3 :
        return onChangeMineModelEditMobile((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under the lock, so a change that arrives during this pass sets
    // fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String mineModelVerifyCodeGetValue = null;
    java.lang.String mineModelPasswordGetValue = null;
    java.lang.String mineModelEditMobileGetValue = null;
    java.lang.String mineModelConfirmPasswordGetValue = null;
    // The model is read once into a local, so every block below works on the same instance even if
    // setMineModel runs meanwhile.
    com.cyvilor.cmlive.ui.mine.MineModel mineModel = mMineModel;

    // 0x3f is the union of all six bits, and each inner mask joins one LiveData bit with 0x10 and
    // 0x20. Example: a password change sets 0x1, so only the 0x31 block runs and only the second
    // EditText is rewritten.
    if ((dirtyFlags & 0x3fL) != 0) {
      if ((dirtyFlags & 0x31L) != 0) {
        // read mineModel.password
        LiveData<String> mineModelPassword = null;
        if (mineModel != null) {
          mineModelPassword = mineModel.getPassword();
        }
        // This runs even when the LiveData is null, which drops any observer held on a previous
        // model's LiveData in slot 0 before tracking the new one.
        updateLiveDataRegistration(0, mineModelPassword);
        if (mineModelPassword != null) {
          // read mineModel.password.getValue()
          mineModelPasswordGetValue = mineModelPassword.getValue();
        }
      }
      if ((dirtyFlags & 0x32L) != 0) {
        // read mineModel.confirmPassword
        LiveData<String> mineModelConfirmPassword = null;
        if (mineModel != null) {
          mineModelConfirmPassword = mineModel.getConfirmPassword();
        }
        updateLiveDataRegistration(1, mineModelConfirmPassword);
        if (mineModelConfirmPassword != null) {
          // read mineModel.confirmPassword.getValue()
          mineModelConfirmPasswordGetValue = mineModelConfirmPassword.getValue();
        }
      }
      if ((dirtyFlags & 0x34L) != 0) {
        // read mineModel.verifyCode
        LiveData<String> mineModelVerifyCode = null;
        if (mineModel != null) {
          mineModelVerifyCode = mineModel.getVerifyCode();
        }
        updateLiveDataRegistration(2, mineModelVerifyCode);
        if (mineModelVerifyCode != null) {
          // read mineModel.verifyCode.getValue()
          mineModelVerifyCodeGetValue = mineModelVerifyCode.getValue();
        }
      }
      if ((dirtyFlags & 0x38L) != 0) {
        // read mineModel.editMobile
        LiveData<String> mineModelEditMobile = null;
        if (mineModel != null) {
          mineModelEditMobile = mineModel.getEditMobile();
        }
        updateLiveDataRegistration(3, mineModelEditMobile);
        if (mineModelEditMobile != null) {
          // read mineModel.editMobile.getValue()
          mineModelEditMobileGetValue = mineModelEditMobile.getValue();
        }
      }
    }
    // On a full invalidate the first EditText is filled before the watchers are attached, while
    // the other three are filled after.
    if ((dirtyFlags & 0x38L) != 0) {
      // With a null model or null LiveData the value is null, and writing it empties a field that
      // had text.
      TextViewBindingAdapter.setText(this.etFirst, mineModelEditMobileGetValue);
    }
    if ((dirtyFlags & 0x20L) != 0) {
      // Each watcher carries only the inverse listener, so every text change in that EditText runs
      // its copy-back into the model.
      TextViewBindingAdapter.setTextWatcher(this.etFirst, null, null, null, phoneTextListener);
      TextViewBindingAdapter.setTextWatcher(this.etSecond, null, null, null, passwordTextListener);
      TextViewBindingAdapter.setTextWatcher(this.etThird, null, null, null, rePasswordTextListener);
      TextViewBindingAdapter.setTextWatcher(this.etFourth, null, null, null, verCodeTextListener);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      TextViewBindingAdapter.setText(this.etSecond, mineModelPasswordGetValue);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      TextViewBindingAdapter.setText(this.etThird, mineModelConfirmPasswordGetValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      TextViewBindingAdapter.setText(this.etFourth, mineModelVerifyCodeGetValue);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public void setMineModel(@Nullable com.cyvilor.cmlive.ui.mine.MineModel MineModel) {
    this.mMineModel = MineModel;
    synchronized(this) {
      // Bit 0x10 is in all four read masks, so a new model forces every LiveData to be re-read and
      // re-registered; the watchers are not reinstalled.
      mDirtyFlags |= 0x10L;
    }
    // binding id of the model variable
    notifyPropertyChanged(1);
    // requestRebind schedules executeBindings instead of running it here, so several changes made
    // before it runs are applied in one pass.
    super.requestRebind();
  }

  /**
   * Any fieldId other than 0 returns false, so no bit is set and no rebind is requested.
   */
  private boolean onChangeMineModelPassword(MutableLiveData<String> MineModelPassword, int fieldId) {
    // 0 is BR._all
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same rule for confirmPassword, marking bit 0x2.
   */
  private boolean onChangeMineModelConfirmPassword(MutableLiveData<String> MineModelConfirmPassword, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same rule for verifyCode, marking bit 0x4.
   */
  private boolean onChangeMineModelVerifyCode(MutableLiveData<String> MineModelVerifyCode, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same rule for editMobile, marking bit 0x8.
   */
  private boolean onChangeMineModelEditMobile(MutableLiveData<String> MineModelEditMobile, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
}
