/*
 * Binds CategoryListActivity's grid and container fields to the views with the matching ids in the
 * given root view, failing at once if either is missing or of another type. unbind clears both
 * fields and the target reference, and throws if it is called a second time.
 */
package com.valreto.nasim.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sibvas.hodhod.R;

public class CategoryListActivity_ViewBinding implements Unbinder {
  private CategoryListActivity target;

  public CategoryListActivity_ViewBinding(CategoryListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.frameBox = Utils.findRequiredViewAsType(source, R.id.list_box, "field 'frameBox'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CategoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.frameBox = null;
  }
}
