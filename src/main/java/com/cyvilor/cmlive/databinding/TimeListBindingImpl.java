/*
 * Binds a time-list page whose root is a LinearLayout and fills PageStateBinding's frame
 * container, page-state layout, swipe-refresh layout, list and title, without binding any
 * variables. The id table assigns slots 1 to 5, mapBindings fills a six-slot array with the root
 * in slot 0, and the constructor reorders the slots into the base class's argument order. A single
 * dirty flag is set by invalidateAll, cleared by executeBindings and reported by
 * hasPendingBindings.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvilor.cmlive.R;

import io.github.evnevan.pomelo.state.PomeloPageStateLayout;

public class TimeListBindingImpl extends PageStateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1 so the first check reports pending work.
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
        // Returns true for any id and keeps nothing.
        boolean variableSet = true;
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
        // R.id.flTime takes slot 1, which the constructor passes as frameContainer.
        sparseIntArray.put(R.id.flTime, 1);
        sViewsWithIds.put(2131297367, 2);
        sViewsWithIds.put(2131296931, 3);
        sViewsWithIds.put(2131296883, 4);
        sViewsWithIds.put(2131296938, 5);
    }

    public TimeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TimeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Mapping into PageStateBinding: slot 1 is frameContainer, slot 4 is pageStateLayout, slot
        // 3 is swipeRefreshLayout, slot 5 is recyclerView and slot 2 is titleView.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (PomeloPageStateLayout) bindings[4], (SwipeRefreshLayout) bindings[3], (RecyclerView) bindings[5], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag so setRootTag can store this binding on it.
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        // Requests the first pass, which only clears the dirty flag.
        invalidateAll();
    }
}
