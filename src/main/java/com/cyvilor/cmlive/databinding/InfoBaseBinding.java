/*
 * Abstract binding for an info row with an icon, a title, a subtitle and an action button, exposed
 * as final public fields that the protected constructor assigns once from the views a subclass
 * passes in.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public abstract class InfoBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final FastAlphaRoundTextView tvAction;
  @NonNull
  public final TextView tvQuotaNum;

    protected InfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivIcon
        , TextView tvTitle
        , TextView tvSubtitle
        , FastAlphaRoundTextView tvAction
        , View vSpace
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvAction = tvAction;
    // tvQuotaNum gets the same TextView as tvSubtitle, so text set through either field appears in
    // one view.
    this.tvQuotaNum = tvSubtitle;
    }
}
