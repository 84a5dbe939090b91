/*
 * Base binding for the live room screen. Subclasses pass every view of the layout to the
 * constructor, which keeps five of them as public fields. Subclasses also supply setModel, while
 * the bindable model field backs getModel.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.cmlive.live.beauty.BeautyPanel;
import com.cyvilor.cmlive.live.model.LiveModel;
import com.cyvilor.cmlive.live.widget.MarqueeTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public abstract class LiveRoomBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout rootLayout;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvSubtitle;
  @NonNull
  public final TextView tvTime;
  @NonNull
  public final TextView tvStatus;

  /**
   * Many arguments share a type, so a subclass must pass them in exactly this order. rootLayout
   * comes from the relativeLayout argument, not linearLayout, and the four text fields come from
   * their same-named arguments.
   */
  protected LiveRoomBinding(Object _bindingComponent, View _root, int _localFieldCount
      , BeautyPanel beautyPanel
      , ConstraintLayout beautyPanelLiveAddLayer
      , ConstraintLayout clInitBeautyPanel
      , ConstraintLayout clLiveAddBottomBar
      , FrameLayout clShareRange
      , Guideline guideline
      , Guideline guideline2
      , ImageView ivAnnunciate
      , ImageView ivBeauty
      , ImageView ivBgClose
      , ImageView ivCloseShareRange
      , ImageView ivCredit
      , ImageView ivEmotion
      , ImageView ivRotateCamera
      , ImageView ivShare
      , LinearLayout linearLayout
      , LinearLayout llCombatGain
      , MarqueeTextView marqueeTextView
      , RecyclerView nlvEmotion
      , RecyclerView recyclerView
      , RelativeLayout relativeLayout
      , RecyclerView rvShareRange
      , TextView tvBattleScreen
      , TextView tvBusy
      , TextView tvCoinCount
      , TextView tvTitle
      , TextView tvLiveAdd
      , TextView textView
      , TextView textView2
      , TextView tvSubtitle
      , TextView tvTime
      , TextView tvStatus
      , TextView textView3
      , FastAlphaRoundTextView tvToggleLive
      , TextView tvViewerCount
      , TextView tvViewerCountLabel
      , TextView tvWant
      , TextView textView4
      , TXCloudVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = relativeLayout;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTime = tvTime;
    this.tvStatus = tvStatus;
  }

  /**
   * getModel returns whatever an implementation has put into the model field.
   */
  public abstract void setModel(@Nullable LiveModel model);

  /**
   * Marked bindable so changes can be signalled by property id; it starts null, so getModel
   * returns null until a model is assigned.
   */
  @Bindable
  protected LiveModel model;

  @Nullable
  public LiveModel getModel() {
    return model;
  }
}
