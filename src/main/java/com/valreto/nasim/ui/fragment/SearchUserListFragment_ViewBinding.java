/*
 * Connects SearchUserListFragment's recyclerview field, in lower case, and its frameBox field to
 * the views with matching ids and types under a root view, and sets both back to null on unbind.
 */
package com.valreto.nasim.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sibvas.hodhod.R;

public class SearchUserListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means a second unbind call throws.
   */
  private SearchUserListFragment target;

  @UiThread
  public SearchUserListFragment_ViewBinding(SearchUserListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.frameBox = Utils.findRequiredViewAsType(source, R.id.frame_box, "field 'frameBox'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.frameBox = null;
  }
}
