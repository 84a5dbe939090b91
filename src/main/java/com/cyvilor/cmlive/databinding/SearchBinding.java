/*
 * Holds the search box and result list of a search screen; the constructor also receives an
 * IndexBar and a letter TextView but keeps neither, so callers reach only etSearch and
 * recyclerView through this binding.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilor.cmlive.common.utils.index.IndexBar;

public abstract class SearchBinding extends ViewDataBinding {

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  protected SearchBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      EditText etSearch,
      IndexBar indexBar,
      RecyclerView recyclerView,
      TextView tvLetter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
  }
}
