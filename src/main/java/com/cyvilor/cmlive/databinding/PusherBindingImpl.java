/*
 * Binds a layout's views to BeautyPanelLayoutBinding's fields: a video view, a bottom bar of five
 * buttons, and a beauty panel with its background and group. There are no bound expressions or
 * variables. The constructor looks each view up by id, and a single dirty flag is set by
 * invalidateAll and cleared by executeBindings without touching any view.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.R;

public class PusherBindingImpl extends com.cyvilor.cmlive.databinding.BeautyPanelLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers match the indices read in the private constructor, and slot 0 is the root
   * ConstraintLayout. Slot 9 is keyed by a raw numeric id and holds the BeautyPanel.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.pusher_tx_cloud_view, 1);
    sViewsWithIds.put(R.id.pusher_ll_bottom_bar, 2);
    sViewsWithIds.put(R.id.pusherBtnHorizontalscreen, 3);
    sViewsWithIds.put(R.id.pusherBtnBeauty, 4);
    sViewsWithIds.put(R.id.pusherBtnCameralens, 5);
    sViewsWithIds.put(R.id.pusherBtnMirror, 6);
    sViewsWithIds.put(R.id.pusherBtnBoard, 7);
    sViewsWithIds.put(R.id.viewBeautyPanelBackground, 8);
    sViewsWithIds.put(2131296381, 9);
    sViewsWithIds.put(R.id.groupBeautyPanel, 10);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public PusherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private PusherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass's parameter order, not slot order: the five buttons arrive
    // as slots 4, 7, 5, 3 and 6. Because all five are cast to Button, a reordering that does not
    // match the superclass would still compile but would put buttons in the wrong fields.
    super(bindingComponent, root, 0
        , (com.cyvilor.cmlive.live.beauty.BeautyPanel) bindings[9]
        , (androidx.constraintlayout.widget.Group) bindings[10]
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[7]
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[6]
        , (android.widget.LinearLayout) bindings[2]
        , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[1]
        , (android.view.View) bindings[8]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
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
    // The local field count is 0, so no observable slots are registered and there is nothing to
    // dispatch.
    switch (localFieldId) {
        default:
            return false;
    }
  }

  @Override
  protected void executeBindings() {
    // Clearing the only flag ends the pending state that invalidateAll started.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
