/*
 * Base for data-bound screens. onCreate inflates the subclass layout through data binding and
 * keeps the binding. It then runs initView, initData, initListener and initExtra in that order, so
 * each hook sees a laid-out view tree. Each touch passes through dispatchTouchEvent, which hides
 * the soft keyboard when a press lands outside the focused EditText and then lets normal dispatch
 * continue. Toasts go through ToastUtils and are cancelled in onStop.
 */
package com.cyvilor.cmlive.common.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.common.utils.ToastUtils;

public abstract class BaseActivity<DB extends ViewDataBinding> extends AppCompatActivity implements View.OnClickListener {
    /**
     * Stays null when the layout is not a data-binding layout, because onCreate only assigns a
     * non-null result.
     */
    protected DB binding;

    @SuppressLint("ShowToast")
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    public void cancelToast() {
        ToastUtils.cancelToast();
    }

    protected abstract int getLayoutId();

    @Override
    public void onClick(View view) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press starts a check; moves and releases pass straight through. Super is called
        // in every case, so the touch still reaches the views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocused = getCurrentFocus();
            if (currentFocused != null) {
                if (isTouchOutside(currentFocused, ev)) {
                    hideKeyboard(currentFocused.getWindowToken());
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DB binding = DataBindingUtil.setContentView(this, getLayoutId());
        if (binding != null) {
            this.binding = binding;
        }

        initView();
        initData();
        initListener();
        initExtra();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels a pending toast so it does not stay on screen after the activity is hidden.
        cancelToast();
    }

    protected boolean isTouchOutside(View view, MotionEvent ev) {
        // Only an EditText counts; any other focused view returns false, so the keyboard is left
        // alone.
        if (view instanceof EditText) {
            int[] outLocation = new int[]{0, 0};
            view.getLocationInWindow(outLocation);
            int l = outLocation[0];
            int t = outLocation[1];
            int b = t + view.getHeight();
            int r = l + view.getWidth();
            // Bounds are strict. With the field at (100, 200) and 300x50 px, a press at x 250, y
            // 220 is inside, while x 100 or y 250 counts as outside.
            return !(ev.getX() > l && ev.getX() < r && ev.getY() > t && ev.getY() < b);
        }
        return false;
    }

    protected void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    protected abstract void initData();

    protected abstract void initListener();

    protected void initExtra() {

    }

    protected void initView() {

    }
}
