/*
 * Binds two EditTexts two-way to string LiveData of GoodsAddModel: etTitle to getIntro() and
 * etSubtitle to getName(). The remaining 34 views are mapped by id only. Each dirty bit selects
 * work in executeBindings: 0x1 and 0x2 for the two LiveData, 0x4 for a new model and 0x8 for a
 * full invalidate. setModel and the LiveData observers OR a bit and request a rebind.
 * executeBindings takes and clears the bits under the lock, re-reads the affected LiveData, moves
 * the observer registrations and sets the text. Typing flows back through two inverse listeners
 * that the first pass installs as TextWatchers.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

public class GoodsAddBindingImpl extends GoodsAddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot. Slots 0, 1 and 2 (the root, etSubtitle and etTitle) are
        // not listed because mapBindings finds them by binding tag, and those are the three whose
        // tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llInfo, 3);
        sViewsWithIds.put(R.id.textView, 4);
        sViewsWithIds.put(2131297436, 5);
        sViewsWithIds.put(R.id.textView1, 6);
        sViewsWithIds.put(2131297437, 7);
        sViewsWithIds.put(R.id.tvCharacteristicInfo, 8);
        sViewsWithIds.put(R.id.viewHide1, 9);
        sViewsWithIds.put(R.id.textView2, 10);
        sViewsWithIds.put(R.id.ivPhotoMain, 11);
        sViewsWithIds.put(R.id.textView3, 12);
        sViewsWithIds.put(R.id.ivPhoto1, 13);
        sViewsWithIds.put(R.id.ivPhoto2, 14);
        sViewsWithIds.put(R.id.ivPhoto3, 15);
        sViewsWithIds.put(R.id.view4, 16);
        sViewsWithIds.put(R.id.viewHide2, 17);
        sViewsWithIds.put(R.id.tvGunge, 18);
        sViewsWithIds.put(R.id.tvGungeInfo, 19);
        sViewsWithIds.put(R.id.viewSpec, 20);
        sViewsWithIds.put(2131297438, 21);
        sViewsWithIds.put(R.id.tvGungeDetail, 22);
        sViewsWithIds.put(R.id.tvGungeDetailInfo, 23);
        sViewsWithIds.put(R.id.viewSpecDetail, 24);
        sViewsWithIds.put(2131297439, 25);
        sViewsWithIds.put(R.id.llSend, 26);
        sViewsWithIds.put(R.id.etNum, 27);
        sViewsWithIds.put(R.id.tvCalculation, 28);
        sViewsWithIds.put(R.id.llLexiangSend, 29);
        sViewsWithIds.put(2131297271, 30);
        sViewsWithIds.put(R.id.llYunfei, 31);
        sViewsWithIds.put(R.id.tvYunfeiInfo, 32);
        sViewsWithIds.put(R.id.tvYunfeiTitle, 33);
        sViewsWithIds.put(R.id.view5, 34);
        sViewsWithIds.put(R.id.tvPut, 35);
        sViewsWithIds.put(R.id.tvShop, 36);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etTitleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires on each change of etTitle's text. It writes the text into getIntro() only when the
        // model and that LiveData are both non-null; otherwise the edit is not stored. The write
        // notifies observer slot 0, so flag 0x1 is set and executeBindings pushes the same text
        // back. The adapter's setText then skips it because the contents match.
        @Override
        public void onChange() {
            // Inverse of model.intro.getValue()
            java.lang.String etTitleGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTitle);
            // model != null
            boolean model1 = false;
            // model.intro
            androidx.lifecycle.MutableLiveData<java.lang.String> modelIntro = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.cyvilor.cmlive.ui.goods.GoodsAddModel model = GoodsAddBindingImpl.this.model;


            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                model1 = true;
            }
            if (model1) {
                // model.intro != null
                boolean modelIntroJavaLangObjectNull = false;


                modelIntro = model.getIntro();

                modelIntroJavaLangObjectNull = (modelIntro) != (null);
                if (modelIntroJavaLangObjectNull) {


                    modelIntro.setValue(((java.lang.String) (etTitleGet)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etSubtitleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern as the etTitle listener, but copies etSubtitle's text into getName(), whose
        // observer is slot 1 and sets flag 0x2.
        @Override
        public void onChange() {
            // Inverse of model.name.getValue()
            java.lang.String etSubtitleGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSubtitle);
            // model != null
            boolean model1 = false;
            // model
            com.cyvilor.cmlive.ui.goods.GoodsAddModel model = GoodsAddBindingImpl.this.model;
            // model.name
            androidx.lifecycle.MutableLiveData<java.lang.String> modelName = null;
            // model != null
            boolean modelJavaLangObjectNull = false;


            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                model1 = true;
            }
            if (model1) {
                // model.name != null
                boolean modelNameJavaLangObjectNull = false;


                modelName = model.getName();

                modelNameJavaLangObjectNull = (modelName) != (null);
                if (modelNameJavaLangObjectNull) {


                    modelName.setValue(((java.lang.String) (etSubtitleGet)));
                }
            }
        }
    };

    public GoodsAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 37 slots: the root at 0, the two bound EditTexts at 1 and 2, and slots 3 to 36 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private GoodsAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 2 observable slots: 0 for getIntro() and 1 for getName(). The arguments follow the
        // parent constructor's parameter order, not slot order; for example, etTitle receives
        // bindings[2] and etSubtitle receives bindings[1].
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[27]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[30]
            , (io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView) bindings[35]
            , (io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView) bindings[36]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[24]
            );
        this.etTitle.setTag(null);
        this.etSubtitle.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // 0x8 alone is enough for the first pass: both 0xd and 0xe contain it, so both texts are
        // read and both TextWatchers are installed.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x8 already drives every branch in
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from construction until the first executeBindings, and again after any
            // setModel call or LiveData change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only BR.model; other ids return false. A value that is not a GoodsAddModel fails
        // the cast.
        boolean variableSet = true;
        if (com.cyvilor.cmlive.BR.model == variableId) {
            setModel((com.cyvilor.cmlive.ui.goods.GoodsAddModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: slot 0 holds getIntro() and
        // slot 1 holds getName().
        switch (localFieldId) {
            case 0 :
                return onChangeModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ModelTitle, int fieldId) {
        // Field id 0 is what a LiveData value change reports; returning true lets the base class
        // request the rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> ModelSubtitle, int fieldId) {
        // Sets 0x2, which only the 0xe mask contains, so only etSubtitle's text is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable com.cyvilor.cmlive.ui.goods.GoodsAddModel Model) {
        // Bit 0x4 belongs to both 0xd and 0xe, so a new model re-reads both LiveData and moves
        // both registrations.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear happen under the lock, so flags raised during this pass trigger a later
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelIntroGet = null;
        java.lang.String modelNameGet = null;
        com.cyvilor.cmlive.ui.goods.GoodsAddModel model = this.model;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelIntro = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelName = null;

        // 0xf covers every bit, and the inner masks split the work. Example: with dirtyFlags =
        // 0x1, 0x1 & 0xd = 0x1 and 0x1 & 0xe = 0, so only getIntro() is re-read and only etTitle
        // is updated.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                if (model != null) {
                    // read model.intro
                    modelIntro = model.getIntro();
                }
                // Points slot 0 at the current getIntro() LiveData, or clears it when the model or
                // the LiveData is null; in that case modelIntroGet stays null and etTitle gets
                // null text.
                updateLiveDataRegistration(0, modelIntro);


                if (modelIntro != null) {
                    // read model.intro.getValue()
                    modelIntroGet = modelIntro.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                }
                // Same for slot 1 and getName().
                updateLiveDataRegistration(1, modelName);


                if (modelName != null) {
                    // read model.name.getValue()
                    modelNameGet = modelName.getValue();
                }
            }
        }
        // Uses the same 0xd mask as the read above, so modelIntroGet is applied only in a pass
        // that actually read it.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTitle, modelIntroGet);
        }
        // Listeners are installed only on a full invalidate, so ordinary text updates never
        // replace them.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTitle, null, null, null, etTitleandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSubtitle, null, null, null, etSubtitleandroidTextAttrChanged);
        }
        // Mirrors the 0xe read, so etSubtitle changes only in passes that re-read getName().
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSubtitle, modelNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.intro
        flag 1 (0x2L): model.name
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
