/*
 * Binds an income layout that has no variables and no observed fields. mapBindings finds the root
 * plus eight views by id, the constructor passes them up and clears the root's tag, and each
 * binding pass only resets the dirty flag.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvilor.cmlive.R;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;
import io.github.evnevan.pomelo.state.PomeloPageStateLayout;

public class IncomeBindingImpl extends IncomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These slot numbers are the indices the private constructor casts. Slot 2 (tvIncome) goes in
    // as the plain View argument, and slot 8 (tvShare) becomes shareView.
    sViewsWithIds.put(R.id.tvCode, 1);
    sViewsWithIds.put(R.id.tvIncome, 2);
    sViewsWithIds.put(R.id.tvPNum, 3);
    sViewsWithIds.put(R.id.tvIncomeNum, 4);
    sViewsWithIds.put(R.id.refreshLayout, 5);
    sViewsWithIds.put(R.id.pageState, 6);
    sViewsWithIds.put(R.id.recyclerView, 7);
    sViewsWithIds.put(R.id.tvShare, 8);
  }

  /**
   * All ones until invalidateAll sets 0x1. Any nonzero value makes hasPendingBindings true.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final LinearLayout containerLayout;

  public IncomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots: the root at 0 plus the eight id-mapped views.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 9, IncomeBindingImpl.sIncludes,
            IncomeBindingImpl.sViewsWithIds));
  }

  private IncomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (PomeloPageStateLayout) bindings[6],
        (SwipeRefreshLayout) bindings[5], (RecyclerView) bindings[7],
        (FastAlphaRoundTextView) bindings[1], (TextView) bindings[4], (TextView) bindings[3],
        (FastAlphaRoundTextView) bindings[8], (View) bindings[2]);
    // The root LinearLayout has its tag cleared so that only setRootTag's tag remains on the root.
    this.containerLayout = (LinearLayout) bindings[0];
    this.containerLayout.setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // No expressions exist, so the pass only clears the flag.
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
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Returns true for any id and stores nothing.
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always returns false, because no field is registered.
    return false;
  }
}
