/*
 * Binds a verification-code login layout. mapBindings fills five slots from the id table, and the
 * private constructor passes four views to LoginLayoutBinding, keeping the LinearLayout root in
 * slot 0. No expressions are bound, so pendingFlags only tracks invalidateAll against
 * executeBindings.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

public class VerificationLoginBinding extends LoginLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers are indexes into the array mapBindings returns and must stay below the
        // count of 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_img, 1);
        sViewsWithIds.put(R.id.tvDesc, 2);
        sViewsWithIds.put(R.id.verificationCodeInput, 3);
        sViewsWithIds.put(R.id.tvLogin, 4);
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

    public VerificationLoginBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root slot plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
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
        // The flag is set first so the pass scheduled here finds pending work.
        requestRebind();
    }

    private  VerificationLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes tvLogin (slot 4) before verificationCodeInput (slot 3); the input view
        // must be a VerifyEditText and tvLogin a FastAlphaRoundTextView, or the casts fail.
        super( bindingComponent, root, 0
                                            , (android.widget.ImageView) bindings[1]
                    , (android.widget.TextView) bindings[2]
                    , (io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView) bindings[4]
                    , (com.cyvilor.cmlive.common.widget.VerifyEditText) bindings[3]
            );
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);

        // Attaches this binding to the root so it can be found from that view.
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
        // A local field count of 0 registers no observables, so nothing here triggers a rebind.
        return false;
    }
}
