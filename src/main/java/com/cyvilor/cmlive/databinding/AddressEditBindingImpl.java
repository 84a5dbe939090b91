/*
 * Keeps four address-form EditTexts in two-way sync with four String LiveData fields of a
 * MineModel. Model-to-view updates run through dirty bits: LiveData observers and setModel set
 * bits, requestRebind schedules executeBindings, and that pass takes the bits and rereads only the
 * matching LiveData. View-to-model updates run through four InverseBindingListeners, which the
 * full pass attaches as text watchers. Each watcher writes the edited text into its LiveData.
 * Every read and write of the dirty bits happens while holding the instance lock.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.cyvilor.cmlive.R;
import com.cyvilor.cmlive.ui.mine.MineModel;

public class AddressEditBindingImpl extends AddressEditBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Indices 5 to 8 of the 9-slot bindings array are views found by id. Slot 0 is the root, and
    // slots 1 to 4 are the EditTexts located through their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llSelcetAddress, 5);
    sViewsWithIds.put(R.id.ivSelectAddress, 6);
    sViewsWithIds.put(R.id.llDefaultAddressCheckContainer, 7);
    sViewsWithIds.put(R.id.cbCheck, 8);
  }

  /**
   * Copies the name EditText's text into model.consigneeName, and does nothing when the model or
   * that LiveData is null. The LiveData's observer then sets bit 0x4, and the next pass writes the
   * same text back, which TextViewBindingAdapter.setText skips when the content already matches.
   */
  private InverseBindingListener nameListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String textString = TextViewBindingAdapter.getTextString(AddressEditBindingImpl.this.nameEdit);
      MineModel _model = model;
      boolean modelMineModelUnboxed = (_model != null);
      if (modelMineModelUnboxed) {
        androidx.lifecycle.MutableLiveData<String> _modelH = _model.getConsigneeName();
        boolean _modelHJavaLangNull = (_modelH != null);
        if (_modelHJavaLangNull) {
          _modelH.setValue(textString);
        }
      }
    }
  };
  /**
   * Phone EditText to consigneePhone. The null handling is the same, and the echoed write-back
   * comes through bit 0x1.
   */
  private InverseBindingListener phoneListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String textString = TextViewBindingAdapter.getTextString(AddressEditBindingImpl.this.phoneEdit);
      MineModel _model = model;
      boolean modelMineModelUnboxed = (_model != null);
      if (modelMineModelUnboxed) {
        androidx.lifecycle.MutableLiveData<String> _modelI = _model.getConsigneePhone();
        boolean _modelIJavaLangNull = (_modelI != null);
        if (_modelIJavaLangNull) {
          _modelI.setValue(textString);
        }
      }
    }
  };
  /**
   * addressEdit feeds fullRegion, not the detail address. The echo comes back through bit 0x8.
   */
  private InverseBindingListener addressListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String textString = TextViewBindingAdapter.getTextString(AddressEditBindingImpl.this.addressEdit);
      MineModel _model = model;
      boolean modelMineModelUnboxed = (_model != null);
      if (modelMineModelUnboxed) {
        androidx.lifecycle.MutableLiveData<String> _modelK = _model.getFullRegion();
        boolean _modelKJavaLangNull = (_modelK != null);
        if (_modelKJavaLangNull) {
          _modelK.setValue(textString);
        }
      }
    }
  };
  /**
   * detailEdit feeds consigneeDetailAddress. The echo comes back through bit 0x2.
   */
  private InverseBindingListener detailListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String textString = TextViewBindingAdapter.getTextString(AddressEditBindingImpl.this.detailEdit);
      MineModel _model = model;
      boolean modelMineModelUnboxed = (_model != null);
      if (modelMineModelUnboxed) {
        androidx.lifecycle.MutableLiveData<String> _modelJ = _model.getConsigneeDetailAddress();
        boolean _modelJJavaLangNull = (_modelJ != null);
        if (_modelJJavaLangNull) {
          _modelJ.setValue(textString);
        }
      }
    }
  };

  /**
   * Dirty bits: 0x1 consigneePhone, 0x2 consigneeDetailAddress, 0x4 consigneeName, 0x8 fullRegion,
   * 0x10 model replaced, 0x20 full rebind. The field starts as all ones, so hasPendingBindings is
   * true until the constructor's invalidateAll narrows it to 0x20.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout containerLayout;

  /**
   * Walks the root view once into a 9-slot array through mapBindings, then hands that array to the
   * private constructor.
   */
  public AddressEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 9, AddressEditBindingImpl.sIncludes,
            AddressEditBindingImpl.sViewsWithIds));
  }

  private AddressEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts decide which slot becomes which view: slot 1 is detailEdit, slot 2 is addressEdit,
    // slot 7 becomes selectLayout and slot 5 becomes addressLayout. The count of 4 local fields
    // matches the registration slots 0 to 3.
    super(bindingComponent, root, 4, (CheckBox) bindings[8], (EditText) bindings[3],
        (EditText) bindings[4], (EditText) bindings[2], (EditText) bindings[1],
        (ImageView) bindings[6], (LinearLayout) bindings[7],
        (LinearLayout) bindings[5]);
    // Clears the binding tags that mapBindings used to find these expression-bound views.
    this.nameEdit.setTag(null);
    this.phoneEdit.setTag(null);
    this.addressEdit.setTag(null);
    this.detailEdit.setTag(null);
    this.containerLayout = (LinearLayout) bindings[0];
    this.containerLayout.setTag(null);
    setRootTag(root);

    // Sets 0x20 and schedules the first pass, which fills all four fields and attaches the text
    // watchers.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Taking and zeroing the bits under the lock means a change that arrives during this pass sets
    // a fresh bit for another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    MineModel _model = model;
    String modelKGetValueName = null;
    String modelJGetValueName = null;
    LiveData<String> _modelK = null;
    String modelHGetValueName = null;
    String modelIGetValueName = null;
    LiveData<String> _modelI = null;

    // bits 0x1-0x8 track the four observed LiveData fields, 0x10 the model, 0x20 a full rebind
    if ((dirtyFlags & 0x3fL) != 0) {
      // Each mask combines one LiveData bit with 0x10 and 0x20. A new model or a full rebind
      // therefore rereads all four fields. For example, a consigneePhone change sets only 0x1,
      // passes the 0x31 test, and the other three blocks are skipped.
      if ((dirtyFlags & 0x31L) != 0) {


        if (_model != null) {
          // read model.consigneePhone
          _modelI = _model.getConsigneePhone();
        }
        // Moves the slot-0 observer onto the current phone LiveData and drops the previous one.
        // With no model, null is registered and the text becomes null.
        updateLiveDataRegistration(0, _modelI);


        modelIGetValueName = (_modelI != null) ? _modelI.getValue() : null;

      }
      if ((dirtyFlags & 0x32L) != 0) {

        if (_model != null) {
          // read model.consigneeDetailAddress
          _modelK = _model.getConsigneeDetailAddress();
        }
        // _modelK is reused for three different LiveData, and each block assigns it from its own
        // getter before registering, so that assignment has to stay in every block.
        updateLiveDataRegistration(1, _modelK);


        modelJGetValueName = (_modelK != null) ? _modelK.getValue() : null;

      }
      if ((dirtyFlags & 0x34L) != 0) {

        if (_model != null) {
          // read model.consigneeName
          _modelK = _model.getConsigneeName();
        }
        updateLiveDataRegistration(2, _modelK);


        modelHGetValueName = (_modelK != null) ? _modelK.getValue() : null;

      }
      if ((dirtyFlags & 0x38L) != 0) {

        if (_model != null) {
          // read model.fullRegion
          _modelK = _model.getFullRegion();
        }
        updateLiveDataRegistration(3, _modelK);


        modelKGetValueName = (_modelK != null) ? _modelK.getValue() : null;

      }
    }
    // Each write is guarded by the same mask as its read, so a view is written only when its value
    // was recomputed, and a null value goes through as null text.
    if ((dirtyFlags & 0x34L) != 0) {
      TextViewBindingAdapter.setText(this.nameEdit, modelHGetValueName);
    }
    // Watchers are attached only on a full rebind from invalidateAll, and a model swap alone does
    // not reattach them. The listeners read the model field at the moment they fire, so they
    // follow a swapped model anyway.
    if ((dirtyFlags & 0x20L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, nameListener);
      TextViewBindingAdapter.setTextWatcher(this.phoneEdit, null, null, null, phoneListener);
      TextViewBindingAdapter.setTextWatcher(this.addressEdit, null, null, null, addressListener);
      TextViewBindingAdapter.setTextWatcher(this.detailEdit, null, null, null, detailListener);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      TextViewBindingAdapter.setText(this.phoneEdit, modelIGetValueName);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      TextViewBindingAdapter.setText(this.addressEdit, modelKGetValueName);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      TextViewBindingAdapter.setText(this.detailEdit, modelJGetValueName);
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
      // Replaces the bits rather than adding to them, because the 0x20 pass already rereads every
      // field and so covers any pending LiveData bits.
      this.mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      if (com.cyvilor.cmlive.BR.model == variableId) {
          setModel((com.cyvilor.cmlive.ui.mine.MineModel) variable);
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
        return onChangeModelI((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1:
        return onChangeModelJ((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 2:
        return onChangeModelH((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 3:
        return onChangeModelK((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }

  /**
   * Field id 0 is the value change reported by the LiveData observer, and it marks 0x8 so
   * fullRegion is reread. Any other id is ignored.
   */
  private boolean onChangeModelK(androidx.lifecycle.MutableLiveData<java.lang.String> liveData, int fieldId) {
    switch (fieldId) {
      case 0:
      {
        synchronized (this) {
          this.mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Marks 0x2 so the detail address is reread on the next pass.
   */
  private boolean onChangeModelJ(androidx.lifecycle.MutableLiveData<java.lang.String> liveData, int fieldId) {
    switch (fieldId) {
      case 0:
      {
        synchronized (this) {
          this.mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Marks 0x4 so the consignee name is reread on the next pass.
   */
  private boolean onChangeModelH(androidx.lifecycle.MutableLiveData<java.lang.String> liveData, int fieldId) {
    switch (fieldId) {
      case 0:
      {
        synchronized (this) {
          this.mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Marks 0x1 so the phone is reread on the next pass.
   */
  private boolean onChangeModelI(androidx.lifecycle.MutableLiveData<java.lang.String> liveData, int fieldId) {
    switch (fieldId) {
      case 0:
      {
        synchronized (this) {
          this.mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setModel(@Nullable MineModel model) {
    this.model = model;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
}
