/*
 * Copies the views with ids main_tab_layout and main_view_pager from the inflated layout into
 * QuranPagerFragment's public fields, and nulls them on unbind. The binding can be cleared only
 * once.
 */
package com.valreto.quran.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sibvas.hodhod.R;

public class QuranPagerFragment_ViewBinding implements Unbinder {
  private QuranPagerFragment target;

  @UiThread
  public QuranPagerFragment_ViewBinding(QuranPagerFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is absent or the view has another type, so the layout must
    // contain both views.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.main_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuranPagerFragment target = this.target;
    // The target is nulled just below, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
