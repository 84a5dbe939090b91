/*
 * Defines the base of the camera anchor screen binding. A subclass passes in every view of the
 * layout, and this class keeps the root and the four count and title texts that the live model
 * fills. The live model lives in a @Bindable field; the subclass implements setLiveModel to store
 * it and rebind, and getLiveModel reads the field back.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.cyvilor.cmlive.live.beauty.BeautyPanel;
import com.cyvilor.cmlive.live.model.LiveModel;
import com.cyvilor.cmlive.live.widget.MarqueeTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Base of the fragment_camera_anchor binding: the live room texts that LiveRoomBindingImpl binds
 * to the live model.
 */
public abstract class LiveRoomBinding2 extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView followCountText;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView incomeText;

  @NonNull
  public final TextView titleText;

  /**
   * Null until setLiveModel is called; getLiveModel returns it unchanged.
   */
  @Bindable
  protected LiveModel liveModel;

  /**
   * Arguments arrive in the order of this parameter list, not layout order. A subclass must put
   * same-typed views such as followCountText and likeCountText in the right place, since the
   * compiler cannot catch a swap.
   */
  protected LiveRoomBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      BeautyPanel beautyPanel2,
      ConstraintLayout clAnchorInfoContainer,
      ConstraintLayout beautyPanel,
      Group groupBeautyPanel,
      Guideline guidelinePercent72,
      ImageView ivAvatarIcon,
      ImageView ivBeautyIcon,
      ImageView ivAttentionIcon,
      ImageView ivGoodIcon,
      ImageView ivMoneyIcon,
      ImageView ivEndIcon,
      ImageView ivSwitchCameraIcon,
      LinearLayout llIncomeContainer,
      MarqueeTextView incomeMarquee,
      RecyclerView rvRoomUserList,
      RecyclerView rvInputText,
      RelativeLayout rootLayout,
      TextView followCountText,
      TextView likeCountText,
      TextView incomeText,
      TextView titleText,
      TXCloudVideoView cameraContainer,
      View viewBeautyPanelBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.followCountText = followCountText;
    this.likeCountText = likeCountText;
    this.incomeText = incomeText;
    this.titleText = titleText;
  }

  public abstract void setLiveModel(@Nullable LiveModel liveModel);

  @Nullable
  public LiveModel getLiveModel() {
    return liveModel;
  }
}
