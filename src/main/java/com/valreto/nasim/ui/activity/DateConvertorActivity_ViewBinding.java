/*
 * Binds DateConvertorActivity's toolbar back and drawer buttons, as plain View fields, to the
 * views with those ids, failing at once if either id is not found. unbind clears them and the
 * target, and a second call throws IllegalStateException.
 */
package com.valreto.nasim.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sibvas.hodhod.R;

public class DateConvertorActivity_ViewBinding implements Unbinder {
  private DateConvertorActivity target;

  public DateConvertorActivity_ViewBinding(DateConvertorActivity target, View source) {
    this.target = target;

    target.toolbarBackBtn = Utils.findRequiredView(source, R.id.toolbar_action_back, "field 'toolbarBackBtn'");
    target.toolbarDrawerBtn = Utils.findRequiredView(source, R.id.toolbar_action_drawer, "field 'toolbarDrawerBtn'");
  }

  @Override
  public void unbind() {
    DateConvertorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBackBtn = null;
    target.toolbarDrawerBtn = null;
  }
}
