/*
 * Binds etInput two ways to an OrderModel's keyword LiveData, with a tab strip and a ViewPager
 * mapped from the same LinearLayout root. A bitmask records pending work: 0x1 for a keyword value
 * change, 0x2 for a new model and 0x4 for a full invalidation. executeBindings clears the mask and
 * writes the keyword into etInput, and phoneListener writes user edits back into keyword.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class OrderBinding extends OrderBaseBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  /**
   * Maps the tab strip and the ViewPager to slots 2 and 3; slots 0 and 1 are found by their
   * binding tags.
   */
  @Nullable
  private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

  static {
    VIEW_ID_MAP.put(2131297017, 2);
    VIEW_ID_MAP.put(2131297460, 3);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener phoneListener = new androidx.databinding.InverseBindingListener() {
    // Copies each user edit into order.keyword when both the model and the LiveData are non-null,
    // and drops it otherwise; the write fires the observed LiveData and leads to a rebind.
    @Override
    public void onChange() {
      // Inverse of order.keyword.getValue()
      //         is order.keyword.setValue((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
      // localize variables for thread safety
      // order.keyword != null
      boolean orderKeywordJavaLangObjectNull = false;
      // order
      com.cyvilor.cmlive.ui.order.OrderModel order = mOrder;
      // order != null
      boolean orderJavaLangObjectNull = false;
      // order.keyword
      androidx.lifecycle.MutableLiveData<java.lang.String> orderKeyword = null;

      orderJavaLangObjectNull = (order) != (null);
      if (orderJavaLangObjectNull) {

        orderKeyword = order.getKeyword();

        orderKeywordJavaLangObjectNull = (orderKeyword) != (null);
        if (orderKeywordJavaLangObjectNull) {

          orderKeyword.setValue(((java.lang.String) callbackArg_0));
        }
      }
    }
  };
  private long mDirtyFlags = -1L;

  public OrderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_ID_MAP));
  }

  private OrderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, slot 0, holds the keyword LiveData.
    super(bindingComponent, root, 1,
        (android.widget.EditText) bindings[1],
        (io.github.evnevan.fast4android.tabsegment.FastTabSegmentLayout) bindings[2],
        (androidx.viewpager.widget.ViewPager) bindings[3]);
    this.etInput.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setOrder(@Nullable com.cyvilor.cmlive.ui.order.OrderModel Order) {
    // Stores the model before marking 0x2 so the scheduled rebind reads it; property id 1 is
    // announced to observers of this binding.
    this.mOrder = Order;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      // Only BR.order is handled; any other id returns false.
      if (com.cyvilor.cmlive.BR.order == variableId) {
          setOrder((com.cyvilor.cmlive.ui.order.OrderModel) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangePhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangePhone(androidx.lifecycle.MutableLiveData<java.lang.String> Phone, int fieldId) {
    // A fieldId of 0 reports a new keyword value; 0x1 records it, and returning true makes the
    // base class rebind.
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking the snapshot and resetting under the lock keeps bits set during binding for the next
    // pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String orderKeywordGetValue = null;
    com.cyvilor.cmlive.ui.order.OrderModel order = mOrder;
    androidx.lifecycle.MutableLiveData<java.lang.String> orderKeyword = null;

    // Traced: a typed keyword sets 0x1, and 0x1 & 0x7 = 0x1, so the keyword is read again and
    // written back to etInput.
    if ((dirtyFlags & 0x7L) != 0) {

      if (order != null) {
        // read order.keyword
        orderKeyword = order.getKeyword();
      }
      // Points the slot 0 observer at the current keyword LiveData, or clears it when there is
      // none.
      updateLiveDataRegistration(0, orderKeyword);

      if (orderKeyword != null) {
        // read order.keyword.getValue()
        orderKeywordGetValue = orderKeyword.getValue();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, orderKeywordGetValue);
    }
    // The text watcher is attached once per full invalidation (0x4), not on every keyword change.
    if ((dirtyFlags & 0x4L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, null, null, null, phoneListener);
    }
  }
  /* flag mapping
      flag 0 (0x1L): order.keyword
      flag 1 (0x2L): order
      flag 2 (0x4L): null
      flag mapping end*/
}
