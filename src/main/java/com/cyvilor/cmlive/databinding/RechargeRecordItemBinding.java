/*
 * Binds a recharge record list item. mapBindings collects twenty slots using the id table, and the
 * private constructor passes nineteen of them to BaseRechargeRecordBinding in that class's
 * parameter order, keeping the LinearLayout in slot 0. No expressions are bound, so pendingFlags
 * only records whether invalidateAll has run since executeBindings, and onFieldChange never
 * requests a rebind.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

public class RechargeRecordItemBinding extends BaseRechargeRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 19 follow the order the ids are listed here, not the order the parent
        // constructor takes them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewGot, 1);
        sViewsWithIds.put(R.id.llICon, 2);
        sViewsWithIds.put(R.id.ivIcon, 3);
        sViewsWithIds.put(R.id.tvCardName, 4);
        sViewsWithIds.put(R.id.tvRight, 5);
        sViewsWithIds.put(R.id.tvStatus, 6);
        sViewsWithIds.put(R.id.viewJie, 7);
        sViewsWithIds.put(R.id.tvServiceCharge, 8);
        sViewsWithIds.put(R.id.tvChargeTime, 9);
        sViewsWithIds.put(R.id.tvChargeRealMoney, 10);
        sViewsWithIds.put(R.id.tvCardNumber, 11);
        sViewsWithIds.put(R.id.tvFailCause, 12);
        sViewsWithIds.put(R.id.viewLine, 13);
        sViewsWithIds.put(R.id.tvProgress, 14);
        sViewsWithIds.put(R.id.ivProgress, 15);
        sViewsWithIds.put(R.id.tvProgressStatus, 16);
        sViewsWithIds.put(R.id.tvRequstTime, 17);
        sViewsWithIds.put(R.id.tvBlankTime, 18);
        sViewsWithIds.put(R.id.tvSuccessTime, 19);
    }

    // Starts with every bit set so the first check reports pending bindings.
    private long pendingFlags = -1L;
    @NonNull
    private final LinearLayout rootContainer;
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset pending flags.
            pendingFlags = 0L;
        }
    }

    public RechargeRecordItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is one more than the largest slot, tvSuccessTime at 19; adding an id means raising
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes,
                sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1 and the 1 written by
            // invalidateAll.
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 1;
        }
        // The flag is written first so the pass this schedules finds pending work.
        requestRebind();
    }

    /**
     * The parent's order differs from slot order: slot 3 (ivIcon) and slot 15 (ivProgress) come
     * first and slot 2 (llICon) third. Slot 13, registered for viewLine, comes last cast to
     * ImageView, so the view with that id must be an ImageView or this throws ClassCastException.
     */
    private  RechargeRecordItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super( bindingComponent, root, 0
                                            , (android.widget.ImageView) bindings[3]
                    , (android.widget.ImageView) bindings[15]
                    , (android.widget.LinearLayout) bindings[2]
                    , (android.widget.TextView) bindings[18]
                    , (android.widget.TextView) bindings[4]
                    , (android.widget.TextView) bindings[11]
                    , (android.widget.TextView) bindings[10]
                    , (android.widget.TextView) bindings[9]
                    , (android.widget.TextView) bindings[12]
                    , (android.widget.TextView) bindings[5]
                    , (android.widget.TextView) bindings[14]
                    , (android.widget.TextView) bindings[16]
                    , (android.widget.TextView) bindings[17]
                    , (android.widget.TextView) bindings[8]
                    , (android.widget.TextView) bindings[6]
                    , (android.widget.TextView) bindings[19]
                    , (android.view.View) bindings[1]
                    , (android.view.View) bindings[7]
                    , (android.widget.ImageView) bindings[13]
            );
        // Slot 0 is the layout root, which the id table does not list.
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);

        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 registers no observables, so there is never a field change to
        // handle.
        return false;
    }
}
