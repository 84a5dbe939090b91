/*
 * Abstract view holder for the announce list screen. It exposes a page-state layout, a
 * swipe-refresh wrapper, a RecyclerView, two text-and-check-box pairs and two plain views. The
 * llHeader argument is accepted but not kept, and several fields are second names for the same
 * views.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;
import io.github.evnevan.pomelo.state.PomeloPageStateLayout;

public abstract class AnnounceListBinding extends ViewDataBinding {
  @NonNull
  public final PomeloPageStateLayout pageStateLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FastAlphaRoundTextView tvLeft;

  @NonNull
  public final CheckBox cbLeft;

  @NonNull
  public final FastAlphaRoundTextView tvRight;

  @NonNull
  public final CheckBox cbRight;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewSpace;
  @NonNull
  public final RecyclerView rlContent;
  @NonNull
  public final CheckBox tvGoodsScreen;
  @NonNull
  public final CheckBox tvStateScreen;
  @NonNull
  public final View viewBg;


  protected AnnounceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llHeader, PomeloPageStateLayout pageStateLayout,
      SwipeRefreshLayout refreshLayout, RecyclerView recyclerView, FastAlphaRoundTextView tvLeft,
      CheckBox cbLeft, FastAlphaRoundTextView tvRight, CheckBox cbRight, View viewDivider,
      View viewSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageStateLayout = pageStateLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.tvLeft = tvLeft;
    this.cbLeft = cbLeft;
    this.tvRight = tvRight;
    this.cbRight = cbRight;
    this.viewDivider = viewDivider;
    this.viewSpace = viewSpace;
    // rlContent is the same RecyclerView as recyclerView. tvGoodsScreen and tvStateScreen are the
    // check boxes cbLeft and cbRight, and viewBg is the viewSpace view, so either name reaches one
    // object.
    this.rlContent = recyclerView;
    this.tvGoodsScreen = cbLeft;
    this.tvStateScreen = cbRight;
    this.viewBg = viewSpace;
  }
}
