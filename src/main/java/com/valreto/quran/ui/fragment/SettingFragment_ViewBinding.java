/*
 * Copies the font size SeekBar, play type Spinner and reciter TextView, looked up by id, into
 * SettingFragment's public fields, and nulls all three on unbind. The constructor throws if any
 * view is missing or has the wrong type, and a second unbind throws because the target reference
 * has already been cleared.
 */
package com.valreto.quran.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sibvas.hodhod.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    target.fontSizeSeekBar = Utils.findRequiredViewAsType(source, R.id.font_size_seekbar, "field 'fontSizeSeekBar'", SeekBar.class);
    target.playingTypeSpinner = Utils.findRequiredViewAsType(source, R.id.playing_type_spinner, "field 'playingTypeSpinner'", Spinner.class);
    target.qariText = Utils.findRequiredViewAsType(source, R.id.qari_text, "field 'qariText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fontSizeSeekBar = null;
    target.playingTypeSpinner = null;
    target.qariText = null;
  }
}
