/*
 * Binds a list layout made of a header placeholder and a RecyclerView inside a LinearLayout root.
 * mapBindings fills three slots and the private constructor passes slots 1 and 2 to
 * BaseRecyclerBinding. No expressions are bound, so pendingFlags only tracks invalidateAll against
 * executeBindings.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

public class RecyclerListBinding extends BaseRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is left for the root, so the two ids take 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerPlaceholder, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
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

    public RecyclerListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 3 is one above the largest slot, so the array has room for slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means invalidateAll ran, or executeBindings has not run since construction.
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
        // The flag is set first, so the pass this schedules sees pending work.
        requestRebind();
    }

    private  RecyclerListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must be the header placeholder and slot 2 the RecyclerView, matching the parent's
        // parameter order.
        super( bindingComponent, root, 0
                                            , (android.view.View) bindings[1]
                    , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);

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
        return false;
    }
}
