/*
 * Base for confirm-style dialogs shown as fragments. Setters store title, message and button
 * settings in fields and apply them at once if the views are bound; before that they only store.
 * onViewCreated then calls initViews, applyConfig and initListeners, so stored values reach the
 * views the subclass binds. The type parameter is the subclass itself, so every setter returns the
 * concrete type for chaining. The showing flag is set by the show methods and cleared by dismissal
 * and onDismiss.
 */
package com.cyvilor.cmlive.common.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyvilor.cmlive.R;
import com.cyvilor.cmlive.common.utils.ScreenUtils;
import com.cyvilor.cmlive.listener.Payload;
import com.cyvilor.cmlive.listener.PayloadListener;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Describe: 对话框基类
 */
public abstract class AbstractDialogFragment<T extends AbstractDialogFragment<T>> extends DialogFragment implements Payload {

    /**
     * Bound by the subclass in initViews; all four are null before that, which makes the setters
     * store only.
     */
    protected TextView titleView;
    protected TextView messageView;
    protected TextView negativeView;
    protected TextView positiveView;

    protected String title;
    /**
     * A color or size of 0 means keep the layout's value; the setters skip applying it.
     */
    protected int titleColor;
    protected int titleSize;

    protected String message;
    protected int messageColor;
    protected int messageSize;
    /**
     * Gravity and line spacing are applied to the message view every time, using these defaults
     * when never set.
     */
    protected int gravity = Gravity.CENTER;
    protected float lineSpacingMultiplier = 1.5f;
    protected float lineSpacingExtra = 0.0f;

    protected String negativeText;
    protected int negativeColor;
    protected int negativeSize;

    protected String positiveText;
    protected int positiveColor;
    protected int positiveSize;

    /**
     * Applied through setCanceledOnTouchOutside; it starts false, so a touch outside does not
     * close the dialog unless enabled.
     */
    protected boolean cancelable;
    /**
     * While false, the key listener consumes the back key so the dialog stays open.
     */
    protected boolean backDismissEnabled = true;

    protected OnNegativeClickListener<T> negativeListener;
    protected OnPositiveClickListener<T> positiveListener;
    /**
     * Called with this dialog from onDismiss after the framework has handled the dismissal.
     */
    protected PayloadListener dismissListener;

    /**
     * Tracks calls made here, not the window state; the show methods set it before the transaction
     * runs.
     */
    protected boolean showing;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a window the default width is kept.
        if (getDialog().getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        // Leaves 30 dp on each side: if getScreenWidth() returns 1080 and dp2px(30.0F) returns 90,
        // the width is 1080 - 180 = 900.
        attributes.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(30.0F) * 2;
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 去掉默认标题、
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        // 背景透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The no-title feature is requested above before any content is attached, since a window
        // rejects feature requests after that.
        View view = inflater.inflate(R.layout.layout_common_dialog, container, false);

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cleared before super so a listener reading isShowing already sees false.
        showing = false;
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onPayload(this);
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: views must be bound before applyConfig pushes the stored values, and
        // listeners attach last.
        initViews();
        applyConfig();
        initListeners();
    }

    public T setTitle(String title) {
        this.title = title;
        if (titleView == null) {
            // Before the view is bound the value is only kept; applyConfig applies it later.
            return (T) this;
        }
        // A null or empty title hides the view instead of leaving a blank line.
        if (TextUtils.isEmpty(this.title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(this.title);
            titleView.setVisibility(View.VISIBLE);
        }
        return (T) this;
    }

    public T setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        if (titleView == null) {
            return (T) this;
        }
        // 0 keeps the layout's color, so a color int of 0 cannot be applied here.
        if (this.titleColor != 0) {
            titleView.setTextColor(this.titleColor);
        }
        return (T) this;
    }

    public T setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        if (titleView == null) {
            return (T) this;
        }
        if (titleSize != 0) {
            // Sizes are in sp, so 16 becomes 16 scaled pixels.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        }

        return (T) this;
    }

    public T setMessage(String message) {
        this.message = message;
        if (messageView == null) {
            return (T) this;
        }
        if (TextUtils.isEmpty(this.message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }
        return (T) this;
    }

    public T setMessageColor(int messageColor) {
        this.messageColor = messageColor;
        if (messageView == null) {
            return (T) this;
        }
        if (messageColor != 0) {
            messageView.setTextColor(messageColor);
        }
        return (T) this;
    }

    public T setMessageSize(int messageSize) {
        this.messageSize = messageSize;
        if (messageView == null) {
            return (T) this;
        }
        if (messageSize != 0) {
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageSize);
        }
        return (T) this;
    }

    /**
     * Arguments are extra then multiplier, the order TextView.setLineSpacing takes; the defaults 0
     * and 1.5 give one and a half times normal spacing.
     */
    public T setLineSpacing(float extra, float multiplier) {
        this.lineSpacingExtra = extra;
        this.lineSpacingMultiplier = multiplier;
        if (messageView == null) {
            return (T) this;
        }
        messageView.setLineSpacing(this.lineSpacingExtra, this.lineSpacingMultiplier);
        return (T) this;
    }

    public T setNegativeText(String text) {
        this.negativeText = text;
        if (negativeView == null) {
            return (T) this;
        }
        if (TextUtils.isEmpty(this.negativeText)) {
            negativeView.setVisibility(View.GONE);
        } else {
            negativeView.setText(this.negativeText);
            negativeView.setVisibility(View.VISIBLE);
        }
        return (T) this;
    }

    public T setGravity(int gravity) {

        this.gravity = gravity;
        // Gravity applies only to the message text.
        if (messageView == null) {
            return (T) this;
        }
        messageView.setGravity(this.gravity);

        return (T) this;
    }

    public boolean isShowing() {
        // Reports the flag kept by the show and dismiss methods here.
        return showing;
    }

    public T setNegativeColor(int negativeColor) {
        this.negativeColor = negativeColor;
        if (negativeView == null) {
            return (T) this;
        }
        if (negativeColor != 0) {
            negativeView.setTextColor(this.negativeColor);
        }
        return (T) this;
    }

    public T setNegativeSize(int size) {
        this.negativeSize = size;
        if (negativeView == null) {
            return (T) this;
        }
        if (this.negativeSize != 0) {
            negativeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.negativeSize);
        }
        return (T) this;
    }

    public T setPositiveText(String text) {
        this.positiveText = text;
        if (positiveView == null) {
            return (T) this;
        }
        if (TextUtils.isEmpty(this.positiveText)) {
            positiveView.setVisibility(View.GONE);
        } else {
            positiveView.setText(positiveText);
            positiveView.setVisibility(View.VISIBLE);
        }
        return (T) this;
    }

    public T setPositiveColor(int color) {
        this.positiveColor = color;
        if (positiveView == null) {
            return (T) this;
        }
        if (positiveColor != 0) {
            positiveView.setTextColor(positiveColor);
        }
        return (T) this;
    }

    public T setPositiveSize(int size) {
        this.positiveSize = size;
        if (positiveView == null) {
            return (T) this;
        }
        if (positiveSize != 0) {
            positiveView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.positiveSize);
        }
        return (T) this;
    }

    public T setCanceledOnTouchOutside(boolean cancelable) {
        this.cancelable = cancelable;
        // getDialog is null until the dialog is created, so an early call only stores the value,
        // which applyConfig reapplies.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(this.cancelable);
        }
        return (T) this;
    }

    public T setNegativeListener(OnNegativeClickListener<T> listener) {
        // Listener setters only store; the click handlers read the fields at click time, so a
        // listener set after showing still takes effect.
        this.negativeListener = listener;
        return (T) this;
    }

    public T setPositiveListener(OnPositiveClickListener<T> listener) {
        this.positiveListener = listener;
        return (T) this;
    }

    protected void applyConfig() {
        // Replays every stored value through the public setters now that initViews has bound the
        // views, so each setter runs its view branch.
        this.setTitle(this.title).setTitleColor(this.titleColor).setTitleSize(this.titleSize);
        this.setMessage(this.message).setMessageColor(this.messageColor).setMessageSize(this.messageSize)
                .setGravity(this.gravity)
                .setLineSpacing(this.lineSpacingExtra, this.lineSpacingMultiplier);
        this.setNegativeText(this.negativeText).setNegativeColor(this.negativeColor).setNegativeSize(this.negativeSize);
        this.setPositiveText(this.positiveText).setPositiveColor(this.positiveColor).setPositiveSize(this.positiveSize);
        // Pushes the outside-touch setting to the dialog, which exists by now.
        this.setCanceledOnTouchOutside(this.cancelable);
    }

    protected abstract void initViews();

    protected void initListeners() {
        if (negativeView != null) {
            // A negative click runs the listener, then always dismisses the dialog.
            negativeView.setOnClickListener(v -> {
                if (negativeListener != null) {
                    negativeListener.onClick((T) this);
                }
                this.dismissAllowingStateLoss();
            });
        }
        if (positiveView != null) {
            // A positive click does not dismiss; the listener must close the dialog itself when
            // needed.
            positiveView.setOnClickListener(v -> {
                if (positiveListener != null) {
                    positiveListener.onClick((T) this);
                }
            });
        }

        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            // Returning true consumes the key; only the back key is swallowed, and only while
            // backDismissEnabled is false.
            return !backDismissEnabled && keyCode == KeyEvent.KEYCODE_BACK;
        });

    }

    /**
     * Adds the fragment in a plain transaction; commit throws IllegalStateException once the host
     * has saved its state, and that case is printed rather than thrown.
     */
    public void show(FragmentManager manager, String tag) {
        showing = true;
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public int show(FragmentTransaction transaction, String tag) {
        showing = true;
        // Returns the back-stack id from the framework's show.
        return super.show(transaction, tag);
    }

    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        showing = true;
        // showNow commits at once, so the dialog is attached when this returns.
        super.showNow(manager, tag);
    }

    @Override
    public void dismiss() {
        // Goes through the state-loss-tolerant dismissal, so it does not throw when called after
        // the host saved its state.
        showing = false;
        super.dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        showing = false;
        super.dismissAllowingStateLoss();
    }

    /**
     * 确认按钮点击监听器
     */
    public interface OnPositiveClickListener<T> {
        /**
         * Receives the dialog itself, typed as the subclass, so the handler can call its methods
         * or dismiss it.
         */
        void onClick(T t);
    }

    /**
     * 取消按钮点击监听器
     */
    public interface OnNegativeClickListener<T> {
        /**
         * Runs before the negative button dismisses the dialog.
         */
        void onClick(T t);
    }
}
