/*
 * Binds a check-item layout that has no variables and no observed fields. It locates four views by
 * id, passes them up, and keeps only the dirty-flag bookkeeping that ViewDataBinding needs. Each
 * binding pass just clears the flag.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

public class CheckItemBindingImpl extends CheckItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These are slots 1 to 4 of the 5-slot bindings array, and slot 0 is the ConstraintLayout
    // root.
    sViewsWithIds.put(R.id.tvSpec, 1);
    sViewsWithIds.put(R.id.etSpecName, 2);
    sViewsWithIds.put(R.id.cbUpDown, 3);
    sViewsWithIds.put(R.id.llParams, 4);
  }

  /**
   * Starts as all ones so a binding counts as pending until the first pass. invalidateAll narrows
   * it to 0x1.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout rootLayout;

  public CheckItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, CheckItemBindingImpl.sIncludes,
            CheckItemBindingImpl.sViewsWithIds));
  }

  private CheckItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, because nothing is observed.
    super(bindingComponent, root, 0, (CheckBox) bindings[3], (EditText) bindings[2],
        (LinearLayout) bindings[4], (TextView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the only work, so hasPendingBindings turns false after one pass.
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
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
