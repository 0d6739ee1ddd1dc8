/*
 * The ButterKnife binding for TranslationFragment. Its constructor fills two fields with required
 * views found under the source view, and unbind sets them back to null.
 */
package com.valreto.quran.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valreto.quran.ui.widget.TextViewEx;
import com.sibvas.hodhod.R;

public class TranslationFragment_ViewBinding implements Unbinder {
  private TranslationFragment target;

  @UiThread
  public TranslationFragment_ViewBinding(TranslationFragment target, View source) {
    this.target = target;

    // translationPageTitle is looked up by R.id.translation_page_text, and translationText by
    // R.id.translation_page_title.
    target.translationPageTitle = Utils.findRequiredViewAsType(source, R.id.translation_page_text, "field 'translationPageTitle'", TextView.class);
    target.translationText = Utils.findRequiredViewAsType(source, R.id.translation_page_title, "field 'translationText'", TextViewEx.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranslationFragment target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.translationPageTitle = null;
    target.translationText = null;
  }
}
