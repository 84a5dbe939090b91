/*
 * Builds the binding for a layout rooted at a NestedScrollView that has no variables or
 * expressions. mapBindings fills 23 slots from the id table, and the constructor passes them to
 * the parent by position. The dirty flag has one bit: invalidateAll sets it and executeBindings
 * clears it without writing anything to the views. Its only visible effect is hasPendingBindings
 * turning false after the first pass.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

public class ShopHomeBindingImpl extends ShopHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every non-root view comes from this table, in slots 1 to 22; the root sits in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(2131296711, 2);
        sViewsWithIds.put(2131297340, 3);
        sViewsWithIds.put(2131297199, 4);
        sViewsWithIds.put(R.id.viewInfo, 5);
        sViewsWithIds.put(R.id.openShop, 6);
        sViewsWithIds.put(2131296682, 7);
        sViewsWithIds.put(R.id.clNum, 8);
        sViewsWithIds.put(R.id.tvProprietarySales, 9);
        sViewsWithIds.put(R.id.tvProprietarySalesInfo, 10);
        sViewsWithIds.put(R.id.tvCommissionIncome, 11);
        sViewsWithIds.put(R.id.tvCommissionIncomeInfo, 12);
        sViewsWithIds.put(R.id.clOrder, 13);
        sViewsWithIds.put(R.id.tvMyOrder, 14);
        sViewsWithIds.put(R.id.rlOrder, 15);
        sViewsWithIds.put(R.id.tvStateTitle, 16);
        sViewsWithIds.put(2131297356, 17);
        sViewsWithIds.put(R.id.tvAuth, 18);
        sViewsWithIds.put(R.id.clLive, 19);
        sViewsWithIds.put(R.id.rlLive, 20);
        sViewsWithIds.put(R.id.clShop, 21);
        sViewsWithIds.put(R.id.rlShop, 22);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;

    public ShopHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 23 is the root plus the 22 table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ShopHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // No observable slots. Arguments must line up with the parent's parameter order; for
        // example, clLive is bindings[19] and ivShopIcon is bindings[2].
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[5]
            );
        // Slot 0 holds the root, cast to NestedScrollView, so a root of another type would throw
        // ClassCastException here.
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Sets the single bit so a first pass is scheduled; hasPendingBindings stays true until it
        // runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can apply.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the bit only; there is no expression to evaluate or view to update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
