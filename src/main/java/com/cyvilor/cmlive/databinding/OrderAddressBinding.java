/*
 * Two-way binds four address EditTexts to the receiver address, detailed address, mobile and name
 * LiveData of an OrderModel. Each LiveData has its own observed slot and dirty bit; the model uses
 * 0x10 and invalidateAll uses 0x20. executeBindings tests a mask per field, so a change in one
 * LiveData refreshes only its own EditText. The inverse listeners write typed text back into the
 * matching LiveData. That marks the field dirty and schedules a pass whose setText finds the text
 * unchanged.
 */
package com.cyvilor.cmlive.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
import androidx.lifecycle.MutableLiveData;

import com.cyvilor.cmlive.R;
import com.cyvilor.cmlive.ui.order.OrderModel;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public class OrderAddressBinding extends OrderBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only three views are located by id, into slots 5 to 7. The root in slot 0 and the four
        // EditTexts in slots 1 to 4 come from layout tags.
        sViewsWithIds.put(R.id.llSelcetAddress, 5);
        sViewsWithIds.put(R.id.ivSelectAddress, 6);
        sViewsWithIds.put(R.id.tvSaveInfo, 7);
    }
    
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // listeners
    private InverseBindingListener firstFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // etInputOne feeds getReceiverAddress. Each listener's field-to-LiveData pairing must
            // match the setText calls at the end of executeBindings, or a field would show one
            // value and save another.
            String str = TextViewBindingAdapter.getTextString(etInputOne);
            OrderModel OrderModel = orderModel;
            if ((OrderModel != null ? 1 : 0) != 0) {
                MutableLiveData<String> mLive = OrderModel.getReceiverAddress();
                if ((mLive != null ? 1 : 0) != 0) {
                    mLive.setValue(str);
                }
            }
        }
    };
    private InverseBindingListener secondFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // etInputTwo writes the detailed address. A null model or a null LiveData turns the
            // edit into a no-op.
            String str = TextViewBindingAdapter.getTextString(etInputTwo);
            OrderModel OrderModel = orderModel;
            if ((OrderModel != null ? 1 : 0) != 0) {
                MutableLiveData<String> mLive = OrderModel.getReceiverDetailedAddress();
                if ((mLive != null ? 1 : 0) != 0) {
                    mLive.setValue(str);
                }
            }
        }
    };
    private InverseBindingListener thirdFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // etInputThree writes the mobile LiveData, the same one the 0x31 branch reads back
            // into it.
            String str = TextViewBindingAdapter.getTextString(etInputThree);
            OrderModel OrderModel = orderModel;
            if ((OrderModel != null ? 1 : 0) != 0) {
                MutableLiveData<String> mLive = OrderModel.getReceiverMobile();
                if ((mLive != null ? 1 : 0) != 0) {
                    mLive.setValue(str);
                }
            }
        }
    };
    private InverseBindingListener fourthFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // etInputFour writes the name LiveData, the same one the 0x38 branch reads back into
            // it.
            String str = TextViewBindingAdapter.getTextString(etInputFour);
            OrderModel OrderModel = orderModel;
            if ((OrderModel != null ? 1 : 0) != 0) {
                MutableLiveData<String> mLive = OrderModel.getReceiverName();
                if ((mLive != null ? 1 : 0) != 0) {
                    mLive.setValue(str);
                }
            }
        }
    };
    // bit set of pending bindings, one bit per observed field plus model and listener setup
    private long dirtyFlags = -1L;

    public OrderAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OrderAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares four observed slots: 0 is the mobile, 1 the address, 2 the detailed address and
        // 3 the name. The superclass takes the EditTexts as bindings 3, 4, 2, 1 in its parameter
        // order, so which field gets which slot depends on that order.
        super(bindingComponent, root, 4
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (EditText) bindings[2]
            , (EditText) bindings[1]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[5]
            , (FastAlphaRoundTextView) bindings[7]
            );
        this.etInputOne.setTag(null);
        this.etInputTwo.setTag(null);
        this.etInputThree.setTag(null);
        this.etInputFour.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is in every mask executeBindings tests. This one assignment forces all
                // four fields to be re-read and the four watchers to be attached.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the orderModel id is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (com.cyvilor.cmlive.BR.orderModel == variableId) {
            setOrderModel((com.cyvilor.cmlive.ui.order.OrderModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // As registered in executeBindings, slot 0 is the receiver mobile, 1 the address, 2 the
        // detailed address and 3 the name. Each handler sets its slot's bit (0x1, 0x2, 0x4 or 0x8)
        // only for fieldId 0, whatever the handler is called.
        switch (localFieldId) {
            case 0 :
                return onChangeRecipientLive((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeStreetLive((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeCityLive((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeZipLive((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecipientLive(MutableLiveData<String> RecipientLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStreetLive(MutableLiveData<String> StreetLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCityLive(MutableLiveData<String> CityLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeZipLive(MutableLiveData<String> ZipLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setOrderModel(@Nullable OrderModel OrderModel) {
        // The model is stored before bit 0x10 is set. The next pass then reads all four LiveData
        // from it, or clears all four registrations if it is null.
        this.orderModel = OrderModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock lets a LiveData change that arrives
            // mid-pass set new bits and request another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OrderModel orderModelGet = orderModel;
        // A value stays null when its branch is skipped. The matching setText below is skipped by
        // the same mask, so a null here never overwrites a field that did not change.
        String receiverMobileValue = null;
        String receiverAddressValue = null;
        String receiverDetailedAddressValue = null;
        String receiverNameValue = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            // Mask 0x31 is slot bit 0x1 plus the model and invalidateAll bits. For example,
            // editing the name gives flags 0x8. Then 0x8 & 0x31, 0x32 and 0x34 are 0, while 0x8 &
            // 0x38 is 0x8, so only the name is re-read and only etInputFour is set.
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<String> receiverMobile = null;
                if (orderModelGet != null) {
                    receiverMobile = orderModelGet.getReceiverMobile();
                }
                // Points slot 0 at the current mobile LiveData. When the model or the LiveData is
                // null, the old observer is dropped.
                updateLiveDataRegistration(0, receiverMobile);

                if (receiverMobile != null) {
                    receiverMobileValue = receiverMobile.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<String> receiverAddress = null;
                if (orderModelGet != null) {
                    receiverAddress = orderModelGet.getReceiverAddress();
                }
                updateLiveDataRegistration(1, receiverAddress);

                if (receiverAddress != null) {
                    receiverAddressValue = receiverAddress.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<String> receiverDetailedAddress = null;
                if (orderModelGet != null) {
                    receiverDetailedAddress = orderModelGet.getReceiverDetailedAddress();
                }
                updateLiveDataRegistration(2, receiverDetailedAddress);

                if (receiverDetailedAddress != null) {
                    receiverDetailedAddressValue = receiverDetailedAddress.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<String> receiverName = null;
                if (orderModelGet != null) {
                    receiverName = orderModelGet.getReceiverName();
                }
                updateLiveDataRegistration(3, receiverName);

                if (receiverName != null) {
                    receiverNameValue = receiverName.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.etInputOne, receiverAddressValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only under the invalidateAll bit, so each field gets its watcher once per full
            // invalidation rather than on every model or text change.
            TextViewBindingAdapter.setTextWatcher(this.etInputOne, null, null, null, firstFieldListener);
            TextViewBindingAdapter.setTextWatcher(this.etInputTwo, null, null, null, secondFieldListener);
            TextViewBindingAdapter.setTextWatcher(this.etInputThree, null, null, null, thirdFieldListener);
            TextViewBindingAdapter.setTextWatcher(this.etInputFour, null, null, null, fourthFieldListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.etInputTwo, receiverDetailedAddressValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.etInputThree, receiverMobileValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.etInputFour, receiverNameValue);
        }
    }
}
