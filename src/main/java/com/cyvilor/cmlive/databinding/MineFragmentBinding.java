/*
 * Abstract view holder for the mine screen layout: four EditTexts, clear and back icons, two row
 * containers and three text views, plus the MineModel variable that a subclass sets through
 * setMineModel. The four ConstraintLayouts and four spacer views passed to the constructor are not
 * stored. Many public fields are second names for the same views.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.ui.mine.MineModel;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public abstract class MineFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText etFirst;

  @NonNull
  public final EditText etSecond;

  @NonNull
  public final EditText etThird;

  @NonNull
  public final EditText etFourth;

  @NonNull
  public final ImageView ivClearPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearPassword;

  @NonNull
  public final ImageView ivClearRepeatPassword;

  @NonNull
  public final LinearLayout llFirstRow;

  @NonNull
  public final LinearLayout llSecondRow;

  @NonNull
  public final FastAlphaRoundTextView tvVip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvId;

  /**
   * Written by the subclass's setMineModel and returned unchanged by getMineModel. It is null
   * until set.
   */
  @Bindable
  protected MineModel mMineModel;
  @NonNull
  public final ImageView ivDelete;
  @NonNull
  public final ImageView ivPwdDelete;
  @NonNull
  public final ImageView ivRePwdDelete;
  @NonNull
  public final LinearLayout llEditPhone;
  @NonNull
  public final LinearLayout llEditPwd;
  @NonNull
  public final FastAlphaRoundTextView tvBind;
  @NonNull
  public final TextView tvSend;
  @NonNull
  public final TextView tvTitle;


  protected MineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clProfile, ConstraintLayout clNameRow, ConstraintLayout clIdRow,
      ConstraintLayout clVipRow, EditText etFirst, EditText etSecond, EditText etThird,
      EditText etFourth, ImageView ivClearPhone, ImageView ivBack, ImageView ivClearPassword,
      ImageView ivClearRepeatPassword,
      LinearLayout llFirstRow, LinearLayout llSecondRow, FastAlphaRoundTextView tvVip,
      TextView tvName, TextView tvId, View viewSpaceOne, View viewSpaceTwo, View viewSpaceThree,
      View viewSpaceFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etFirst = etFirst;
    this.etSecond = etSecond;
    this.etThird = etThird;
    this.etFourth = etFourth;
    this.ivClearPhone = ivClearPhone;
    this.ivBack = ivBack;
    this.ivClearPassword = ivClearPassword;
    this.ivClearRepeatPassword = ivClearRepeatPassword;
    this.llFirstRow = llFirstRow;
    this.llSecondRow = llSecondRow;
    this.tvVip = tvVip;
    this.tvName = tvName;
    this.tvId = tvId;
    // Aliases: ivDelete, ivPwdDelete and ivRePwdDelete are the three clear icons, and llEditPhone
    // and llEditPwd are the two rows. tvBind, tvSend and tvTitle are tvVip, tvName and tvId. Code
    // using either name gets the same view.
    this.ivDelete = ivClearPhone;
    this.ivPwdDelete = ivClearPassword;
    this.ivRePwdDelete = ivClearRepeatPassword;
    this.llEditPhone = llFirstRow;
    this.llEditPwd = llSecondRow;
    this.tvBind = tvVip;
    this.tvSend = tvName;
    this.tvTitle = tvId;
  }

  /**
   * Implemented by a subclass; null is accepted.
   */
  public abstract void setMineModel(@Nullable MineModel mineModel);

  @Nullable
  public MineModel getMineModel() {
    return mMineModel;
  }
}
