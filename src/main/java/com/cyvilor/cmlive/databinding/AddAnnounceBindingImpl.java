/*
 * Concrete two-way binding for the add-announce layout. It locates the views, writes the model's
 * title and introduce LiveData values into two EditTexts, and writes typed text back into that
 * LiveData. A long of dirty bits records what changed: setters and LiveData callbacks set bits
 * under the object lock and request a rebind, and executeBindings later takes and clears the bits
 * and updates only the affected views. The values cross over: etTitle shows and edits
 * model.introduce, while etContent shows and edits model.title.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvilor.cmlive.R;

public class AddAnnounceBindingImpl extends AddAnnounceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the array that mapBindings fills. Slots 0 to 2 are absent
     * because those views are found by their binding tags, which the constructor then clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.flTopContainer, 3);
        sViewsWithIds.put(R.id.ivTopAvatar, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.tvTopNumber, 6);
        sViewsWithIds.put(R.id.tvTopLabel, 7);
        sViewsWithIds.put(R.id.clAnnounceInfoContainer, 8);
        sViewsWithIds.put(R.id.clAnnounceInfo, 9);
        sViewsWithIds.put(R.id.tv, 10);
        sViewsWithIds.put(R.id.llAlphaContainer, 11);
        sViewsWithIds.put(R.id.viewSplitSpace, 12);
        sViewsWithIds.put(R.id.llLiveTimeContainer, 13);
        sViewsWithIds.put(R.id.tvLiveTimeLabel, 14);
        sViewsWithIds.put(R.id.viewLiveTimeSplit, 15);
        sViewsWithIds.put(R.id.llLiveTitleContainer, 16);
        sViewsWithIds.put(R.id.viewLiveTitleSplit, 17);
        sViewsWithIds.put(R.id.llLiveIntroduceContainer, 18);
        sViewsWithIds.put(R.id.tvIntroduceLabel, 19);
        sViewsWithIds.put(R.id.viewLiveIntroduceSplit, 20);
        sViewsWithIds.put(R.id.llTuijian, 21);
        sViewsWithIds.put(R.id.swTuijianPingTai, 22);
        sViewsWithIds.put(R.id.llSwitch, 23);
        sViewsWithIds.put(R.id.swPush, 24);
        sViewsWithIds.put(R.id.tvGoodsLabel, 25);
        sViewsWithIds.put(R.id.rlGoods, 26);
        sViewsWithIds.put(R.id.viewSpace, 27);
        sViewsWithIds.put(R.id.llCreateAnnounce, 28);
        sViewsWithIds.put(R.id.tvTitleLabel, 29);
        sViewsWithIds.put(R.id.llLiveTitleContainerTwo, 30);
        sViewsWithIds.put(R.id.tvLiveTitleValueOne, 31);
        sViewsWithIds.put(R.id.tvLiveTitleValueTwo, 32);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etTitleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change in etTitle once its watcher is installed and copies the text
        // into model.introduce. It does nothing when no model, or no introduce LiveData, is set.
        @Override
        public void onChange() {
            // Inverse of model.introduce
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTitle);
            // localize variables for thread safety
            com.cyvilor.cmlive.live.model.AddAnnounceModel model = mModel;
            if (model != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> modelIntroduce = model.getIntroduce();
                if (modelIntroduce != null) {
                    // setValue must be called on the main thread, where text watchers run. The
                    // change then comes back through onChangeModelIntroduce as dirty bit 2.
                    modelIntroduce.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Mirror of the listener above: etContent's text goes into model.title, with the same null
     * checks.
     */
    private androidx.databinding.InverseBindingListener etContentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.title
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etContent);
            // localize variables for thread safety
            com.cyvilor.cmlive.live.model.AddAnnounceModel model = mModel;
            if (model != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> modelTitle = model.getTitle();
                if (modelTitle != null) {
                    modelTitle.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 8 before any
     * binding runs.
     */
    private long mDirtyFlags = -1L;
    public AddAnnounceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns 33 slots: the numbers in sViewsWithIds plus
        // the tagged views 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private AddAnnounceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed LiveData slots, 0 for model.title and 1 for model.introduce,
        // matching onFieldChange. Each cast must match the view's type in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (com.cyvilor.cmlive.live.widget.FixSoftInputScrollView) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.CheckBox) bindings[24]
            , (android.widget.CheckBox) bindings[22]
            , (io.github.evnevan.fast4android.core.alpha.FastAlphaRoundLinearLayout) bindings[10]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[12]
            );
        this.etTitle.setTag(null);
        this.etContent.setTag(null);
        this.llContainer.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first bind, which applies the model text and installs the text watchers.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 3 is set, yet it reaches every step of executeBindings. Both 8 & 0xd
                // and 8 & 0xe are nonzero, so both LiveData are re-read, and 8 & 0x8 installs the
                // text watchers.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still queued or has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(@Nullable com.cyvilor.cmlive.live.model.AddAnnounceModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 2 (value 4) alone redoes both texts, since 4 & 0xd and 4 & 0xe are nonzero.
            // Because 4 & 0x8 is zero, the watchers are not installed again.
            mDirtyFlags |= 4L;
        }
        // Tells anyone observing this binding's model property that it changed.
        notifyPropertyChanged(com.cyvilor.cmlive.BR.model);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable is known here. Any other id returns false so the caller can tell
        // the value was not applied.
        if (com.cyvilor.cmlive.BR.model == variableId) {
            setModel((com.cyvilor.cmlive.live.model.AddAnnounceModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is model.title and 1 is
        // model.introduce. Other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelIntroduce((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ModelTitle, int fieldId) {
        // A LiveData change arrives as BR._all. Setting bit 0 (value 1) makes executeBindings
        // refresh only etContent, because 1 & 0xd is nonzero and 1 & 0xe is zero.
        if (fieldId == com.cyvilor.cmlive.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIntroduce(androidx.lifecycle.MutableLiveData<java.lang.String> ModelIntroduce, int fieldId) {
        // Bit 1 (value 2) refreshes only etTitle, because 2 & 0xe is nonzero and 2 & 0xd is zero.
        if (fieldId == com.cyvilor.cmlive.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock. Changes flagged while this pass runs then
        // set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitleGetValue = null;
        java.lang.String modelIntroduceGetValue = null;
        com.cyvilor.cmlive.live.model.AddAnnounceModel model = mModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelTitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelIntroduce = null;

        // 0xf covers all four bits. Each inner mask adds bits 2 and 3 to the field's own bit, so a
        // new model or a full invalidate re-reads both LiveData.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.title
                        modelTitle = model.getTitle();
                    }
                    // Re-points slot 0 at the current title LiveData, or drops the old observer
                    // when the model or its title is null. This keeps later changes arriving at
                    // onChangeModelTitle.
                    updateLiveDataRegistration(0, modelTitle);


                if (modelTitle != null) {
                    // read model.title's value
                    modelTitleGetValue = modelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (model != null) {
                        // read model.introduce
                        modelIntroduce = model.getIntroduce();
                    }
                    // Does the same for slot 1 and the introduce LiveData.
                    updateLiveDataRegistration(1, modelIntroduce);


                if (modelIntroduce != null) {
                    // read model.introduce's value
                    modelIntroduceGetValue = modelIntroduce.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // etTitle shows model.introduce, matching its inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTitle, modelIntroduceGetValue);
        }
        // Only bit 3, set by invalidateAll, reaches this step. setModel and LiveData changes skip
        // it.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTitle, null, null, null, etTitleandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContent, null, null, null, etContentandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // etContent shows model.title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, modelTitleGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.title
        flag 1 (0x2L): model.introduce
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
