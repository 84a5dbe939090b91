/*
 * Binds a save screen whose root is a LinearLayout and fills RecyclerSaveBinding's list, count
 * text and save button, without binding any variables. The id table assigns slots 1 to 3,
 * mapBindings fills a four-slot array with the root in slot 0, and the constructor passes slots 1,
 * 2 and 3 in the base class's order. A single dirty flag is set by invalidateAll, cleared by
 * executeBindings and reported by hasPendingBindings.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.cmlive.R;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public class SpecSaveListBindingImpl extends RecyclerSaveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1 so the binding is pending until the first pass runs.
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
        // Any variable id is reported as set, and nothing is stored.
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
        // Slots follow table order; R.id.tvSave takes slot 3.
        sparseIntArray.put(2131296938, 1);
        sViewsWithIds.put(2131297314, 2);
        sViewsWithIds.put(R.id.tvSave, 3);
    }

    public SpecSaveListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SpecSaveListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes recyclerView and rlContent, slot 2 becomes specNumView, and slot 3, the
        // tvSave id, becomes saveButton.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (TextView) bindings[2], (FastAlphaRoundTextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared and then set by setRootTag to point at this binding.
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        // Marks the binding dirty and requests its first pass.
        invalidateAll();
    }
}
