/*
 * Returns a GlideRequests request manager for a context, view, activity or fragment; each call
 * goes to Glide.with and casts the RequestManager it returns to GlideRequests.
 */
package com.cyvilor.cmlive.common.utils;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class ImageLoader {

  /**
   * Glide 自动根据Activity或Fragment的生命周期封装了资源自动释放的功能
   */

  @NonNull
  public static GlideRequests getRequestManager(@NonNull Context context) {
    return (GlideRequests) Glide.with(context);
  }

  @NonNull
  public static GlideRequests getRequestManager(@NonNull View view) {
    return (GlideRequests) Glide.with(view);
  }

  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity fragmentActivity) {
    // The FragmentActivity overload is chosen here, not the Context one, since it is the more
    // specific match; the Fragment version likewise binds to its own overload.
    return getRequestManager(fragmentActivity);
  }

  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    return getRequestManager(fragment);
  }

  @NonNull
  public static GlideRequests getRequestManager(@NonNull FragmentActivity fragmentActivity) {
    return (GlideRequests) Glide.with(fragmentActivity);
  }

  @NonNull
  public static GlideRequests getRequestManager(@NonNull Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }
}
