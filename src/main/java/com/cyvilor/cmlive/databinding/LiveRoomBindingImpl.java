/*
 * Drives a live-room screen from a LiveModel. Four LiveData fields (income text, stream name, like
 * count and viewer count) are shown in four TextViews, and the title TextView also writes user
 * edits back to the stream name. LiveData observers and setLiveModel set dirty bits, and
 * executeBindings takes the bits under the lock, rereads only the flagged LiveData, formats three
 * of them through string resources and applies the results. The first full pass attaches the
 * title's text watcher. The view fields and the liveModel field are inherited from
 * LiveRoomBinding2.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.cmlive.R;
import com.cyvilor.cmlive.live.beauty.BeautyPanel;
import com.cyvilor.cmlive.live.model.LiveModel;
import com.cyvilor.cmlive.live.widget.MarqueeTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveRoomBindingImpl extends LiveRoomBinding2 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 5 to 22 of the 23-slot array are views found by id. Slot 0 is the root RelativeLayout,
    // and slots 1 to 4 are the tagged TextViews.
    sViewsWithIds.put(R.id.cameraContainer, 5);
    sViewsWithIds.put(R.id.beautyPanel, 6);
    sViewsWithIds.put(R.id.clAnchorInfoContainer, 7);
    sViewsWithIds.put(R.id.ivAvatarIcon, 8);
    sViewsWithIds.put(R.id.ivAttentionIcon, 9);
    sViewsWithIds.put(R.id.llIncomeContainer, 10);
    sViewsWithIds.put(R.id.ivMoneyIcon, 11);
    sViewsWithIds.put(R.id.incomeText, 12);
    sViewsWithIds.put(R.id.ivSwitchCameraIcon, 13);
    sViewsWithIds.put(R.id.ivBeautyIcon, 14);
    sViewsWithIds.put(R.id.ivGoodIcon, 15);
    sViewsWithIds.put(R.id.ivEndIcon, 16);
    sViewsWithIds.put(R.id.rvRoomUserList, 17);
    sViewsWithIds.put(R.id.guidelinePercent72, 18);
    sViewsWithIds.put(R.id.rvInputText, 19);
    sViewsWithIds.put(R.id.viewBeautyPanelBackground, 20);
    sViewsWithIds.put(R.id.beautyPanel2, 21);
    sViewsWithIds.put(R.id.groupBeautyPanel, 22);
  }

  /**
   * Bits: 0x1 incomeText, 0x2 liveNameText, 0x4 likeCount, 0x8 viewerCount, 0x10 model replaced,
   * 0x20 full rebind. The field holds all ones until invalidateAll.
   */
  private long mDirtyFlags = -1L;
  /**
   * Copies the title TextView's text into liveNameText when both the model and the LiveData are
   * non-null. The LiveData's observer then sets 0x2, and the next pass writes the same text back.
   */
  private InverseBindingListener textListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String textString = TextViewBindingAdapter.getTextString(LiveRoomBindingImpl.this.titleText);
      LiveModel _liveModel = liveModel;
      boolean liveModelILiveModelUnboxed = (_liveModel != null);
      if (liveModelILiveModelUnboxed) {
        androidx.lifecycle.MutableLiveData<String> _liveModelTitle = _liveModel.getLiveNameText();
        boolean liveModelLiveModel1_liveModelJavaLangNull = (_liveModelTitle != null);
        if (liveModelLiveModel1_liveModelJavaLangNull) {
          _liveModelTitle.setValue(textString);
        }
      }
    }
  };

  public LiveRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 23, LiveRoomBindingImpl.sIncludes,
            LiveRoomBindingImpl.sViewsWithIds));
  }

  private LiveRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order of the casts has to follow the superclass constructor's parameter order and the
    // slot numbers above. The count of 4 local fields matches the observer slots 0 to 3.
    super(bindingComponent, root, 4, (BeautyPanel) bindings[21], (ConstraintLayout) bindings[7],
        (ConstraintLayout) bindings[6], (Group) bindings[22], (Guideline) bindings[18],
        (ImageView) bindings[8], (ImageView) bindings[14], (ImageView) bindings[9],
        (ImageView) bindings[15], (ImageView) bindings[11], (ImageView) bindings[16],
        (ImageView) bindings[13], (LinearLayout) bindings[10],
        (MarqueeTextView) bindings[12], (RecyclerView) bindings[17],
        (RecyclerView) bindings[19], (RelativeLayout) bindings[0],
        (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4],
        (TextView) bindings[1],
        (TXCloudVideoView) bindings[5], (View) bindings[20]);
    // Clears the binding tags that mapBindings used to locate the root and the four bound
    // TextViews.
    this.rootLayout.setTag(null);
    this.followCountText.setTag(null);
    this.likeCountText.setTag(null);
    this.incomeText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);

    // Sets 0x20 and schedules the first pass, which fills all four texts and attaches the title
    // watcher.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Taking and zeroing the bits under the lock means a LiveData change that arrives mid-pass
    // triggers another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    LiveModel _liveModel = liveModel;
    String incomeString = null;
    String titleString = null;
    String likeCountString = null;
    String followCountString = null;

    // bits 0x1-0x8 track the four observed LiveData fields, 0x20 forces a full rebind
    if ((dirtyFlags & 0x3fL) != 0) {
      // Each mask pairs one LiveData bit with 0x10 and 0x20. For example, a likeCount change sets
      // 0x4, so only the 0x34 block runs and only likeCountText is rewritten.
      if ((dirtyFlags & 0x31L) != 0) {
        LiveData _liveModelIncome = null;
        if (_liveModel != null) {
          // read liveModel.incomeText
          _liveModelIncome = _liveModel.getIncomeText();
        }
        // Moves the slot-0 observer onto the current income LiveData. If the model is null, null
        // is registered.
        updateLiveDataRegistration(0, _liveModelIncome);
        String income = _liveModelIncome != null ? (String) _liveModelIncome.getValue() : null;
        // The value is passed as a format argument to text_live_income even when it is null, so
        // the view always receives the resource text.
        incomeString = this.incomeText.getResources().getString(R.string.text_live_income, income);
      }
      if ((dirtyFlags & 0x32L) != 0) {
        LiveData _liveModelTitle = null;
        if (_liveModel != null) {
          // read liveModel.liveNameText
          _liveModelTitle = _liveModel.getLiveNameText();
        }
        updateLiveDataRegistration(1, _liveModelTitle);
        // The title is the only value shown raw instead of through a string resource.
        titleString = _liveModelTitle != null ? (String) _liveModelTitle.getValue() : null;
      }
      if ((dirtyFlags & 0x34L) != 0) {
        LiveData _liveModelLikeCount = null;
        if (_liveModel != null) {
          // read liveModel.likeCount
          _liveModelLikeCount = _liveModel.getLikeCount();
        }
        updateLiveDataRegistration(2, _liveModelLikeCount);
        Integer likeCount = _liveModelLikeCount != null ? (Integer) _liveModelLikeCount.getValue() : null;
        // The Integer, which may be null, is passed unchanged into text_like_count.
        likeCountString = this.likeCountText.getResources().getString(R.string.text_like_count, likeCount);
      }
      if ((dirtyFlags & 0x38L) != 0) {
        LiveData _liveModelFollowCount = null;
        if (_liveModel != null) {
          // read liveModel.viewerCount
          _liveModelFollowCount = _liveModel.getViewerCount();
        }
        updateLiveDataRegistration(3, _liveModelFollowCount);
        Integer followCount = _liveModelFollowCount != null ? (Integer) _liveModelFollowCount.getValue() : null;
        // viewerCount, not a follower count, feeds followCountText through text_follow_count.
        followCountString = this.followCountText.getResources().getString(R.string.text_follow_count, followCount);
      }
    }
    // Each write is guarded by the same mask as its read, so only recomputed texts are applied.
    if ((dirtyFlags & 0x38L) != 0) {
      TextViewBindingAdapter.setText(this.followCountText, followCountString);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      TextViewBindingAdapter.setText(this.likeCountText, likeCountString);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      TextViewBindingAdapter.setText(this.incomeText, incomeString);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, titleString);
    }
    if ((dirtyFlags & 0x20L) != 0) {
      // Attached only on a full rebind. The listener reads the liveModel field when it fires, so a
      // later model swap needs no reattachment.
      TextViewBindingAdapter.setTextWatcher(this.titleText, null, null, null, textListener);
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
      // Replaces any pending bits, because the 0x20 pass rereads all four fields anyway.
      this.mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public void setLiveModel(@Nullable LiveModel liveModel) {
    // Stores the model before raising 0x10, so the scheduled pass reads the new instance and
    // re-registers all four observers on its LiveData.
    this.liveModel = liveModel;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(com.cyvilor.cmlive.BR.liveModel);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      if (com.cyvilor.cmlive.BR.liveModel == variableId) {
          setLiveModel((com.cyvilor.cmlive.live.model.LiveModel) variable);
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
        return onChangeLiveModelIncomeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1:
        return onChangeLiveModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 2:
        return onChangeLiveModelLikeCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 3:
        return onChangeLiveModelFollowCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }

  /**
   * Field id 0 is the LiveData value change, and it marks 0x8 so the viewer count is reread. Other
   * ids are ignored.
   */
  private boolean onChangeLiveModelFollowCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> liveData, int fieldId) {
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
   * Marks 0x4 so the like count is reformatted on the next pass.
   */
  private boolean onChangeLiveModelLikeCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> liveData, int fieldId) {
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
   * Marks 0x1 so the income text is reformatted on the next pass.
   */
  private boolean onChangeLiveModelIncomeText(androidx.lifecycle.MutableLiveData<java.lang.String> liveData, int fieldId) {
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

  /**
   * Marks 0x2 so the title text is rewritten on the next pass.
   */
  private boolean onChangeLiveModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> liveData, int fieldId) {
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
}
