/*
 * Binds a layout with a linear root to the ten view fields declared by AnnounceListBinding, with
 * no data expressions. View ids are mapped to array slots once, then the constructor looks the
 * views up, passes them to the superclass and marks the binding dirty. A rebind only clears that
 * mark, so hasPendingBindings is true only between invalidateAll (or construction) and the next
 * executeBindings.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvilor.cmlive.R;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;
import io.github.evnevan.pomelo.state.PomeloPageStateLayout;

public class GoodsScreenBinding extends AnnounceListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id maps to its slot in the array that mapBindings fills; slot 0 is kept for the root,
    // so the ids take slots 1 to 10.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvStateScreen, 1);
    sViewsWithIds.put(R.id.tvGoodsScreen, 2);
    sViewsWithIds.put(R.id.vertical_line, 3);
    sViewsWithIds.put(R.id.refreshLayout, 4);
    sViewsWithIds.put(R.id.statePageLayout, 5);
    sViewsWithIds.put(R.id.recyclerView, 6);
    sViewsWithIds.put(R.id.llBottom, 7);
    sViewsWithIds.put(R.id.cbSelectAll, 8);
    sViewsWithIds.put(R.id.tvSelectGoods, 9);
    sViewsWithIds.put(R.id.viewBg, 10);
  }

  @NonNull
  private final LinearLayout rootLayout;

  public GoodsScreenBinding(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 11 covers the root slot plus the ten mapped ids, so a new mapped view needs both a new
    // map entry and a larger size.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private GoodsScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Views are cast from slots in the superclass's parameter order, not in slot order: the
    // LinearLayout comes from slot 7 (llBottom) and the first CheckBox from slot 2
    // (tvGoodsScreen).
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[7]
        , (PomeloPageStateLayout) bindings[5]
        , (SwipeRefreshLayout) bindings[4]
        , (RecyclerView) bindings[6]
        , (FastAlphaRoundTextView) bindings[8]
        , (CheckBox) bindings[2]
        , (FastAlphaRoundTextView) bindings[9]
        , (CheckBox) bindings[1]
        , (View) bindings[3]
        , (View) bindings[10]
    );
    // The root sits in slot 0; its tag is cleared before setRootTag ties this binding to the root
    // view.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Any variable id is reported as set, but nothing is stored and no rebind is requested.
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view carries an expression, so clearing the flag is the entire rebind.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
