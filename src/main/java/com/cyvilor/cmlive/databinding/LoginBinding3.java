/*
 * Two-way binds a login form's phone and password fields to the mobile and password LiveData of a
 * LoginModel. Setting the model, a LiveData change and invalidateAll each set one dirty bit and
 * request a rebind. executeBindings then re-reads only the LiveData whose masks match, moves its
 * observer and pushes the value into the EditText. The inverse listeners copy typed text back into
 * the same LiveData. The first pass after construction also installs the text watchers.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.cyvilor.cmlive.ui.login.LoginModel;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public class LoginBinding3 extends LoginFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These entries fill slots 3 to 13. Slot 0 (the root) and slots 1 and 2 (the two
        // EditTexts) come from layout tags instead.
        sViewsWithIds.put(2131296684, 3);
        sViewsWithIds.put(2131297373, 4);
        sViewsWithIds.put(2131297199, 5);
        sViewsWithIds.put(R.id.clPhone, 6);
        sViewsWithIds.put(R.id.viewPhone, 7);
        sViewsWithIds.put(2131296701, 8);
        sViewsWithIds.put(R.id.clPwd, 9);
        sViewsWithIds.put(R.id.ivPwdDelete, 10);
        sViewsWithIds.put(R.id.ivHide, 11);
        sViewsWithIds.put(R.id.viewPwd, 12);
        sViewsWithIds.put(2131297269, 13);
    }
    
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private InverseBindingListener firstFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after the phone field's text changes and writes the text into the model's
            // mobile LiveData. It is a no-op while the model or that LiveData is null.
            String str = TextViewBindingAdapter.getTextString(etPhone);
            LoginModel LoginModel = loginModel;
            if ((LoginModel != null ? 1 : 0) != 0) {
                MutableLiveData<String> mobile = LoginModel.getMobile();
                if ((mobile != null ? 1 : 0) != 0) {
                    mobile.setValue(str);
                }
            }
        }
    };
    private InverseBindingListener secondFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Works like the phone listener, but copies the password field into the password
            // LiveData.
            String str = TextViewBindingAdapter.getTextString(etPassword);
            LoginModel LoginModel = loginModel;
            if ((LoginModel != null ? 1 : 0) != 0) {
                MutableLiveData<String> password = LoginModel.getPassword();
                if ((password != null ? 1 : 0) != 0) {
                    password.setValue(str);
                }
            }
        }
    };
    // bit set of pending bindings, one bit per observed field plus model and listener setup
    private long dirtyFlags = -1L;

    public LoginBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LoginBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares two observed slots. Slot 0 is the password LiveData and slot 1 is the mobile
        // LiveData, matching the ids used by executeBindings and onFieldChange.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[9]
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[8]
            , (ImageView) bindings[11]
            , (ImageView) bindings[10]
            , (TextView) bindings[5]
            , (FastAlphaRoundTextView) bindings[13]
            , (TextView) bindings[4]
            , (View) bindings[7]
            , (View) bindings[12]
            );
        this.etPhone.setTag(null);
        this.etPassword.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first invalidateAll makes the first pass read both LiveData values and attach both
        // text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x8 is in every mask executeBindings tests, so
                // the full pass it triggers still covers any bits replaced here.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the loginModel id is accepted. Any other id returns false and changes nothing.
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
        // Called when an observed LiveData changes. Slot 0 sets bit 0x1 and slot 1 sets bit 0x2. A
        // non-zero fieldId or an unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeCodeLive((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangePhoneLive((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCodeLive(MutableLiveData<String> CodeLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhoneLive(MutableLiveData<String> PhoneLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLoginModel(@Nullable LoginModel LoginModel) {
        // The model is stored before bit 0x4 is set. The pass triggered by the rebind request
        // therefore reads both LiveData from this model, or clears both registrations when it is
        // null.
        this.loginModel = LoginModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step. A change arriving during the pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginModel loginModelGet = loginModel;
        String codeLiveGetA = null;
        String phoneLiveGetA = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // Mask 0xd covers bits 0x1, 0x4 and 0x8. For example, a mobile change alone leaves
            // flags 0x2, and 0x2 & 0xd is 0, so the password is not re-read and etPassword keeps
            // its text.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<String> password = null;
                if (loginModelGet != null) {
                    password = loginModelGet.getPassword();
                }
                // Points slot 0 at the current password LiveData. A null source drops the old
                // observer, so a replaced model no longer drives this field.
                updateLiveDataRegistration(0, password);

                if (password != null) {
                    codeLiveGetA = password.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<String> mobile = null;
                if (loginModelGet != null) {
                    mobile = loginModelGet.getMobile();
                }
                updateLiveDataRegistration(1, mobile);

                if (mobile != null) {
                    phoneLiveGetA = mobile.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // TextViewBindingAdapter.setText leaves the field alone when its text already matches.
            // A value that the listener just wrote back does not reset the cursor or loop.
            TextViewBindingAdapter.setText(this.etPhone, phoneLiveGetA);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Watchers are attached only under the invalidateAll bit, so later model or LiveData
            // changes do not stack extra watchers.
            TextViewBindingAdapter.setTextWatcher(this.etPhone, null, null, null, firstFieldListener);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, secondFieldListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.etPassword, codeLiveGetA);
        }
    }
}
