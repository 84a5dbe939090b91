/*
 * Holds the views of an income screen: a page-state layout, a pull-to-refresh container, a list,
 * code and share buttons, and two counter texts. Five of these views are each exposed under two
 * field names that point to one instance.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;
import io.github.evnevan.pomelo.state.PomeloPageStateLayout;

public abstract class IncomeBinding extends ViewDataBinding {

  @NonNull
  public final PomeloPageStateLayout pageState;
  @NonNull
  public final SwipeRefreshLayout refreshLayout;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final FastAlphaRoundTextView codeView;
  @NonNull
  public final TextView incomeNumView;
  @NonNull
  public final TextView pNumView;
  @NonNull
  public final FastAlphaRoundTextView shareView;
  @NonNull
  public final PomeloPageStateLayout pageStateLayout;
  /**
   * Same RecyclerView instance as recyclerView.
   */
  @NonNull
  public final RecyclerView rlContent;
  @NonNull
  public final TextView tvPNum;
  @NonNull
  public final TextView tvIncomeNum;
  @NonNull
  public final FastAlphaRoundTextView tvCode;


  /**
   * Takes views the subclass has already cast. view2 is accepted but not stored, and there is no
   * bindable variable.
   */
  protected IncomeBinding(Object bindingComponent, View view, int localFieldCount,
      PomeloPageStateLayout pageState, SwipeRefreshLayout refreshLayout,
      RecyclerView recyclerView, FastAlphaRoundTextView codeView, TextView incomeNumView,
      TextView pNumView, FastAlphaRoundTextView shareView, View view2) {
    super(bindingComponent, view, localFieldCount);
    this.pageState = pageState;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.codeView = codeView;
    this.incomeNumView = incomeNumView;
    this.pNumView = pNumView;
    this.shareView = shareView;
    this.pageStateLayout = pageState;
    this.rlContent = recyclerView;
    this.tvPNum = pNumView;
    this.tvIncomeNum = incomeNumView;
    this.tvCode = codeView;
  }
}
