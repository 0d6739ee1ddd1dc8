/*
 * Binds sixteen views of QuranFragment's layout to its fields and sets every one of them back to
 * null on unbind. Each lookup uses findRequiredViewAsType, so the layout must contain every listed
 * id with a view of the stated type. The header, footer, translation and border containers are
 * typed only as ViewGroup, so any layout class works for them. unbind may run only once.
 */
package com.valreto.quran.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sibvas.hodhod.R;

public class QuranFragment_ViewBinding implements Unbinder {
  private QuranFragment target;

  public QuranFragment_ViewBinding(QuranFragment target, View source) {
    this.target = target;

    target.singerText = Utils.findRequiredViewAsType(source, R.id.singer_text, "field 'singerText'", TextView.class);
    // The pager type is the support library ViewPager, so the layout must use that class or a
    // subclass.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.page_viewpager, "field 'viewPager'", ViewPager.class);
    target.footerLayout = Utils.findRequiredViewAsType(source, R.id.quran_footer_layout, "field 'footerLayout'", ViewGroup.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.quran_header_layout, "field 'headerLayout'", ViewGroup.class);
    target.settingIcon = Utils.findRequiredViewAsType(source, R.id.setting_icon, "field 'settingIcon'", ImageView.class);
    target.nightVisionIcon = Utils.findRequiredViewAsType(source, R.id.night_vision_icon, "field 'nightVisionIcon'", ImageView.class);
    target.bookmarkIcon = Utils.findRequiredViewAsType(source, R.id.bookmark_icon, "field 'bookmarkIcon'", ImageView.class);
    target.translateIcon = Utils.findRequiredViewAsType(source, R.id.translate_icon, "field 'translateIcon'", ImageView.class);
    target.playPage = Utils.findRequiredViewAsType(source, R.id.play_current_page, "field 'playPage'", TextView.class);
    // backIcon is bound as a TextView, not an ImageView, so the back_icon view in the layout must
    // be a TextView.
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'backIcon'", TextView.class);
    target.suraName = Utils.findRequiredViewAsType(source, R.id.sura_name, "field 'suraName'", TextView.class);
    target.translationText = Utils.findRequiredViewAsType(source, R.id.translation_text, "field 'translationText'", TextView.class);
    target.translationLayout = Utils.findRequiredViewAsType(source, R.id.translation_layout, "field 'translationLayout'", ViewGroup.class);
    target.quranBorderRight = Utils.findRequiredViewAsType(source, R.id.quran_border_right, "field 'quranBorderRight'", ViewGroup.class);
    target.quranBorderLeft = Utils.findRequiredViewAsType(source, R.id.quran_border_left, "field 'quranBorderLeft'", ViewGroup.class);
    target.quranBorderBottom = Utils.findRequiredViewAsType(source, R.id.quran_border_bottom, "field 'quranBorderBottom'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    QuranFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a repeated unbind fail at the check above instead of
    // clearing the fields again.
    this.target = null;

    // Every field set in the constructor is cleared here, so a field added to one list must also
    // be added to the other.
    target.singerText = null;
    target.viewPager = null;
    target.footerLayout = null;
    target.headerLayout = null;
    target.settingIcon = null;
    target.nightVisionIcon = null;
    target.bookmarkIcon = null;
    target.translateIcon = null;
    target.playPage = null;
    target.backIcon = null;
    target.suraName = null;
    target.translationText = null;
    target.translationLayout = null;
    target.quranBorderRight = null;
    target.quranBorderLeft = null;
    target.quranBorderBottom = null;
  }
}
