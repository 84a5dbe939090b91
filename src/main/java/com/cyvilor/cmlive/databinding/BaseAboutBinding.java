/*
 * Holds the about-screen views as public final fields, each filled once by the constructor;
 * tvCurrentVersion and currentVersionText refer to the same TextView.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseAboutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCurrentVersion;


  /**
   * Parameter order fixes how AboutBinding must pass its slots; swapping tvCheckVersion and
   * tvCurrentVersion would still compile but swap the two text fields.
   */
  protected BaseAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView2, TextView tvCheckVersion, TextView tvCurrentVersion, View viewGo,
      View viewPrivacy, View viewUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkVersionText = tvCheckVersion;
    this.currentVersionText = tvCurrentVersion;
    this.goView = viewGo;
    this.privacyView = viewPrivacy;
    this.userView = viewUser;
    this.tvCurrentVersion = tvCurrentVersion;
  }

  @NonNull
  public final TextView checkVersionText;

  @NonNull
  public final TextView currentVersionText;

  @NonNull
  public final View goView;

  @NonNull
  public final View privacyView;

  @NonNull
  public final View userView;
}
