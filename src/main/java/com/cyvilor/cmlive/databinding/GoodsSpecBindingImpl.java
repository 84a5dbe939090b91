/*
 * Wires up a layout that has no variables or expressions. mapBindings fills 28 slots from the id
 * table, and the constructor casts them into the parent's parameters. The only state is a one-bit
 * dirty flag. Because nothing is bound, executeBindings does no view work and just clears the
 * flag, so hasPendingBindings turns false after the first pass.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

public class GoodsSpecBindingImpl extends GoodsSpecBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; slots 1 to 27 come from this table, and each view handed to the
        // parent constructor is one of them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297351, 1);
        sViewsWithIds.put(2131296525, 2);
        sViewsWithIds.put(2131296411, 3);
        sViewsWithIds.put(2131296440, 4);
        sViewsWithIds.put(R.id.tvKucun, 5);
        sViewsWithIds.put(2131296510, 6);
        sViewsWithIds.put(2131296717, 7);
        sViewsWithIds.put(2131296439, 8);
        sViewsWithIds.put(R.id.tvKG, 9);
        sViewsWithIds.put(2131296509, 10);
        sViewsWithIds.put(2131296716, 11);
        sViewsWithIds.put(2131296448, 12);
        sViewsWithIds.put(R.id.tvOriginalPrice, 13);
        sViewsWithIds.put(R.id.tvOriginalPriceTag, 14);
        sViewsWithIds.put(2131296515, 15);
        sViewsWithIds.put(2131296723, 16);
        sViewsWithIds.put(2131296450, 17);
        sViewsWithIds.put(2131297297, 18);
        sViewsWithIds.put(R.id.tvPriceTag, 19);
        sViewsWithIds.put(2131296518, 20);
        sViewsWithIds.put(2131296733, 21);
        sViewsWithIds.put(2131296441, 22);
        sViewsWithIds.put(R.id.tvLiRui, 23);
        sViewsWithIds.put(2131297222, 24);
        sViewsWithIds.put(2131296437, 25);
        sViewsWithIds.put(R.id.tvGoumai, 26);
        sViewsWithIds.put(2131297186, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public GoodsSpecBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 28 is the root plus the 27 table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private GoodsSpecBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 0 observable slots because nothing is observed. Arguments follow the parent's parameter
        // order, not slot order; for example, the CheckBox comes from bindings[3].
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[1]
            );
        // The root has no table entry; mapBindings places it at slot 0, and its tag is cleared
        // once mapping is done.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single flag bit so a first pass is scheduled; until that pass,
        // hasPendingBindings reports true.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable field is ever registered, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; with no expressions, there is nothing to write to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
