/*
 * Binds a page whose root is a SwipeRefreshLayout holding a page-state layout and a RecyclerView.
 * mapBindings fills three slots and the private constructor passes them all to
 * BasePageStateRefreshBinding. It keeps no separate root field, because the root is already stored
 * as refreshLayout. No expressions are bound, so pendingFlags only tracks invalidateAll against
 * executeBindings.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvilor.cmlive.R;

import io.github.evnevan.pomelo.state.PomeloPageStateLayout;

public class PageStateRecyclerBinding extends BasePageStateRefreshBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The refresh layout has no entry; as the root it lands in slot 0.
        sViewsWithIds.put(R.id.stateLayout, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    // Starts with every bit set so the first check reports pending bindings.
    private long pendingFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset pending flags.
            pendingFlags = 0L;
        }
    }

    public PageStateRecyclerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 3 covers slot 0 plus the two ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes,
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
        synchronized (this) {
            pendingFlags = 1;
        }
        requestRebind();
    }

    private PageStateRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                     View root, Object[] bindings) {
        // Slot 0 is cast to SwipeRefreshLayout, so the layout's root must be that type or the cast
        // fails.
        super(bindingComponent, root, 0, (PomeloPageStateLayout) bindings[1],
            (SwipeRefreshLayout) bindings[0], (RecyclerView) bindings[2]
        );
        // Uses the field the parent just assigned from slot 0, so this clears the root view's tag.
        this.refreshLayout.setTag(null);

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
