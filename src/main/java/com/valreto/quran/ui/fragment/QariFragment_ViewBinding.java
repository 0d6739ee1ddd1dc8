/*
 * Points QariFragment's recycler field at the RecyclerView with id qari_recycler in the inflated
 * view, and clears the field on unbind.
 */
package com.valreto.quran.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sibvas.hodhod.R;

public class QariFragment_ViewBinding implements Unbinder {
  private QariFragment target;

  public QariFragment_ViewBinding(QariFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.qari_recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QariFragment target = this.target;
    // A second unbind throws, because the first one dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
