/*
 * Returns Glide's request managers cast to GlideRequests, so the cast succeeds only when Glide
 * hands back a GlideRequests instance.
 */
package com.valreto.nasim.platform;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * The entry to Glide whose requests are the app's GlideRequests.
 */
public final class GlideApp {
  /**
   * Private: only the static methods are used.
   */
  private GlideApp() {
  }

  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) Glide.with(context);
  }

  @NonNull
  public static GlideRequests with(@NonNull Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }
}
