/*
 * Binds the inherited etVercode edit text two ways to a MineModel's verifyCode LiveData. The
 * constructor finds the views once through mapBindings. After that a bitmask records what must be
 * redrawn: 0x1 for a verifyCode value change, 0x2 for a new model and 0x4 for a full invalidation.
 * executeBindings clears the mask and copies the value into the field, and phoneListener writes
 * user edits back into the LiveData.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

public class BindPhoneBinding extends MineEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Gives each view id its slot in the array that mapBindings returns; slots 0 and 1, the root
     * and etVercode, are found by their binding tags instead.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(2131296684, 2);
        VIEW_ID_MAP.put(2131297373, 3);
        VIEW_ID_MAP.put(2131297199, 4);
        VIEW_ID_MAP.put(R.id.clVercode, 5);
        VIEW_ID_MAP.put(R.id.viewPhone, 6);
        VIEW_ID_MAP.put(R.id.tvSend, 7);
        VIEW_ID_MAP.put(2131297269, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers

    private androidx.databinding.InverseBindingListener phoneListener = new androidx.databinding.InverseBindingListener() {
        // Runs after each user edit and writes the text into verifyCode; if the model or the
        // LiveData is null, the edit is dropped. The write fires the observed LiveData, which sets
        // 0x1 and schedules a rebind.
        @Override
        public void onChange() {
            // Inverse of mineModel.verifyCode.getValue()
            //         is mineModel.verifyCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etVercode);
            // localize variables for thread safety
            // mineModel.verifyCode != null
            boolean mineModelVerifyCodeJavaLangObjectNull = false;
            // mineModel
            com.cyvilor.cmlive.ui.mine.MineModel mineModel = mMineModel;
            // mineModel.verifyCode
            androidx.lifecycle.MutableLiveData<java.lang.String> mineModelVerifyCode = null;
            // mineModel != null
            boolean mineModelJavaLangObjectNull = false;



            mineModelJavaLangObjectNull = (mineModel) != (null);
            if (mineModelJavaLangObjectNull) {


                mineModelVerifyCode = mineModel.getVerifyCode();

                mineModelVerifyCodeJavaLangObjectNull = (mineModelVerifyCode) != (null);
                if (mineModelVerifyCodeJavaLangObjectNull) {




                    mineModelVerifyCode.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    private long mDirtyFlags = -1L;

    public BindPhoneBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 for the root, 1 for etVercode and 2 to 8 from VIEW_ID_MAP.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_ID_MAP));
    }
    private BindPhoneBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, holds the verifyCode LiveData; the arguments follow the
        // parent's parameter order, so slot 5 comes first.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            );
        this.etVercode.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind, which fills the text and attaches the watcher.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public void setMineModel(@Nullable com.cyvilor.cmlive.ui.mine.MineModel MineModel) {
        // Marks 0x2 and schedules a rebind; a null model clears the text and drops the LiveData
        // observer on the next pass.
        this.mMineModel = MineModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than mineModel returns false, so the caller knows it was not handled.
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
        switch (localFieldId) {
            case 0 :
                return onChangePhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePhone(androidx.lifecycle.MutableLiveData<java.lang.String> Phone, int fieldId) {
        // Field id 0 means the value changed; returning true tells the base class to rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change arriving during binding sets a fresh
        // bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mineModelVerifyCodeGetValue = null;
        com.cyvilor.cmlive.ui.mine.MineModel mineModel = mMineModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> mineModelVerifyCode = null;

        // For example, a new verifyCode value sets 0x1, and 0x1 & 0x7 is nonzero, so the value is
        // read again.
        if ((dirtyFlags & 0x7L) != 0) {

                if (mineModel != null) {
                    // read mineModel.verifyCode
                    mineModelVerifyCode = mineModel.getVerifyCode();
                }
            // Observes the current LiveData in slot 0 in place of the old one; passing null just
            // removes the old observer.
            updateLiveDataRegistration(0, mineModelVerifyCode);

                if (mineModelVerifyCode != null) {
                    // read mineModel.verifyCode.getValue()
                    mineModelVerifyCodeGetValue = mineModelVerifyCode.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etVercode, mineModelVerifyCodeGetValue);
        }
        // Only bit 0x4, set after construction or invalidateAll, attaches the watcher; a new model
        // alone (0x2) keeps the existing one.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVercode, null, null, null, phoneListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): mineModel.verifyCode
        flag 1 (0x2L): mineModel
        flag 2 (0x4L): null
        flag mapping end*/
}
