/*
 * Connects MainListActivity's recyclerView and frameBox fields to views found by id in a source
 * view, and clears them again in unbind.
 */
package com.valreto.nasim.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sibvas.hodhod.R;

public class MainListActivity_ViewBinding implements Unbinder {
  private MainListActivity target;

  /**
   * Each lookup throws if the id is missing or the view has the wrong type, and the error message
   * names the field.
   */
  public MainListActivity_ViewBinding(MainListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.frameBox = Utils.findRequiredViewAsType(source, R.id.list_box, "field 'frameBox'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainListActivity target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.frameBox = null;
  }
}
