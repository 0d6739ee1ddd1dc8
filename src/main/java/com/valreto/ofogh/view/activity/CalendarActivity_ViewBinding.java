/*
 * Wires three toolbar views from a layout root into a CalendarActivity's fields and clears them on
 * unbind. The constructor must run first; unbind may then run once only.
 */
package com.valreto.ofogh.view.activity;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sibvas.hodhod.R;

public class CalendarActivity_ViewBinding implements Unbinder {
  private CalendarActivity target;

  public CalendarActivity_ViewBinding(CalendarActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source, so a layout without these
    // toolbar views fails at bind time.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_action_title, "field 'toolbarTitle'", AppCompatTextView.class);
    target.toolbarBackBtn = Utils.findRequiredView(source, R.id.toolbar_action_back, "field 'toolbarBackBtn'");
    target.toolbarDrawerBtn = Utils.findRequiredView(source, R.id.toolbar_action_drawer, "field 'toolbarDrawerBtn'");
  }

  @Override
  public void unbind() {
    CalendarActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarBackBtn = null;
    target.toolbarDrawerBtn = null;
  }
}
