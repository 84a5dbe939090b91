/*
 * Abstract base for list pages that exposes a frame container, a page-state layout, a
 * swipe-refresh layout, a RecyclerView and a title TextView as final fields. A subclass finds the
 * views and passes them in; the constructor forwards the component, root and local field count to
 * ViewDataBinding and stores each view as given.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.github.evnevan.pomelo.state.PomeloPageStateLayout;

public abstract class PageStateBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final PomeloPageStateLayout pageStateLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView titleView;

    /**
     * Argument order is frame container, page-state layout, swipe-refresh layout, RecyclerView,
     * title, which is the order subclasses must use.
     */
    protected PageStateBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameContainer2, PomeloPageStateLayout pageStateLayout2, SwipeRefreshLayout swipeRefreshLayout2, RecyclerView recyclerView2, TextView titleView2) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer2;
        this.pageStateLayout = pageStateLayout2;
        this.swipeRefreshLayout = swipeRefreshLayout2;
        this.recyclerView = recyclerView2;
        this.titleView = titleView2;
    }
}
