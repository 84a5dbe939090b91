/*
 * Binds the about-screen layout to view fields. The public constructor has mapBindings resolve
 * views into a seven-slot array using the id table, and the private constructor casts those slots
 * into the parent's fields and keeps the LinearLayout in slot 0. The layout declares no
 * expressions, so a rebind only moves pendingFlags between set (invalidateAll) and clear
 * (executeBindings), and hasPendingBindings reads that field under the same lock.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

public class AboutBinding extends BaseAboutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView2, 1);
        sViewsWithIds.put(R.id.tvCurrentVersion, 2);
        sViewsWithIds.put(R.id.tvCheckVersion, 3);
        sViewsWithIds.put(R.id.viewUser, 4);
        sViewsWithIds.put(R.id.viewPrivacy, 5);
        sViewsWithIds.put(R.id.viewGo, 6);
    }

    // Starts with every bit set so the first check reports pending bindings.
    private long pendingFlags = -1L;
    @NonNull
    private final LinearLayout rootContainer;
    /**
     * Nothing is evaluated here; clearing the flag is what makes hasPendingBindings report false
     * afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset pending flags.
            pendingFlags = 0L;
        }
    }

    public AboutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 must stay one above the largest slot in sViewsWithIds, or slot 6 would fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes,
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
        // pendingFlags is set first so the pass scheduled here finds pending work.
        requestRebind();
    }

    private AboutBinding(androidx.databinding.DataBindingComponent bindingComponent,
                         View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order: slot 3 (tvCheckVersion) goes before
        // slot 2 (tvCurrentVersion), and slots 6, 5 and 4 fill viewGo, viewPrivacy and viewUser.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[4]
        );
        this.rootContainer = (LinearLayout) bindings[0];
        // Clears the tag on the root container once it has been resolved into slot 0.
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
