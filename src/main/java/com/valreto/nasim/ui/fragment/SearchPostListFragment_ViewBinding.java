/*
 * Connects SearchPostListFragment's recyclerView and frameBox fields to the views with matching
 * ids and types under a root view, and sets them back to null on unbind.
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

public class SearchPostListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already released and a second unbind
   * throws.
   */
  private SearchPostListFragment target;

  @UiThread
  public SearchPostListFragment_ViewBinding(SearchPostListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.frameBox = Utils.findRequiredViewAsType(source, R.id.frame_box, "field 'frameBox'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPostListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.frameBox = null;
  }
}
