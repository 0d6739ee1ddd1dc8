/*
 * Looks up, in the given source view, each view that MainListVerticalActivity marks with @BindView
 * and assigns it to the matching field. A missing view or a view of the wrong type makes the
 * lookup fail. unbind sets those fields to null and may be called only once.
 */
package com.valreto.nasim.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sibvas.hodhod.R;

public class MainListVerticalActivity_ViewBinding implements Unbinder {
  private MainListVerticalActivity target;

  public MainListVerticalActivity_ViewBinding(MainListVerticalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the expected class, and the field text in quotes names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imageView = Utils.findRequiredViewAsType(source, com.karumi.dexter.R.id.image, "field 'imageView'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, com.karumi.dexter.R.id.title, "field 'titleTV'", TextView.class);
    target.frameBox = Utils.findRequiredViewAsType(source, R.id.list_box, "field 'frameBox'", FrameLayout.class);
    target.frameCat = Utils.findRequiredViewAsType(source, R.id.frame_cat, "field 'frameCat'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainListVerticalActivity target = this.target;
    // The target is set to null before the fields are cleared, so a second unbind throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imageView = null;
    target.titleTV = null;
    target.frameBox = null;
    target.frameCat = null;
  }
}
