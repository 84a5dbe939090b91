/*
 * Abstract binding for a layout of four buttons; it stores none of them and only forwards the
 * binding component, root view and slot count to ViewDataBinding.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class TestButtonsBaseBinding extends ViewDataBinding {
    protected TestButtonsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btn
        , Button btnTestFirst
        , Button btnTestNet
        , Button btnTurnLive
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
