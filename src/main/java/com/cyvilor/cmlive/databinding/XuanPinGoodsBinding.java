/*
 * Binds a goods item layout to the fields of GoodsManageItemBinding. mapBindings fills ten slots
 * from the id table, the private constructor passes nine of them to the parent in its parameter
 * order, and the ConstraintLayout root in slot 0 stays here. No expressions are bound, so
 * pendingFlags only records whether invalidateAll has run since executeBindings, and onFieldChange
 * never requests a rebind.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

public class XuanPinGoodsBinding extends GoodsManageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each slot must stay unique and below 10, the count passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivIcon, 1);
        sViewsWithIds.put(R.id.tvSellOut, 2);
        sViewsWithIds.put(R.id.ivXuanPin, 3);
        sViewsWithIds.put(R.id.tvGoodsName, 4);
        sViewsWithIds.put(R.id.tvDesc, 5);
        sViewsWithIds.put(R.id.tvIntegral, 6);
        sViewsWithIds.put(R.id.tvIntegralNumber, 7);
        sViewsWithIds.put(R.id.tvMoreBg, 8);
        sViewsWithIds.put(R.id.viewMoreBg, 9);
    }

    // Starts with every bit set so the first check reports pending bindings.
    private long pendingFlags = -1L;
    @NonNull
    private final ConstraintLayout rootContainer;
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset pending flags.
            pendingFlags = 0L;
        }
    }

    public XuanPinGoodsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is one above viewMoreBg's slot 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes,
                sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction until executeBindings runs, and again after each
            // invalidateAll.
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
        // The flag is written first so the pass this schedules sees pending work.
        requestRebind();
    }

    /**
     * More mappings: ivIcon (1) becomes coverImage, tvIntegralNumber (7) becomes priceText and so
     * tvPrice, and ivXuanPin (3) becomes selectionBadge and ivXuanPin. Two same-typed slots
     * swapped here still compile but land in each other's fields.
     */
    private  XuanPinGoodsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map onto the parent's names. For example, tvDesc (5) becomes descriptionText,
        // tvMoreBg (8) becomes moreButton, and tvSellOut (2) becomes soldOutMark.
        super( bindingComponent, root, 0
                                            , (android.widget.ImageView) bindings[1]
                    , (android.widget.ImageView) bindings[3]
                    , (android.widget.TextView) bindings[5]
                    , (android.widget.TextView) bindings[6]
                    , (io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView) bindings[8]
                    , (android.widget.TextView) bindings[7]
                    , (io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView) bindings[2]
                    , (android.widget.TextView) bindings[4]
                    , (android.view.View) bindings[9]
            );
        // Slot 0 is the layout root, which the id table does not list.
        this.rootContainer = (ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);

        // Attaches this binding to the root view so it can be looked up from that view.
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
