/*
 * Connects LogContentsActivity's recyclerView and frameBox fields to the views with ids
 * recyclerView and list_box inside a source view, and sets both back to null on unbind.
 */
package com.valreto.nasim.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sibvas.hodhod.R;

public class LogContentsActivity_ViewBinding implements Unbinder {
  private LogContentsActivity target;

  public LogContentsActivity_ViewBinding(LogContentsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.frameBox = Utils.findRequiredViewAsType(source, R.id.list_box, "field 'frameBox'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LogContentsActivity target = this.target;
    // The first unbind sets target to null, so a second call throws IllegalStateException instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.frameBox = null;
  }
}
