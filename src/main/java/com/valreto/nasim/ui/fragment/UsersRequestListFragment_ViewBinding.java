/*
 * Fills UsersRequestListFragment's two view fields from a given view when constructed, and sets
 * them back to null in unbind. findRequiredViewAsType looks each view up by id and checks its
 * type; if the view is missing or of the wrong type, it fails and quotes the field name. A second
 * unbind throws IllegalStateException, because the first one set target to null.
 */
package com.valreto.nasim.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sibvas.hodhod.R;

public class UsersRequestListFragment_ViewBinding implements Unbinder {
  private UsersRequestListFragment target;

  public UsersRequestListFragment_ViewBinding(UsersRequestListFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.frameBox = Utils.findRequiredViewAsType(source, R.id.frame_box, "field 'frameBox'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    UsersRequestListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.frameBox = null;
  }
}
