/*
 * Binds etInput two ways to a LiveModel's liveNameText LiveData inside a LinearLayout root. The
 * constructor maps thirteen views once. After that a bitmask tracks pending work: 0x1 for a
 * liveNameText value change, 0x2 for a new model and 0x4 for a full invalidation. executeBindings
 * clears the mask and copies the value into etInput, and phoneListener writes each user edit back
 * to liveNameText.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

public class LiveBinding extends LiveBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Gives each view id its slot in the mapBindings array; slots 0 and 1, the root and etInput,
     * are found by their binding tags.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(2131296701, 2);
        VIEW_ID_MAP.put(2131296711, 3);
        VIEW_ID_MAP.put(2131297347, 4);
        VIEW_ID_MAP.put(2131297437, 5);
        VIEW_ID_MAP.put(2131297234, 6);
        VIEW_ID_MAP.put(2131297438, 7);
        VIEW_ID_MAP.put(2131297013, 8);
        VIEW_ID_MAP.put(2131297439, 9);
        VIEW_ID_MAP.put(2131297011, 10);
        VIEW_ID_MAP.put(R.id.view4, 11);
        VIEW_ID_MAP.put(2131297269, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // Inverse Binding Event Handlers

    private androidx.databinding.InverseBindingListener phoneListener = new androidx.databinding.InverseBindingListener() {
        // Reads the edited text and stores it in live.liveNameText after null-checking the model
        // and then the LiveData; if either is missing, the edit is discarded. Storing it fires the
        // observed LiveData, so onChangePhone sets 0x1 and a rebind follows.
        @Override
        public void onChange() {
            // Inverse of live.liveNameText.getValue()
            //         is live.liveNameText.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
            // localize variables for thread safety
            // live.liveNameText != null
            boolean liveLiveNameTextJavaLangObjectNull = false;
            // live
            com.cyvilor.cmlive.live.model.LiveModel live = mLive;
            // live != null
            boolean liveJavaLangObjectNull = false;
            // live.liveNameText
            androidx.lifecycle.MutableLiveData<java.lang.String> liveLiveNameText = null;



            liveJavaLangObjectNull = (live) != (null);
            if (liveJavaLangObjectNull) {


                liveLiveNameText = live.getLiveNameText();

                liveLiveNameTextJavaLangObjectNull = (liveLiveNameText) != (null);
                if (liveLiveNameTextJavaLangObjectNull) {




                    liveLiveNameText.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Every bit starts set, so the binding reports pending work until the constructor's
     * invalidateAll narrows the mask to 0x4.
     */
    private long mDirtyFlags = -1L;

    public LiveBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: 0 for the root, 1 for etInput and 2 to 12 from VIEW_ID_MAP.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_ID_MAP));
    }
    private LiveBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field holds the liveNameText LiveData. The views go in the parent's parameter
        // order, not slot order: radioButton1 comes from slot 10, radioButton2 from slot 8 and
        // textView4 from slot 6.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView) bindings[12]
            , (io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            );
        this.etInput.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
    public void setLive(@Nullable com.cyvilor.cmlive.live.model.LiveModel Live) {
        this.mLive = Live;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Raises property id 2 for observers of this binding before scheduling the rebind that
        // reads the new model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.live is handled; other ids return false, and a value of the wrong type fails the
        // cast.
        if (com.cyvilor.cmlive.BR.live == variableId) {
            setLive((com.cyvilor.cmlive.live.model.LiveModel) variable);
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
        // Field id 0 signals a new LiveData value; bit 0x1 records it, and returning true asks for
        // a rebind.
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
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the lock, so bits set by a concurrent change survive
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvilor.cmlive.live.model.LiveModel live = mLive;
        androidx.lifecycle.MutableLiveData<java.lang.String> liveLiveNameText = null;
        java.lang.String liveLiveNameTextGetValue = null;

        // Traced: setLive sets 0x2, and 0x2 & 0x7 = 0x2, so the new model's LiveData is fetched,
        // observed again and read.
        if ((dirtyFlags & 0x7L) != 0) {

                if (live != null) {
                    // read live.liveNameText
                    liveLiveNameText = live.getLiveNameText();
                }
            // Moves the slot 0 observer to the current LiveData, or removes it when the model or
            // the LiveData is null.
            updateLiveDataRegistration(0, liveLiveNameText);

                if (liveLiveNameText != null) {
                    // read live.liveNameText.getValue()
                    liveLiveNameTextGetValue = liveLiveNameText.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, liveLiveNameTextGetValue);
        }
        // Attaching the watcher waits for bit 0x4, so it happens after construction or
        // invalidateAll but not on each value change.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, null, null, null, phoneListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): live.liveNameText
        flag 1 (0x2L): live
        flag 2 (0x4L): null
        flag mapping end*/
}
