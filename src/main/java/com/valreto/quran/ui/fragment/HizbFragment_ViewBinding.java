/*
 * Points HizbFragment's hizbes field at the RecyclerView with id quran_recycler in the inflated
 * view, and clears the field on unbind.
 */
package com.valreto.quran.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sibvas.hodhod.R;

public class HizbFragment_ViewBinding implements Unbinder {
  private HizbFragment target;

  public HizbFragment_ViewBinding(HizbFragment target, View source) {
    this.target = target;

    target.hizbes = Utils.findRequiredViewAsType(source, R.id.quran_recycler, "field 'hizbes'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HizbFragment target = this.target;
    // A second unbind throws, because the first one dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hizbes = null;
  }
}
