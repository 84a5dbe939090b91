/*
 * Binds an order list item whose root is a ConstraintLayout and hands twelve child views to
 * OrderListItemBinding, with no variables or observed data. The id table assigns slots 1 to 12,
 * mapBindings fills a thirteen-slot array with the root in slot 0, and the constructor reorders
 * those slots into the superclass's argument order. A single dirty flag is set by invalidateAll,
 * cleared by executeBindings and reported by hasPendingBindings.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public class OrderItemBindingImpl extends OrderListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts at -1 so the binding counts as pending until the first pass.
     */
    private long mDirtyFlags = -1;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for any id without storing the value.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot numbers follow the table, not the constructor's argument order; for example,
        // R.id.tvOrderId takes slot 1 but goes to the superclass as its eighth view.
        sparseIntArray.put(R.id.tvOrderId, 1);
        sViewsWithIds.put(2131297359, 2);
        sViewsWithIds.put(R.id.view8, 3);
        sViewsWithIds.put(2131296711, 4);
        sViewsWithIds.put(2131297180, 5);
        sViewsWithIds.put(R.id.tvGoodsInfo, 6);
        sViewsWithIds.put(2131297182, 7);
        sViewsWithIds.put(2131297181, 8);
        sViewsWithIds.put(2131297367, 9);
        sViewsWithIds.put(2131297297, 10);
        sViewsWithIds.put(R.id.tvDeliverGoods, 11);
        sViewsWithIds.put(R.id.tvLookDeliverDetail, 12);
    }

    public OrderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root in slot 0 plus the twelve listed ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private OrderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first view passed is slot 4, an ImageView, and the last is slot 3, a plain View.
        // Changing a slot number in the table means updating its position here as well.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (FastAlphaRoundTextView) bindings[11], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[7], (FastAlphaRoundTextView) bindings[12], (TextView) bindings[1], (TextView) bindings[10], (TextView) bindings[2], (TextView) bindings[9], (View) bindings[3]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag so setRootTag can store this binding there.
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        // Schedules the first binding pass, which only clears the dirty flag.
        invalidateAll();
    }
}
