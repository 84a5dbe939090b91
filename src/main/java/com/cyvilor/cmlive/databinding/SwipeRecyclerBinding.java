/*
 * Abstract binding base that forwards only the component, root and local field count to
 * ViewDataBinding and keeps no view fields.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeRecyclerBinding extends ViewDataBinding {
    protected SwipeRecyclerBinding(Object bindingComponent, View root, int localFieldCount, View view, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, root, localFieldCount);
    }
}
