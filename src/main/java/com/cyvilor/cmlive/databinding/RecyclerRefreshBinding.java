/*
 * Binds a list layout with a header placeholder, a SwipeRefreshLayout and a RecyclerView under a
 * LinearLayout root. mapBindings fills four slots and the private constructor passes three of them
 * to BaseRecyclerRefreshBinding. No expressions are bound, so pendingFlags only tracks whether
 * invalidateAll has run since the last executeBindings.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

public class RecyclerRefreshBinding extends BaseRecyclerRefreshBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The refresh layout takes slot 2 and the RecyclerView slot 3, an order the constructor
        // below reverses.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerPlaceholder, 1);
        sViewsWithIds.put(R.id.swipeRefresh, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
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

    public RecyclerRefreshBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 covers the root in slot 0 plus the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        requestRebind();
    }

    private  RecyclerRefreshBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the RecyclerView before the refresh layout, so slot 3 is passed ahead
        // of slot 2; swapping them would fail the casts.
        super( bindingComponent, root, 0
                                            , (android.view.View) bindings[1]
                    , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                    , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        // The LinearLayout root in slot 0 is kept here, since the parent takes no root view.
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
