/*
 * Fills EstekharehActivity's annotated view fields from a source view and clears them again. The
 * constructor looks up each id in source and assigns it, using a typed lookup for fields declared
 * as specific widgets. A missing view, or one of the wrong type, makes ButterKnife throw with the
 * quoted field name in its message. unbind nulls every field and the stored target.
 */
package com.valreto.nasim.ui.activity;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sibvas.hodhod.R;

public class EstekharehActivity_ViewBinding implements Unbinder {
  private EstekharehActivity target;

  public EstekharehActivity_ViewBinding(EstekharehActivity target, View source) {
    this.target = target;

    target.texts = Utils.findRequiredViewAsType(source, R.id.texts, "field 'texts'", ViewGroup.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.aye = Utils.findRequiredViewAsType(source, R.id.aye, "field 'aye'", AppCompatTextView.class);
    target.translate = Utils.findRequiredViewAsType(source, R.id.translation, "field 'translate'", AppCompatTextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.desc, "field 'description'", AppCompatTextView.class);
    target.show = Utils.findRequiredViewAsType(source, R.id.show, "field 'show'", AppCompatButton.class);
    target.toolbarBackBtn = Utils.findRequiredView(source, R.id.toolbar_action_back, "field 'toolbarBackBtn'");
    target.toolbarDrawerBtn = Utils.findRequiredView(source, R.id.toolbar_action_drawer, "field 'toolbarDrawerBtn'");
  }

  @Override
  public void unbind() {
    EstekharehActivity target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.texts = null;
    target.title = null;
    target.aye = null;
    target.translate = null;
    target.description = null;
    target.show = null;
    target.toolbarBackBtn = null;
    target.toolbarDrawerBtn = null;
  }
}
