/*
 * Abstract binding for a list layout that exposes only its RecyclerView as a final public field; a
 * subclass maps the inflated views and passes them to the protected constructor, which forwards
 * the binding component, root view and observable slot count to ViewDataBinding.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    protected BaseListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backButton
        , RecyclerView recyclerView
        , TextView tvA
        , TextView tvB
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
