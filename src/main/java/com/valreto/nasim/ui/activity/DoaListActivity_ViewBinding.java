/*
 * Binds the two annotated views of DoaListActivity from a source view and clears them again on
 * unbind.
 */
package com.valreto.nasim.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sibvas.hodhod.R;

public class DoaListActivity_ViewBinding implements Unbinder {
  private DoaListActivity target;

  public DoaListActivity_ViewBinding(DoaListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain both views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.listBox = Utils.findRequiredViewAsType(source, R.id.list_box, "field 'listBox'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DoaListActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.listBox = null;
  }
}
