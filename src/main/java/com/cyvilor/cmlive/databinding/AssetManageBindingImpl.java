/*
 * Keeps a title TextView and the string LiveData returned by the model's getTime() in two-way
 * sync, while the tab segment layout and view pager are only exposed as views. setModel and the
 * LiveData observer OR bits into mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock, re-reads the model, moves the LiveData observer and pushes the
 * text. Edits made in the view travel back through the inverse listener, which the first binding
 * pass attaches as a TextWatcher.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

public class AssetManageBindingImpl extends AssetManageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 (the root and
        // titleText) are absent because mapBindings finds those two by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabSegmentLayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener titleTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change of titleText. It copies the current text into model.getTime()
        // only when both the model and that LiveData are non-null; otherwise the edit is not
        // stored. The setValue call wakes the observer in slot 0, which sets flag 0x1 and
        // schedules setText. The adapter's setText leaves the view alone when the contents are
        // equal, so the round trip stops there.
        @Override
        public void onChange() {
            // Inverse of model.time.getValue()
            java.lang.String titleTextGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleText);
            // model != null
            boolean model1 = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.time
            androidx.lifecycle.MutableLiveData<java.lang.String> modelTitle = null;
            // model
            com.cyvilor.cmlive.ui.asset.AssetManageModel model = AssetManageBindingImpl.this.model;
            // model != null
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {



                model1 = true;
            }
            if (model1) {

                // model.time != null
                boolean modelTitleJavaLangObjectNull = false;


                modelTitle = model.getTime();

                modelTitleJavaLangObjectNull = (modelTitle) != (null);
                if (modelTitleJavaLangObjectNull) {


                    modelTitle.setValue(((java.lang.String) (titleTextGet)));
                }
            }
        }
    };

    public AssetManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 4 is the slot count: the root, titleText and the two views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AssetManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 1 is the number of observable slots; slot 0 is later registered to the getTime()
        // LiveData.
        super(bindingComponent, root, 1
            , (io.github.evnevan.fast4android.tabsegment.FastTabSegmentLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Bit 0x4 alone is enough for the first pass: every mask in executeBindings includes it,
        // so the text is read and set and the TextWatcher is installed.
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
            // True from construction until the first executeBindings clears the flags, and again
            // after any setModel call or LiveData change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.model is accepted; any other id returns false. A value that is not an
        // AssetManageModel fails the cast with ClassCastException.
        boolean variableSet = true;
        if (com.cyvilor.cmlive.BR.model == variableId) {
            setModel((com.cyvilor.cmlive.ui.asset.AssetManageModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one registered in executeBindings for the getTime() LiveData; no other
        // slot exists here, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ModelTitle, int fieldId) {
        // 0 is the field id a LiveData value change reports. Returning true lets the base class
        // request the rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable com.cyvilor.cmlive.ui.asset.AssetManageModel Model) {
        // The reference is stored before the flag is set, so the next pass sees the new model. Bit
        // 0x2 makes that pass re-read getTime() and swap the observed LiveData.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear happen in one locked step, so a flag raised while this pass runs is
        // kept for a later pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitleGet = null;
        com.cyvilor.cmlive.ui.asset.AssetManageModel model = this.model;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelTitle = null;

        // Example: setModel sets 0x2, and 0x2 & 0x7 = 0x2, so getTime() is re-read. With a null
        // model, modelTitle stays null, the slot-0 registration is dropped and the text is set to
        // null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.time
                    modelTitle = model.getTime();
                }
                // Points slot 0 at the current LiveData, or clears it when modelTitle is null, so
                // a replaced model's LiveData no longer raises flag 0x1.
                updateLiveDataRegistration(0, modelTitle);


                if (modelTitle != null) {
                    // read model.time.getValue()
                    modelTitleGet = modelTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelTitleGet);
        }
        // Only the invalidateAll bit installs the TextWatcher, so ordinary text refreshes (flag
        // 0x1 or 0x2) do not re-create it.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleText, null, null, null, titleTextandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.time
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
