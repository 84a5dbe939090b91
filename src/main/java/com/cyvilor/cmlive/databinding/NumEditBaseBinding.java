/*
 * Abstract binding for a numeric edit row that exposes the EditText, its LinearLayout container
 * and the save button as final public fields, each assigned once by the protected constructor from
 * views a subclass maps.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public abstract class NumEditBaseBinding extends ViewDataBinding {
    @NonNull
    public final EditText etNum;
    @NonNull
    public final LinearLayout llEdit;
    @NonNull
    public final FastAlphaRoundTextView tvSave;
    protected NumEditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etNum
        , LinearLayout llEdit
        , FastAlphaRoundTextView tvSave
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etNum = etNum;
        this.llEdit = llEdit;
        this.tvSave = tvSave;
    }
}
