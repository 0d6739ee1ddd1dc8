/*
 * Points JuzesFragment's juzes field at the RecyclerView with id quran_recycler in the inflated
 * view, and clears the field on unbind.
 */
package com.valreto.quran.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sibvas.hodhod.R;

public class JuzesFragment_ViewBinding implements Unbinder {
  private JuzesFragment target;

  public JuzesFragment_ViewBinding(JuzesFragment target, View source) {
    this.target = target;

    target.juzes = Utils.findRequiredViewAsType(source, R.id.quran_recycler, "field 'juzes'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JuzesFragment target = this.target;
    // A second unbind throws, because the first one dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.juzes = null;
  }
}
