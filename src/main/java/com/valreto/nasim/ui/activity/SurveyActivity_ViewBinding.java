/*
 * Connects SurveyActivity's recyclerView and frameBox fields to their views in a layout, and
 * clears them again in unbind.
 */
package com.valreto.nasim.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sibvas.hodhod.R;

public class SurveyActivity_ViewBinding implements Unbinder {
  private SurveyActivity target;

  public SurveyActivity_ViewBinding(SurveyActivity target, View source) {
    this.target = target;

    // Both lookups are required: ButterKnife throws if an id is missing from the layout or the
    // view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.frameBox = Utils.findRequiredViewAsType(source, R.id.list_box, "field 'frameBox'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SurveyActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.frameBox = null;
  }
}
