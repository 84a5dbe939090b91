/*
 * Base for fragments whose layout comes from getLayoutId. onCreateView inflates it without
 * attaching and tries to bind it with data binding. onViewCreated then runs initView, initData,
 * initTouchListener and initExtra in that order. The touch listener set on the root view hides the
 * soft keyboard when a press falls outside the focused EditText, using the application's input
 * method service rather than the activity's.
 */
package com.cyvilor.cmlive.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.cyvilor.cmlive.common.app.CmApplication;

import org.jetbrains.annotations.NotNull;

public abstract class BaseFragment<DB extends ViewDataBinding> extends Fragment {

    protected boolean isTouchOutside(View view, MotionEvent ev) {
        if (view instanceof EditText) {
            int[] outLocation = new int[]{0, 0};
            view.getLocationInWindow(outLocation);
            int l = outLocation[0];
            int t = outLocation[1];
            int b = t + view.getHeight();
            int r = l + view.getWidth();
            // Same strict bounds test as the activity: a press exactly on an edge counts as
            // outside.
            return !(ev.getX() > l && ev.getX() < r && ev.getY() > t && ev.getY() < b);
        }
        return false;
    }

    protected void initTouchListener() {
        // Runs from onViewCreated, so getView normally returns the root here; the check keeps a
        // call made before the view exists from failing.
        if (getView() != null) {
            getView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (getActivity() != null) {
                            View currentFocused = getActivity().getCurrentFocus();
                            if (currentFocused != null) {
                                if (isTouchOutside(currentFocused, event)) {
                                    // The token comes from the touched root view, which is in the
                                    // same window as the focused field.
                                    hideKeyboard(v.getWindowToken());
                                }
                            }
                        }
                    }
                    // Returning false leaves the touch unconsumed, so the rest of the dispatch
                    // still handles it.
                    return false;
                }
            });
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);

        // DataBindingUtil.bind throws IllegalArgumentException for a layout that is not a
        // data-binding layout; catching it lets plain layouts inflate as usual.
        try {
            DataBindingUtil.bind(view);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
        initData();
        initTouchListener();
        initExtra();
    }

    protected abstract int getLayoutId();

    protected void initExtra() {
    }

    protected void initView() {
    }

    protected void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) CmApplication.Companion.getInstance().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    protected abstract void initData();
}
