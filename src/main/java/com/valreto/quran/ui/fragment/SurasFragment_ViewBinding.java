/*
 * Copies the RecyclerView with id quran_recycler into SurasFragment's surasRecycler field, and
 * nulls it on unbind. A missing or wrongly typed view throws, and so does unbinding twice.
 */
package com.valreto.quran.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sibvas.hodhod.R;

public class SurasFragment_ViewBinding implements Unbinder {
  private SurasFragment target;

  @UiThread
  public SurasFragment_ViewBinding(SurasFragment target, View source) {
    this.target = target;

    target.surasRecycler = Utils.findRequiredViewAsType(source, R.id.quran_recycler, "field 'surasRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurasFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surasRecycler = null;
  }
}
