/*
 * Holds the views of a list page for a subclass to fill in. Two extra public fields expose views
 * that were passed in under a second name.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.github.evnevan.pomelo.state.PomeloPageStateLayout;

public abstract class ListPageLayoutBinding extends ViewDataBinding {
    @NonNull
    public final PomeloPageStateLayout pageStateLayout;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView footerText;
  @NonNull
  public final TextView tvTimeShow;
  @NonNull
  public final RecyclerView rlContent;


    protected ListPageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PomeloPageStateLayout pageStateLayout
        , SwipeRefreshLayout refreshLayout
        , RecyclerView recyclerView
        , TextView footerView
        , TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pageStateLayout = pageStateLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.footerText = footerText;
    // tvTimeShow and rlContent are final and point to the same objects as footerText and
    // recyclerView. Code using either name always sees the same view.
    this.tvTimeShow = footerText;
    this.rlContent = recyclerView;
    }

}
