/*
 * Abstract data-binding holder for the add-announce screen. It keeps typed references to views in
 * the layout and the AddAnnounceModel variable, which a concrete subclass fills in and binds. The
 * constructor receives every view as a parameter but stores only some of them, and several public
 * fields are second names for the same view object. Callers set the model through setModel and
 * read it back with getModel.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.cmlive.live.model.AddAnnounceModel;
import com.cyvilor.cmlive.live.widget.FixSoftInputScrollView;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundLinearLayout;

public abstract class AddAnnounceBinding extends ViewDataBinding {
  @NonNull
  public final EditText etTitle;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final CheckBox cbFirst;

  @NonNull
  public final CheckBox cbSecond;

  /**
   * Written only by the subclass's setModel. The subclass's two-way text listeners read it when
   * they push edited text back into the model.
   */
  @Bindable
  protected AddAnnounceModel mModel;
  @NonNull
  public final EditText etLiveTitle;
  @NonNull
  public final EditText etLiveIntroduce;
  @NonNull
  public final FixSoftInputScrollView fixScrollView;
  @NonNull
  public final ImageView ivBackIcon;
  @NonNull
  public final ImageView ivCover;
  @NonNull
  public final FastAlphaRoundLinearLayout clAddCoverContainer;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvRoomId;
  @NonNull
  public final TextView tvLiveTime;
  @NonNull
  public final TextView tvIntroduceSizeCount;
  @NonNull
  public final TextView tvGoods;
  @NonNull
  public final TextView tvAddFrontCoverBtn;
  @NonNull
  public final TextView tvCreateAnnounce;
  @NonNull
  public final LinearLayout llCreateAnnounce;
  @NonNull
  public final RecyclerView rlGoods;
  @NonNull
  public final CheckBox swPush;
  @NonNull
  public final CheckBox swTuijianPingTai;


  /**
   * Parameters with no assignment below, such as clTop or the split views, are dropped and cannot
   * be reached from the binding.
   */
  protected AddAnnounceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTop, ConstraintLayout clAnnounceInfo, EditText etTitle,
      EditText etContent, FixSoftInputScrollView scrollView, FrameLayout flTopContainer,
      ImageView ivArrowOne, ImageView ivArrowTwo, LinearLayout llContainerTitle,
      LinearLayout llLiveTimeContainer, LinearLayout llLiveTitleContainer,
      LinearLayout llLiveIntroduceContainer, LinearLayout llSwitch,
      LinearLayout llContainer, LinearLayout llRightContainer, LinearLayout llGoodsContainer,
      RecyclerView rvGoods, CheckBox cbFirst, CheckBox cbSecond,
      FastAlphaRoundLinearLayout llAlphaContainer, TextView tvLiveTimeLabel,
      TextView tvLiveTimeValue, TextView tvLiveTitleLabel, TextView tvLiveTitleValue,
      TextView tvIntroduceLabel, TextView tvIntroduceValue, TextView tvTuijianLabel,
      TextView tvSwitchLabel, View viewSplitSpace, View viewLiveTimeSplit,
      View viewLiveTitleSplit, View viewLiveIntroduceSplit, View viewSpace) {
    // _localFieldCount is the number of observable slots the base class tracks. The subclass
    // passes 2, one for the model's title LiveData and one for its introduce LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.etTitle = etTitle;
    this.etContent = etContent;
    this.llContainer = llContainer;
    this.rvGoods = rvGoods;
    this.cbFirst = cbFirst;
    this.cbSecond = cbSecond;
    // From here on the fields alias views already stored above. etLiveTitle is the same EditText
    // as etContent, etLiveIntroduce is the same as etTitle, rlGoods is the same as rvGoods, and
    // swPush and swTuijianPingTai are cbFirst and cbSecond. Either name reaches one view.
    this.etLiveTitle = etContent;
    this.etLiveIntroduce = etTitle;
    this.fixScrollView = scrollView;
    // Each remaining field takes a parameter with a different name. For example, tvTitle is the
    // tvSwitchLabel argument, which the subclass fills from its bindings slot 5.
    this.ivBackIcon = ivArrowOne;
    this.ivCover = ivArrowTwo;
    this.clAddCoverContainer = llAlphaContainer;
    this.tvTitle = tvSwitchLabel;
    this.tvRoomId = tvLiveTitleValue;
    this.tvLiveTime = tvIntroduceLabel;
    this.tvIntroduceSizeCount = tvLiveTitleLabel;
    this.tvGoods = tvLiveTimeValue;
    this.tvAddFrontCoverBtn = tvLiveTimeLabel;
    this.tvCreateAnnounce = tvIntroduceValue;
    this.llCreateAnnounce = llContainerTitle;
    this.rlGoods = rvGoods;
    this.swPush = cbFirst;
    this.swTuijianPingTai = cbSecond;
  }

  /**
   * Implementations store the model, set its dirty bit and schedule a rebind. Null is accepted.
   */
  public abstract void setModel(@Nullable AddAnnounceModel model);

  @Nullable
  public AddAnnounceModel getModel() {
    return mModel;
  }
}
