/*
 * Abstract base for a screen with a list, a count text and a save button, holding those views as
 * final fields set once in the constructor. A subclass passes the views in the order recyclerView,
 * specNumView, saveButton.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public abstract class RecyclerSaveBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FastAlphaRoundTextView saveButton;

    @NonNull
    public final TextView specNumView;
  @NonNull
  public final RecyclerView rlContent;


    protected RecyclerSaveBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView2, TextView specNumView2, FastAlphaRoundTextView saveButton2) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView2;
        this.specNumView = specNumView2;
        this.saveButton = saveButton2;
    // rlContent and recyclerView refer to the same RecyclerView, so either name reaches one list.
    this.rlContent = recyclerView2;
    }
}
