/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog, not served here): the builder
 * that collects a dialog's title, text, body view, buttons or popup list and shows it as a
 * BaseCircleDialog.
 */
package com.mylhyl.circledialog;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.callback.ConfigPopup;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.callback.ConfigTitle;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.PopupParams;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.params.TitleParams;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;
import com.mylhyl.circledialog.view.listener.OnRvItemClickListener;

public final class CircleDialog {

    private CircleDialog() {
    }

    /** Each config callback is applied at once to the params it is given, in call order. */
    public static class Builder {
        final DialogParams dialogParams = new DialogParams();
        final TitleParams titleParams = new TitleParams();
        final TextParams textParams = new TextParams();
        final ButtonParams negativeParams = new ButtonParams();
        final ButtonParams positiveParams = new ButtonParams();
        final PopupParams popupParams = new PopupParams();
        String title;
        String text;
        View bodyView;
        OnCreateBodyViewListener bodyListener;
        /** Fraction of the screen height the dialog may take; 0 for no limit. */
        float maxHeight;
        String negative;
        View.OnClickListener negativeListener;
        String positive;
        View.OnClickListener positiveListener;
        View popupAnchor;
        int popupGravity;
        OnRvItemClickListener popupListener;
        DialogInterface.OnDismissListener dismissListener;

        public Builder configDialog(ConfigDialog config) {
            config.onConfig(dialogParams);
            return this;
        }

        public Builder setBodyView(View view, OnCreateBodyViewListener listener) {
            bodyView = view;
            bodyListener = listener;
            return this;
        }

        public Builder setWidth(float width) {
            dialogParams.width = width;
            return this;
        }

        public Builder setAlpha(float alpha) {
            dialogParams.alpha = alpha;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder configTitle(ConfigTitle config) {
            config.onConfig(titleParams);
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder configText(ConfigText config) {
            config.onConfig(textParams);
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            negative = text;
            negativeListener = listener;
            return this;
        }

        public Builder configNegative(ConfigButton config) {
            config.onConfig(negativeParams);
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            positive = text;
            positiveListener = listener;
            return this;
        }

        public Builder configPositive(ConfigButton config) {
            config.onConfig(positiveParams);
            return this;
        }

        /** Shows a popup list beside the anchor; the gravity is a PopupParams.TRIANGLE_* value. */
        public Builder setPopup(View anchor, int triangleGravity) {
            popupAnchor = anchor;
            popupGravity = triangleGravity;
            return this;
        }

        public Builder setPopupItems(Object items, OnRvItemClickListener listener) {
            popupParams.items = items;
            popupListener = listener;
            return this;
        }

        public Builder configPopup(ConfigPopup config) {
            config.onConfig(popupParams);
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public BaseCircleDialog show(FragmentManager manager) {
            BaseCircleDialog dialog = new BaseCircleDialog();
            dialog.builder = this;
            dialog.show(manager, "circleDialog");
            return dialog;
        }
    }
}
