/*
 * Keeps the anchor's live-room screen in step with a LiveModel by observing four of its LiveData
 * values and writing them into text views. Each source owns one dirty bit: income 1, like count 2,
 * viewer count 4, live name 8, the model itself 16 and a full invalidate 32. Observer callbacks
 * and setModel OR their bit into mDirtyFlags and request a rebind, and executeBindings then takes
 * and clears the flags under the lock and refreshes only the views whose mask matches. The text
 * watcher on tvStatus runs the other way, writing edited text back into the model's live name.
 */
package com.cyvilor.cmlive.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.cmlive.R;
import com.cyvilor.cmlive.live.beauty.BeautyPanel;
import com.cyvilor.cmlive.live.model.LiveModel;
import com.cyvilor.cmlive.live.widget.MarqueeTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public class LiveAnchorInfoBindingImpl extends LiveRoomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 32.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        long j;
        String incomeText;
        String likeCountText;
        String followCountText;
        String titleText;
        synchronized (this) {
            // Takes a snapshot and clears the flags under the lock, so a change that arrives
            // during the pass sets a new bit and schedules another pass instead of being lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LiveModel liveModel = this.model;
        // 63 covers bits 1 through 32, so a pass with no relevant bit skips every lookup and
        // leaves all four texts null.
        if ((63 & j) != 0) {
            // 49 is 32|16|1: income is recomputed after a full invalidate, a new model, or an
            // income change.
            if ((j & 49) != 0) {
                MutableLiveData<String> incomeData = liveModel != null ? liveModel.getIncomeText() : null;
                // Observes the income LiveData as local field 0, which onFieldChange routes to
                // onIncomeChanged. Registering again on each pass keeps the observer on the
                // current model's instance.
                updateLiveDataRegistration(0, incomeData);
                String income = incomeData != null ? incomeData.getValue() : null;
                Resources resources = this.tvTime.getResources();
                int stringRes = R.string.text_live_income;
                Object[] formatArgs = new Object[1];
                formatArgs[0] = income;
                // The income value becomes the single argument of the text_live_income format
                // string.
                incomeText = resources.getString(stringRes, formatArgs);
            } else {
                incomeText = null;
            }
            // 50 is 32|16|2. A like-count change alone sets j to 2, so only this block and the
            // tvSubtitle update below run.
            if ((50 & j) != 0) {
                MutableLiveData<Integer> likeCountData = liveModel != null ? liveModel.getLikeCount() : null;
                // Local field 1 routes to onLikeCountChanged.
                updateLiveDataRegistration(1, likeCountData);
                Integer likeCount = likeCountData != null ? likeCountData.getValue() : null;
                Resources resources = this.tvSubtitle.getResources();
                int stringRes = R.string.text_like_count;
                Object[] formatArgs = new Object[1];
                formatArgs[0] = likeCount;
                likeCountText = resources.getString(stringRes, formatArgs);
            } else {
                likeCountText = null;
            }
            // 52 is 32|16|4; the viewer count is read here and shown through text_follow_count.
            if ((52 & j) != 0) {
                MutableLiveData<Integer> followCountData = liveModel != null ? liveModel.getViewerCount() : null;
                // Local field 2 routes to onFollowCountChanged.
                updateLiveDataRegistration(2, followCountData);
                Integer followCount = followCountData != null ? followCountData.getValue() : null;
                Resources resources = this.tvTitle.getResources();
                int stringRes = R.string.text_follow_count;
                Object[] formatArgs = new Object[1];
                formatArgs[0] = followCount;
                followCountText = resources.getString(stringRes, formatArgs);
            } else {
                followCountText = null;
            }
            // 56 is 32|16|8; the live name is shown as it is, with no format string.
            if ((j & 56) != 0) {
                MutableLiveData<String> titleData = liveModel != null ? liveModel.getLiveNameText() : null;
                // Local field 3 routes to onTitleChanged.
                updateLiveDataRegistration(3, titleData);
                if (titleData != null) {
                    titleText = titleData.getValue();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
        } else {
            titleText = null;
            followCountText = null;
            incomeText = null;
            likeCountText = null;
        }
        // Each setter runs only when its own mask matches, so views with unchanged data are not
        // touched. For example, a pass with j equal to 16 matches all four masks and writes all
        // four texts.
        if ((j & 52) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, followCountText);
        }
        if ((50 & j) != 0) {
            TextViewBindingAdapter.setText(this.tvSubtitle, likeCountText);
        }
        if ((49 & j) != 0) {
            TextViewBindingAdapter.setText(this.tvTime, incomeText);
        }
        if ((56 & j) != 0) {
            TextViewBindingAdapter.setText(this.tvStatus, titleText);
        }
        // Bit 32 is set only by invalidateAll, so the watcher that feeds titleCallback is
        // installed on the first pass and after later full invalidations, not on each data change.
        if ((j & 32) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.tvStatus, null, null, null, this.titleCallback);
        }
    }

    private boolean onTitleChanged(MutableLiveData<String> liveData, int fieldId) {
        // Only fieldId 0 marks the title dirty; any other id returns false and leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onLikeCountChanged(MutableLiveData<Integer> liveData, int fieldId) {
        // Sets bit 2 so the next pass recomputes only the like-count text.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onIncomeChanged(MutableLiveData<String> liveData, int fieldId) {
        // Sets bit 1 so the next pass recomputes only the income text.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable is accepted; any other id returns false and nothing is stored.
        if (com.cyvilor.cmlive.BR.model == variableId) {
            setModel((com.cyvilor.cmlive.live.model.LiveModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onIncomeChanged((MutableLiveData<String>) object, fieldId);
        }
        if (localFieldId == 1) {
            return onLikeCountChanged((MutableLiveData<Integer>) object, fieldId);
        }
        if (localFieldId == 2) {
            return onFollowCountChanged((MutableLiveData<Integer>) object, fieldId);
        }
        if (localFieldId != 3) {
            return false;
        }
        return onTitleChanged((MutableLiveData<String>) object, fieldId);
    }

    private boolean onFollowCountChanged(MutableLiveData<Integer> liveData, int fieldId) {
        // Sets bit 4 so the next pass recomputes only the viewer-count text.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    // Writes text edited in tvStatus back into the model's title.
    private InverseBindingListener titleCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(LiveAnchorInfoBindingImpl.this.tvStatus);
            LiveModel liveModel = LiveAnchorInfoBindingImpl.this.model;
            // With a null model nothing is written; with a model whose live-name LiveData is null,
            // hasTitle becomes false and the text is dropped.
            boolean hasTitle = true;
            if (liveModel != null) {
                MutableLiveData<String> titleData = liveModel.getLiveNameText();
                if (titleData == null) {
                    hasTitle = false;
                }
                if (hasTitle) {
                    // Setting the value notifies the observer on local field 3, which sets bit 8
                    // and schedules a pass that writes the text back into tvStatus.
                    titleData.setValue(text);
                }
            }
        }
    };

    @Override
    public void setModel(@Nullable LiveModel liveModel) {
        // The field is assigned before bit 16 is set, so the pass that follows reads the new model
        // and registers its LiveData in place of the old ones.
        this.model = liveModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        // Property id 2 is reported to listeners before the rebind is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 32 rather than ORing it in; 32 alone matches every mask in executeBindings,
            // so every text is rebuilt and the text watcher is attached.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Entries start at slot 5. Slot 0 is the root and slots 1 to 4 are not listed here; the
        // constructor clears the tags of the four text views that executeBindings fills.
        sparseIntArray.put(2131297418, 5);
        sViewsWithIds.put(2131296443, 6);
        sViewsWithIds.put(R.id.clAnchorInfoContainer, 7);
        sViewsWithIds.put(2131296681, 8);
        sViewsWithIds.put(R.id.guidelineCenter, 9);
        sViewsWithIds.put(2131296952, 10);
        sViewsWithIds.put(2131297383, 11);
        sViewsWithIds.put(2131297341, 12);
        sViewsWithIds.put(2131297209, 13);
        sViewsWithIds.put(R.id.llIncomeContainer, 14);
        sViewsWithIds.put(R.id.ivMoneyIcon, 15);
        sViewsWithIds.put(2131296813, 16);
        sViewsWithIds.put(2131296927, 17);
        sViewsWithIds.put(R.id.guidelinePercent72, 18);
        sViewsWithIds.put(2131296929, 19);
        sViewsWithIds.put(2131297171, 20);
        sViewsWithIds.put(2131296696, 21);
        sViewsWithIds.put(2131296706, 22);
        sViewsWithIds.put(2131296739, 23);
        sViewsWithIds.put(2131296707, 24);
        sViewsWithIds.put(2131296444, 25);
        sViewsWithIds.put(2131296684, 26);
        sViewsWithIds.put(2131297373, 27);
        sViewsWithIds.put(R.id.tvMessage, 28);
        sViewsWithIds.put(2131297354, 29);
        sViewsWithIds.put(R.id.llFunction, 30);
        sViewsWithIds.put(2131297192, 31);
        sViewsWithIds.put(2131297258, 32);
        sViewsWithIds.put(2131297213, 33);
        sViewsWithIds.put(2131297214, 34);
        sViewsWithIds.put(2131297170, 35);
        sViewsWithIds.put(2131296582, 36);
        sViewsWithIds.put(2131296689, 37);
        sViewsWithIds.put(2131296381, 38);
    }

    public LiveAnchorInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 slots, numbered 0 to 38, to match the highest slot in the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    private LiveAnchorInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 after root is the local field count and must cover the LiveData slots 0 to 3 used
        // by updateLiveDataRegistration. The array slots are passed in the order the superclass
        // declares its views, not in slot order.
        super(bindingComponent, root, 4, (BeautyPanel) bindings[38], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[25], (FrameLayout) bindings[36], (Guideline) bindings[9], (Guideline) bindings[18], (ImageView) bindings[8], (ImageView) bindings[26], (ImageView) bindings[37], (ImageView) bindings[21], (ImageView) bindings[22], (ImageView) bindings[24], (ImageView) bindings[15], (ImageView) bindings[23], (LinearLayout) bindings[30], (LinearLayout) bindings[14], (MarqueeTextView) bindings[16], (RecyclerView) bindings[17], (RecyclerView) bindings[19], (RelativeLayout) bindings[0], (RecyclerView) bindings[10], (TextView) bindings[35], (TextView) bindings[20], (TextView) bindings[31], (TextView) bindings[2], (TextView) bindings[13], (TextView) bindings[33], (TextView) bindings[34], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[32], (FastAlphaRoundTextView) bindings[28], (TextView) bindings[12], (TextView) bindings[29], (TextView) bindings[27], (TextView) bindings[11], (TXCloudVideoView) bindings[5]);
        this.rootLayout.setTag((Object) null);
        this.tvTitle.setTag((Object) null);
        this.tvSubtitle.setTag((Object) null);
        this.tvTime.setTag((Object) null);
        this.tvStatus.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }
}
