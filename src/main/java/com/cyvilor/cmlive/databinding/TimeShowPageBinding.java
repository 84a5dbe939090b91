/*
 * Binds a time-show page whose views include two TextViews, a refresh layout, a page-state layout
 * and a RecyclerView under a LinearLayout root. mapBindings fills six slots and the private
 * constructor passes five of them to ListPageLayoutBinding. No expressions are bound, so
 * pendingFlags only tracks invalidateAll against executeBindings.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

public class TimeShowPageBinding extends ListPageLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids are numbered in the order listed, starting at 1 because slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTimeShow, 1);
        sViewsWithIds.put(R.id.tvRight, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.stateLayout, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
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

    public TimeShowPageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five ids, the largest being recyclerView at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes,
                sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction until the first executeBindings, and again after each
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
        // The flag is set first so the pass this schedules finds pending work.
        requestRebind();
    }

    private  TimeShowPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order differs from the table: slot 4 (stateLayout), slot 3 (refreshLayout), slot
        // 5 (recyclerView), then slot 2 (tvRight) before slot 1 (tvTimeShow). Swapping the two
        // TextViews would still compile and run but put each in the other's field.
        super( bindingComponent, root, 0
                                            , (io.github.evnevan.pomelo.state.PomeloPageStateLayout) bindings[4]
                    , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
                    , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                    , (android.widget.TextView) bindings[2]
                    , (android.widget.TextView) bindings[1]
            );
        // Slot 0, the LinearLayout root, is kept here because the parent takes no root view.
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
        // A local field count of 0 registers no observables, so this never requests a rebind.
        return false;
    }
}
