/*
 * Binds the fragment's list and frame fields to views in the inflated layout, and clears them
 * again. The constructor looks up each required view by id and type. unbind nulls both fields and
 * may be called only once.
 */
package com.valreto.nasim.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sibvas.hodhod.R;

public class FollowerOrUserListFragment_ViewBinding implements Unbinder {
  private FollowerOrUserListFragment target;

  public FollowerOrUserListFragment_ViewBinding(FollowerOrUserListFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.frameBox = Utils.findRequiredViewAsType(source, R.id.frame_box, "field 'frameBox'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FollowerOrUserListFragment target = this.target;
    // A second unbind finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.frameBox = null;
  }
}
