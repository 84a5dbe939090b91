/*
 * Holds the view references and the bindable MineModel for an address-edit screen, and leaves the
 * model setter to a subclass that schedules the rebind. The constructor stores some view instances
 * in two fields each, so those views can be reached under either name.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.ui.mine.MineModel;

public abstract class AddressEditBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox checkBox;
  @NonNull
  public final EditText nameEdit;
  @NonNull
  public final EditText phoneEdit;
  @NonNull
  public final EditText addressEdit;
  @NonNull
  public final EditText detailEdit;
  @NonNull
  public final LinearLayout addressLayout;

  /**
   * The subclass's binding pass and inverse listeners both read this field. It stays null until
   * setModel is called, and getModel returns it as it is.
   */
  @Bindable
  protected MineModel model;
  @NonNull
  public final EditText etAddressContent;
  @NonNull
  public final CheckBox cbCheck;


  /**
   * Takes views that the subclass has already located and cast. imageView and selectLayout are
   * accepted but not kept. addressEdit fills both addressEdit and etAddressContent, and checkBox
   * fills both checkBox and cbCheck.
   */
  protected AddressEditBinding(Object bindingComponent, View view, int localFieldCount,
      CheckBox checkBox, EditText nameEdit, EditText phoneEdit, EditText addressEdit,
      EditText detailEdit, ImageView imageView, LinearLayout selectLayout,
      LinearLayout addressLayout) {
    super(bindingComponent, view, localFieldCount);
    this.checkBox = checkBox;
    this.nameEdit = nameEdit;
    this.phoneEdit = phoneEdit;
    this.addressEdit = addressEdit;
    this.detailEdit = detailEdit;
    this.addressLayout = addressLayout;
    this.etAddressContent = addressEdit;
    this.cbCheck = checkBox;
  }

  public abstract void setModel(@Nullable MineModel model);

  @Nullable
  public MineModel getModel() {
    return model;
  }
}
