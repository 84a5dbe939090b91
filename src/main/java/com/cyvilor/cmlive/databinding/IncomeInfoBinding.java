/*
 * Binds the income-info layout. The public constructor has mapBindings collect fourteen slots
 * using the id table, and the private constructor hands thirteen of them to BaseIncomeInfoBinding
 * and keeps the ConstraintLayout in slot 0. No expressions are bound, so pendingFlags only records
 * whether invalidateAll has run since the last executeBindings, and onFieldChange never asks for a
 * rebind.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

public class IncomeInfoBinding extends BaseIncomeInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers are indexes into the array mapBindings returns; they must stay unique and
        // below the count given in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvJieName, 2);
        sViewsWithIds.put(R.id.viewGot, 3);
        sViewsWithIds.put(R.id.tvGet, 4);
        sViewsWithIds.put(R.id.tvJieInfo, 5);
        sViewsWithIds.put(R.id.tvShouyiInfo, 6);
        sViewsWithIds.put(R.id.tvJiePhone, 7);
        sViewsWithIds.put(R.id.tvShouyiAccount, 8);
        sViewsWithIds.put(R.id.etBlance, 9);
        sViewsWithIds.put(R.id.viewJie, 10);
        sViewsWithIds.put(R.id.tvDesc, 11);
        sViewsWithIds.put(R.id.tv_account, 12);
        sViewsWithIds.put(R.id.tvGo, 13);
    }

    // Starts with every bit set so the first check reports pending bindings.
    private long pendingFlags = -1L;
    @NonNull
    private final ConstraintLayout rootContainer;
    @Override
    protected void executeBindings() {
        // With no expressions, the only work is clearing the flag, after which hasPendingBindings
        // returns false.
        synchronized (this) {
            // Reset pending flags.
            pendingFlags = 0L;
        }
    }

    public IncomeInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one more than the largest slot, tvGo at 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes,
                sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under, so a flag
        // set on another thread is seen.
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
        // The flag is set before requesting the rebind so the scheduled pass sees pending work.
        requestRebind();
    }

    /**
     * Further examples: tvGet (slot 4) fills the tvAliName parameter, tvJieName (slot 2) fills
     * tvCarNumber, and tvShouyiAccount (slot 8) fills tvJiePhone; a view whose type doesn't match
     * its cast throws ClassCastException.
     */
    private  IncomeInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the parent's parameters, not the id table. For example,
        // etBlance (slot 9) comes first, and ivBack (slot 1) maps to ivGot.
        super( bindingComponent, root, 0
                                            , (android.widget.EditText) bindings[9]
                    , (android.widget.ImageView) bindings[1]
                    , (android.widget.TextView) bindings[12]
                    , (android.widget.TextView) bindings[4]
                    , (android.widget.TextView) bindings[2]
                    , (io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView) bindings[13]
                    , (android.widget.TextView) bindings[11]
                    , (android.widget.TextView) bindings[5]
                    , (android.widget.TextView) bindings[7]
                    , (android.widget.TextView) bindings[8]
                    , (android.widget.TextView) bindings[6]
                    , (android.view.View) bindings[3]
                    , (android.view.View) bindings[10]
            );
        // Slot 0 holds the layout root, which the id table does not list.
        this.rootContainer = (ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);

        // Stores this binding on the root view so it can later be looked up from that view.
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
        // A local field count of 0 registers no observables, so there is never a field change to
        // act on.
        return false;
    }
}
