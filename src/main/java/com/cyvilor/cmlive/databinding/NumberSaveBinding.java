/*
 * Holds the two views of a number entry screen, an input field and a save button; the subclass
 * resolves them from the layout and passes them to the constructor, which stores them in final
 * fields.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public abstract class NumberSaveBinding extends ViewDataBinding {
    @NonNull
    public final EditText etNum;
    @NonNull
    public final FastAlphaRoundTextView tvSave;

    protected NumberSaveBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etNum, FastAlphaRoundTextView tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etNum = etNum;
        this.tvSave = tvSave;
    }
}
