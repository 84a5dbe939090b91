/*
 * Binds a fixed points-balance screen of sixteen views, with no variables and no observed data, to
 * the PointsBalanceBaseBinding fields. A rebind pass only clears the flag that invalidateAll sets.
 * Text and images on these views are not supplied by this binding.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

public class PointsBalanceBinding extends PointsBalanceBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id picks the slot, 1 to 15, where mapBindings stores that view. Slot 0 is left for
        // the root LinearLayout.
        sViewsWithIds.put(R.id.tvBlance, 1);
        sViewsWithIds.put(R.id.viewVertical, 2);
        sViewsWithIds.put(R.id.viewhorizontal, 3);
        sViewsWithIds.put(R.id.ivPointsSettled, 4);
        sViewsWithIds.put(R.id.tvPointsSettled, 5);
        sViewsWithIds.put(R.id.ivCreditLimit, 6);
        sViewsWithIds.put(R.id.tvCreditLimit, 7);
        sViewsWithIds.put(R.id.ivBonusPoints, 8);
        sViewsWithIds.put(R.id.tvBonusPoints, 9);
        sViewsWithIds.put(R.id.ivPlatformBonusPoints, 10);
        sViewsWithIds.put(R.id.tvPlatformBonusPoints, 11);
        sViewsWithIds.put(R.id.tvIntegralProportionSetting, 12);
        sViewsWithIds.put(R.id.tvDetail, 13);
        sViewsWithIds.put(R.id.tvQuotaAdjustment, 14);
        sViewsWithIds.put(R.id.tvContractdesCription, 15);
    }
    
    // views
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public PointsBalanceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private PointsBalanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the superclass parameter order, not slot order. For example,
        // R.id.tvBlance is slot 1 but goes in as the fifth view argument, while slots 2 and 3 are
        // the last two arguments. Moving an id to another slot means moving its cast here as well.
        super(bindingComponent, root, 0
            , (ImageView) bindings[8]
            , (ImageView) bindings[6]
            , (ImageView) bindings[10]
            , (ImageView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[15]
            , (TextView) bindings[7]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[14]
            , (View) bindings[2]
            , (View) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag and then stores this binding as the root's tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
        // Reports any variable id as set, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, so hasPendingBindings turns false after the first pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
