/*
 * Keeps the express company and waybill EditTexts in step with two MutableLiveData<String> fields
 * of OrderModel. Four dirty bits in mDirtyFlags record what has changed since the last pass.
 * setModel and the LiveData callbacks set bits and request a rebind. executeBindings then copies
 * and clears the bits, re-reads the LiveData, re-registers observers and pushes text into the
 * views, while the two InverseBindingListener fields carry typed text back into the LiveData.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.cyvilor.cmlive.R;
import com.cyvilor.cmlive.ui.order.OrderModel;

/**
 * Binding of fragment_order_detail. The express company and the waybill number are bound both
 * ways to model.expressName and model.expressNo, which the ship button reads.
 */
public class OrderDetailBindingImpl extends FragmentOrderDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2, the two EditTexts, have no entry here: they are bound views, which
        // mapBindings finds through their layout tags instead of their ids.
        sViewsWithIds.put(R.id.clAddress, 3);
        sViewsWithIds.put(R.id.clExpress, 4);
        sViewsWithIds.put(R.id.clSendInfo, 5);
        sViewsWithIds.put(R.id.flBottom, 6);
        sViewsWithIds.put(R.id.ivBack, 7);
        sViewsWithIds.put(R.id.ivCover, 8);
        sViewsWithIds.put(R.id.tvAllPrice, 9);
        sViewsWithIds.put(R.id.tvCreatTime, 10);
        sViewsWithIds.put(R.id.tvDeliverGoods, 11);
        sViewsWithIds.put(R.id.tvGoodsInfo, 12);
        sViewsWithIds.put(R.id.tvGoodsName, 13);
        sViewsWithIds.put(R.id.tvGoodsNum, 14);
        sViewsWithIds.put(R.id.tvJiFen, 15);
        sViewsWithIds.put(R.id.tvKuaiDiPrice, 16);
        sViewsWithIds.put(R.id.tvKuaidi, 17);
        sViewsWithIds.put(R.id.tvKuaidiInfo, 18);
        sViewsWithIds.put(R.id.tvOrderInfo, 19);
        sViewsWithIds.put(R.id.tvPayTime, 20);
        sViewsWithIds.put(R.id.tvPayTimeInfo, 21);
        sViewsWithIds.put(R.id.tvPrice, 22);
        sViewsWithIds.put(R.id.tvRealPrice, 23);
        sViewsWithIds.put(R.id.tvSendInfo, 24);
        sViewsWithIds.put(R.id.tvSendTime, 25);
        sViewsWithIds.put(R.id.tvShopAddress, 26);
        sViewsWithIds.put(R.id.tvShopInfo, 27);
        sViewsWithIds.put(R.id.tvShopName, 28);
        sViewsWithIds.put(R.id.tvTitle, 29);
        sViewsWithIds.put(R.id.tvYouhuiPrice, 30);
        sViewsWithIds.put(R.id.tvYunDan, 31);
        sViewsWithIds.put(R.id.tvYunDanInfo, 32);
        sViewsWithIds.put(R.id.tvZhuangTai, 33);
        sViewsWithIds.put(R.id.tvZhuangTaiInfo, 34);
        sViewsWithIds.put(R.id.viewSelectExpress, 35);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etExpressNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.expressName.getValue()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etExpressName);
            // Reads mModel at the moment of the edit, so a model swapped in by setModel gets later
            // edits without a new listener. With no model, or no LiveData from it, the edit stays
            // only in the view.
            OrderModel model = mModel;
            if (model != null) {
                MutableLiveData<String> modelExpressName = model.getExpressName();
                if (modelExpressName != null) {
                    // setValue reaches this binding's own observer, which sets bit 0x1. The rebind
                    // then calls setText with the same string, which TextViewBindingAdapter skips
                    // when the text is unchanged, so the echo ends there.
                    modelExpressName.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener etExpressNoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.expressNo.getValue()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etExpressNo);
            // Same path as the name listener, feeding model.getExpressNo() and dirty bit 0x2.
            OrderModel model = mModel;
            if (model != null) {
                MutableLiveData<String> modelExpressNo = model.getExpressNo();
                if (modelExpressNo != null) {
                    modelExpressNo.setValue(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public OrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 slots: the root at 0, the EditTexts at 1 and 2, and the 33 id'd views at 3 to 35.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private OrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observer slots, local field ids 0 and 1, which executeBindings fills
        // with the express name and number LiveData.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.view.View) bindings[35]
            );
        this.etExpressName.setTag(null);
        this.etExpressNo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x8, so the first pass also attaches the text watchers; without it the inverse
        // listeners would never be installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x8 alone is enough, because both the 0xd and 0xe
                // masks include it, so every binding section runs.
                mDirtyFlags = 0x8L;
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
        // Only BR.model is accepted, and any other id returns false. A value that is not an
        // OrderModel throws ClassCastException at the cast.
        if (com.cyvilor.cmlive.BR.model == variableId) {
            setModel((OrderModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable OrderModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 falls in both the 0xd and 0xe masks, so a new model re-reads and
            // re-registers both LiveData fields.
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners registered on this binding that the model property changed; this is
        // separate from the view refresh that requestRebind schedules.
        notifyPropertyChanged(com.cyvilor.cmlive.BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the id given to updateLiveDataRegistration: 0 for the express name
        // LiveData and 1 for the express number.
        switch (localFieldId) {
            case 0 :
                return onChangeModelExpressName((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeModelExpressNo((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelExpressName(MutableLiveData<String> ModelExpressName, int fieldId) {
        // Only a whole-value change, BR._all, marks the field dirty. Returning true lets the base
        // class schedule a rebind; false leaves things as they are.
        if (fieldId == com.cyvilor.cmlive.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelExpressNo(MutableLiveData<String> ModelExpressNo, int fieldId) {
        if (fieldId == com.cyvilor.cmlive.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values start null, so a null model or LiveData leads to setText(null), which empties the
        // field.
        String modelExpressNameGetValue = null;
        String modelExpressNoGetValue = null;
        OrderModel model = mModel;
        MutableLiveData<String> modelExpressName = null;
        MutableLiveData<String> modelExpressNo = null;

        // Mask 0xd is bits 0x1, 0x4 and 0x8. Example: after the user edits the waybill number only
        // 0x2 is set, and 0x2 & 0xd is 0, so the express name is neither re-read nor rewritten.
        if ((dirtyFlags & 0xdL) != 0) {
            if (model != null) {
                // read model.expressName
                modelExpressName = model.getExpressName();
            }
            // Runs even when model is null, passing null to drop the observer from a previous
            // model's LiveData. ViewDataBinding observes the LiveData only while a lifecycle owner
            // is set on the binding.
            updateLiveDataRegistration(0, modelExpressName);
            if (modelExpressName != null) {
                // read model.expressName.getValue()
                modelExpressNameGetValue = modelExpressName.getValue();
            }
        }
        // Mask 0xe is bits 0x2, 0x4 and 0x8. On the first pass the constructor's 0x8 and
        // setModel's 0x4 make 0xc, so both this section and the name section run.
        if ((dirtyFlags & 0xeL) != 0) {
            if (model != null) {
                // read model.expressNo
                modelExpressNo = model.getExpressNo();
            }
            updateLiveDataRegistration(1, modelExpressNo);
            if (modelExpressNo != null) {
                // read model.expressNo.getValue()
                modelExpressNoGetValue = modelExpressNo.getValue();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.etExpressName, modelExpressNameGetValue);
        }
        // Only a full invalidation attaches the watchers, so a model change or a LiveData update
        // does not add them again; the first pass after construction always has this bit.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etExpressName, null, null, null, etExpressNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etExpressNo, null, null, null, etExpressNoandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.etExpressNo, modelExpressNoGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.expressName
        flag 1 (0x2L): model.expressNo
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
