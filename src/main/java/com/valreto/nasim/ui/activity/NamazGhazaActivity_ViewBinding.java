/*
 * Connects the three toolbar fields of NamazGhazaActivity to views found by id in a source view,
 * and clears them on unbind. The constructor fills the fields. Unbind drops the target reference
 * before nulling the fields, so a second call throws instead of clearing twice.
 */
package com.valreto.nasim.ui.activity;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sibvas.hodhod.R;

public class NamazGhazaActivity_ViewBinding implements Unbinder {
  private NamazGhazaActivity target;

  public NamazGhazaActivity_ViewBinding(NamazGhazaActivity target, View source) {
    this.target = target;

    // The lookup fails with a message naming the field if the view id is absent from source.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_action_title, "field 'toolbarTitle'", AppCompatTextView.class);
    target.toolbarBackBtn = Utils.findRequiredView(source, R.id.toolbar_action_back, "field 'toolbarBackBtn'");
    target.toolbarDrawerBtn = Utils.findRequiredView(source, R.id.toolbar_action_drawer, "field 'toolbarDrawerBtn'");
  }

  @Override
  public void unbind() {
    NamazGhazaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarBackBtn = null;
    target.toolbarDrawerBtn = null;
  }
}
