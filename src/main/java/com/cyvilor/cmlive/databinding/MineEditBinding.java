/*
 * Abstract base for a profile edit screen that holds the views a subclass binds, along with a
 * bindable MineModel that subclasses set through setMineModel and callers read back through
 * getMineModel. The constructor keeps five of its view arguments; the container, tips view and
 * plain view are received but not stored.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.ui.mine.MineModel;

import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView;

public abstract class MineEditBinding extends ViewDataBinding {

    @NonNull
    public final FastAlphaRoundTextView actionButton;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final TextView countView;

    @NonNull
    public final EditText inputEdit;

    /**
     * Holds the last model given to the subclass; getMineModel returns it as it is, so it is null
     * until one is set.
     */
    @Bindable
    protected MineModel mMineModel;

    @NonNull
    public final TextView nameView;
  @NonNull
  public final EditText etVercode;


    protected MineEditBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clContainer, EditText inputEdit2, ImageView avatarView2, TextView nameView2, FastAlphaRoundTextView actionButton2, TextView countView2, TextView tvTips, View view) {
        super(bindingComponent, root, localFieldCount);
        this.inputEdit = inputEdit2;
        this.avatarView = avatarView2;
        this.nameView = nameView2;
        this.actionButton = actionButton2;
        this.countView = countView2;
    // etVercode and inputEdit refer to the same EditText, so either name reaches one view.
    this.etVercode = inputEdit2;
    }

    public abstract void setMineModel(@Nullable MineModel mineModel2);

  @Nullable
  public MineModel getMineModel() {
    return mMineModel;
  }
}
