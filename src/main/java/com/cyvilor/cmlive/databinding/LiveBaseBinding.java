/*
 * Abstract binding for a live-setup layout that exposes only the etInput field and holds a
 * LiveModel variable. The model lives in the @Bindable mLive field, which subclasses write through
 * setLive and callers read through getLive; the other views are passed to the constructor but not
 * kept.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.live.model.LiveModel;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public abstract class LiveBaseBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;
  @Bindable
  protected LiveModel mLive;
  protected LiveBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etInput,
      ImageView ivPic1, ImageView ivPic2, CheckBox radioButton1, CheckBox radioButton2, TextView textView4,
      FastAlphaRoundTextView tvE, FastAlphaRoundTextView tvF, View view1, View view2, View view3,
      View view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
  }
  /**
   * LiveBinding's version stores the model in mLive and schedules a rebind.
   */
  public abstract void setLive(@Nullable LiveModel live);

  @Nullable
  public LiveModel getLive() {
    return mLive;
  }
}
