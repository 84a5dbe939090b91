/*
 * Declares the base type for a live pusher screen binding with a beauty panel, camera and screen
 * buttons and a video view; it keeps none of the views itself and only passes the shared binding
 * setup on to ViewDataBinding.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import com.cyvilor.cmlive.live.beauty.BeautyPanel;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Base of the activity_pre_create_live binding (PusherBindingImpl).
 */
public abstract class BeautyPanelLayoutBinding extends ViewDataBinding {
  /**
   * The local field count tells ViewDataBinding how many observable values a subclass may
   * register.
   */
  protected BeautyPanelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BeautyPanel beautyPanel,
      Group groupBeautyPanel,
      Button pusherBtnBeauty,
      Button pusherBtnBoard,
      Button pusherBtnCameralens,
      Button pusherBtnHorizontalscreen,
      Button pusherBtnMirror,
      LinearLayout pusherLlBottomBar,
      TXCloudVideoView pusherTxCloudView,
      View viewBeautyPanelBackground) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
