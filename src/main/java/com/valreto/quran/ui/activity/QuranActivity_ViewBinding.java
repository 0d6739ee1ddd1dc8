/*
 * Binds QuranActivity's toolbarTitle and toolbar to views found in a source view, and fails if
 * either id is missing or has another type. unbind nulls both fields and the stored target, so it
 * may run only once.
 */
package com.valreto.quran.ui.activity;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sibvas.hodhod.R;

/**
 * Assigns the bound fields.
 */
public class QuranActivity_ViewBinding implements Unbinder {
  private QuranActivity target;

  public QuranActivity_ViewBinding(QuranActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_action_title, "field 'toolbarTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QuranActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
  }
}
