/*
 * Concrete dialog on the common dialog layout. initViews binds the title, message and button views
 * plus a center divider and the bottom container, and applyConfig also applies the bottom bar
 * visibility. The setNegativeText override keeps the center divider in step with the negative
 * button, so a dialog with only a positive button shows no divider.
 */
package com.cyvilor.cmlive.common.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.cyvilor.cmlive.R;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class CommonFragmentDialog extends AbstractDialogFragment<CommonFragmentDialog> {
    private LinearLayout bottomContainer;
    private View splitLineCenter;

    /**
     * Stored so a value set before the view exists is applied later by applyConfig.
     */
    private int bottomVisibility = View.VISIBLE;

    @Override
    protected void applyConfig() {
        super.applyConfig();
        // Runs after the base settings so the bottom bar visibility is replayed once the views are
        // bound.
        setBottomVisibility(bottomVisibility);
    }

    @Override
    protected void initViews() {
        // getView is already set when onViewCreated calls this, so the lookups search the inflated
        // layout.
        if (getView() != null) {
            titleView = getView().findViewById(R.id.title_tv);
            messageView = getView().findViewById(R.id.message_tv);
            negativeView = getView().findViewById(R.id.negative_tv);
            positiveView = getView().findViewById(R.id.positive_tv);
            getView().findViewById(R.id.viewSplitLine);
            splitLineCenter = getView().findViewById(R.id.viewSplitLineCenter);
            bottomContainer = getView().findViewById(R.id.ll_dialog_bottom_container);
        }
    }

    public CommonFragmentDialog setBottomVisibility(int visibility) {
        this.bottomVisibility = visibility;
        if (bottomContainer == null) {
            return this;
        }
        bottomContainer.setVisibility(this.bottomVisibility);

        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 去掉默认标题、
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        // 背景透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Same layout and window setup as the base class.
        View view = inflater.inflate(R.layout.layout_common_dialog, container, false);

        return view;
    }

    @Override
    public CommonFragmentDialog setNegativeText(String text) {
        this.negativeText = text;
        if (negativeView == null) {
            return this;
        }
        if (TextUtils.isEmpty(this.negativeText)) {
            negativeView.setVisibility(View.GONE);
            // The divider hides together with the negative button, so the positive button stands
            // alone.
            splitLineCenter.setVisibility(View.GONE);
        } else {
            negativeView.setText(this.negativeText);
            negativeView.setVisibility(View.VISIBLE);
            splitLineCenter.setVisibility(View.VISIBLE);
        }
        return this;
    }
}
