/*
 * Binds a three-view list page to the ListPageBinding fields. Slot 0, the root, is a
 * SwipeRefreshLayout; it holds a page-state layout and a RecyclerView. The binding declares no
 * variables and observes nothing, so a rebind only clears the flag that invalidateAll sets.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.github.evnevan.pomelo.state.PomeloPageStateLayout;

public class ListPageBinding2 extends ListPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings puts the views found by these ids in slots 1 and 2 of its three-slot array.
        // Slot 0 is kept for the root.
        sViewsWithIds.put(2131296883, 1);
        sViewsWithIds.put(2131296938, 2);
    }
    
    private long dirtyFlags = -1L;

    public ListPageBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListPageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes in as the page-state layout, slot 0 as the SwipeRefreshLayout and slot 2 as
        // the RecyclerView. The superclass parameter order must match these casts.
        super(bindingComponent, root, 0
            , (PomeloPageStateLayout) bindings[1]
            , (SwipeRefreshLayout) bindings[0]
            , (RecyclerView) bindings[2]
            );
        // Clears the layout tag on the root view, then stores this binding as the root's tag so
        // the binding can be found from the view.
        this.swipeRefresh.setTag(null);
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
        // Returns true for any variable id while storing nothing, because this layout has no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
