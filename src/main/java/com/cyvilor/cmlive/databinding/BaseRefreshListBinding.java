/*
 * Abstract binding for a refreshable list layout with a header, a RecyclerView inside a
 * SwipeRefreshLayout and two text views; it declares no fields, so its constructor only forwards
 * the binding component, root view and observable slot count to ViewDataBinding.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class BaseRefreshListBinding extends ViewDataBinding {
    protected BaseRefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backButton
        , ImageView headerBgView
        , LinearLayout headerView
        , RecyclerView recyclerView
        , SwipeRefreshLayout smartRefreshLayout
        , TextView tvA
        , TextView tvB
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
