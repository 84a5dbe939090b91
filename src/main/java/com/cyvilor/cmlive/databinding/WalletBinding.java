/*
 * Binds a nine-view wallet screen to the WalletBaseBinding fields, with no variables or observed
 * data. A rebind only clears the flag that invalidateAll sets. View content is not supplied by
 * this binding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.cmlive.R;

public class WalletBinding extends WalletBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id gives the slot, 1 to 8, that mapBindings fills for that view. The root
        // ConstraintLayout sits in slot 0.
        sViewsWithIds.put(2131296684, 1);
        sViewsWithIds.put(R.id.tvHelp, 2);
        sViewsWithIds.put(2131297436, 3);
        sViewsWithIds.put(R.id.tvPaymentSettled, 4);
        sViewsWithIds.put(R.id.tvWithdrawnPayment, 5);
        sViewsWithIds.put(R.id.tvPointBalance, 6);
        sViewsWithIds.put(2131297373, 7);
        sViewsWithIds.put(2131296925, 8);
    }
    
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public WalletBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private WalletBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. R.id.tvHelp is slot
        // 2 and goes in as the first TextView, and slot 3 is passed last as a plain View. A slot
        // change must move its cast here too.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (View) bindings[3]
            );
        // The root is kept in a private field and cleared of its layout tag, and this binding is
        // stored as the root's tag.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Any id reports true, and no variable is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags ends the pending state that hasPendingBindings reports.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
