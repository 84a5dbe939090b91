/*
 * Binds a specification-save layout whose root is a LinearLayout and passes four child views to
 * ListActionBinding, without binding any variables. The id table assigns slots 1 to 4, mapBindings
 * fills a five-slot array with the root in slot 0, and the constructor reorders those slots into
 * the superclass's argument order. A single dirty flag is set by invalidateAll, cleared by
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

public class SpecSaveBindingImpl extends ListActionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1 so the first check reports a pending binding.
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
        // Accepts any variable id and ignores the value.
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
        // R.id.tvSpecNum takes slot 1 and R.id.tvSave takes slot 4; the constructor decides which
        // superclass argument each slot fills.
        sparseIntArray.put(R.id.tvSpecNum, 1);
        sViewsWithIds.put(2131296938, 2);
        sViewsWithIds.put(2131297314, 3);
        sViewsWithIds.put(R.id.tvSave, 4);
    }

    public SpecSaveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SpecSaveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order here is slot 2 as the RecyclerView, slot 3, slot 4 as the FastAlphaRoundTextView,
        // then slot 1 last. For example, tvSpecNum from slot 1 becomes the final TextView
        // argument.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (TextView) bindings[3], (FastAlphaRoundTextView) bindings[4], (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        // Requests the first pass, which only clears the dirty flag.
        invalidateAll();
    }
}
