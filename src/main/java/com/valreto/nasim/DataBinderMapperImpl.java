/*
 * Maps Android layout resource ids and view tags to binding objects for thirty-two item layouts,
 * and translates between tag strings, layout ids and binding-variable ids. A caller passes a
 * layout id and an inflated root view to getDataBinder. The id is first turned into a small local
 * number through INTERNAL_LAYOUT_ID_LOOKUP, that number picks a switch case, and the case checks
 * the root view's tag before constructing the matching binding class. getLayoutId goes the other
 * way, from a tag string back to a layout id through InnerLayoutIdLookup, and convertBrIdToString
 * names binding variables through InnerBrLookup. All tables are static and filled once in static
 * initializers, so the methods share only read-only state and need no call order.
 */
package com.valreto.nasim;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.valreto.nasim.databinding.ViewAdsItemBindingImpl;
import com.valreto.nasim.databinding.ViewCategoryListItemBindingImpl;
import com.valreto.nasim.databinding.ViewCommentItemBindingImpl;
import com.valreto.nasim.databinding.ViewDoaItemBindingImpl;
import com.valreto.nasim.databinding.ViewDoasItemBindingImpl;
import com.valreto.nasim.databinding.ViewDownloadItemBindingImpl;
import com.valreto.nasim.databinding.ViewFilterItemBindingImpl;
import com.valreto.nasim.databinding.ViewFreeScapceItemBindingImpl;
import com.valreto.nasim.databinding.ViewHomeShortcutItemBindingImpl;
import com.valreto.nasim.databinding.ViewLogsItemBindingImpl;
import com.valreto.nasim.databinding.ViewMoazenItemBindingImpl;
import com.valreto.nasim.databinding.ViewNothingItemBindingImpl;
import com.valreto.nasim.databinding.ViewNotificationItemBindingImpl;
import com.valreto.nasim.databinding.ViewOptionsItemBindingImpl;
import com.valreto.nasim.databinding.ViewPaintingItemBindingImpl;
import com.valreto.nasim.databinding.ViewPostListItemBindingImpl;
import com.valreto.nasim.databinding.ViewPostViewItemBindingImpl;
import com.valreto.nasim.databinding.ViewProductListVerticalItemBindingImpl;
import com.valreto.nasim.databinding.ViewProductVerticalItemBindingImpl;
import com.valreto.nasim.databinding.ViewQuestionItemBindingImpl;
import com.valreto.nasim.databinding.ViewRequestUserListItemBindingImpl;
import com.valreto.nasim.databinding.ViewShortPostItemBindingImpl;
import com.valreto.nasim.databinding.ViewSliderItemBindingImpl;
import com.valreto.nasim.databinding.ViewStoreCategoryItemBindingImpl;
import com.valreto.nasim.databinding.ViewSubmitItemBindingImpl;
import com.valreto.nasim.databinding.ViewSurveyItemBindingImpl;
import com.valreto.nasim.databinding.ViewSurveyTitleItemBindingImpl;
import com.valreto.nasim.databinding.ViewSurveyViewItemBindingImpl;
import com.valreto.nasim.databinding.ViewTextItemBindingImpl;
import com.valreto.nasim.databinding.ViewTodayDoaItemBindingImpl;
import com.valreto.nasim.databinding.ViewTourItemBindingImpl;
import com.valreto.nasim.databinding.ViewUserListItemBindingImpl;
import com.sibvas.hodhod.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's mapper contract; it declares no instance fields, so every
 * instance answers identically from the shared static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are local numbers 1 to 32 used as switch labels;
   * SparseIntArray.get yields 0 for an absent key, so numbering starts at 1 and 0 means the layout
   * is not handled here. The capacity of 32 matches the number of entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

  static {
    // Each local number below must equal the case label that builds the same layout's binding;
    // renumbering an entry without its case would construct the wrong binding class or fail that
    // case's tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ads_item, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_category_list_item, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_comment_item, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_doa_item, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_doas_item, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_download_item, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_filter_item, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_free_scapce_item, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_shortcut_item, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_logs_item, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_moazen_item, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_nothing_item, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_notification_item, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_options_item, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_painting_item, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_post_list_item, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_post_view_item, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_list_vertical_item, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_vertical_item, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_question_item, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_request_user_list_item, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_short_post_item, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_slider_item, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_store_category_item, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_submit_item, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_survey_item, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_survey_title_item, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_survey_view_item, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_text_item, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_today_doa_item, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tour_item, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_user_list_item, 32);
  }

  /**
   * Builds the binding for a single-root layout: returns null when the layout id is not in the
   * table, throws RuntimeException when the root view has no tag, and throws
   * IllegalArgumentException when the tag does not match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.view_tour_item gives 31, while a layout id outside the table gives 0 and
    // the method falls through to return null without reading the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a known layout, a missing tag is treated as an error rather than as a miss, so null is
      // never returned for a layout this mapper lists.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one fixed string using equals, so a tag that is not that
      // exact String fails; every case either returns a new binding or throws.
      switch(localizedLayoutId) {
        // Example: a view whose tag is "layout/view_ads_item_0" gets a new ViewAdsItemBindingImpl
        // built from the component and view; any other tag reaches the throw, and its message
        // includes the tag received.
        case  1: {
          if ("layout/view_ads_item_0".equals(tag)) {
            return new ViewAdsItemBindingImpl(component, view);
          }
          // Reached only when the layout id matched but the tag did not, meaning the view and the
          // requested layout disagree.
          throw new IllegalArgumentException("The tag for view_ads_item is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/view_category_list_item_0".equals(tag)) {
            return new ViewCategoryListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_category_list_item is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/view_comment_item_0".equals(tag)) {
            return new ViewCommentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_comment_item is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/view_doa_item_0".equals(tag)) {
            return new ViewDoaItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_doa_item is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/view_doas_item_0".equals(tag)) {
            return new ViewDoasItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_doas_item is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/view_download_item_0".equals(tag)) {
            return new ViewDownloadItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_download_item is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/view_filter_item_0".equals(tag)) {
            return new ViewFilterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_filter_item is invalid. Received: " + tag);
        }
        // The layout is spelled view_free_scapce_item in the resource name, the tag string and the
        // binding class alike; all three must keep that spelling for this case to match.
        case  8: {
          if ("layout/view_free_scapce_item_0".equals(tag)) {
            return new ViewFreeScapceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_free_scapce_item is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/view_home_shortcut_item_0".equals(tag)) {
            return new ViewHomeShortcutItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_shortcut_item is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/view_logs_item_0".equals(tag)) {
            return new ViewLogsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_logs_item is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/view_moazen_item_0".equals(tag)) {
            return new ViewMoazenItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_moazen_item is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/view_nothing_item_0".equals(tag)) {
            return new ViewNothingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_nothing_item is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/view_notification_item_0".equals(tag)) {
            return new ViewNotificationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_notification_item is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/view_options_item_0".equals(tag)) {
            return new ViewOptionsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_options_item is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/view_painting_item_0".equals(tag)) {
            return new ViewPaintingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_painting_item is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/view_post_list_item_0".equals(tag)) {
            return new ViewPostListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_post_list_item is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/view_post_view_item_0".equals(tag)) {
            return new ViewPostViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_post_view_item is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/view_product_list_vertical_item_0".equals(tag)) {
            return new ViewProductListVerticalItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_product_list_vertical_item is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/view_product_vertical_item_0".equals(tag)) {
            return new ViewProductVerticalItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_product_vertical_item is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/view_question_item_0".equals(tag)) {
            return new ViewQuestionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_question_item is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/view_request_user_list_item_0".equals(tag)) {
            return new ViewRequestUserListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_request_user_list_item is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/view_short_post_item_0".equals(tag)) {
            return new ViewShortPostItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_short_post_item is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/view_slider_item_0".equals(tag)) {
            return new ViewSliderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_slider_item is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/view_store_category_item_0".equals(tag)) {
            return new ViewStoreCategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_store_category_item is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/view_submit_item_0".equals(tag)) {
            return new ViewSubmitItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_submit_item is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/view_survey_item_0".equals(tag)) {
            return new ViewSurveyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_survey_item is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/view_survey_title_item_0".equals(tag)) {
            return new ViewSurveyTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_survey_title_item is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/view_survey_view_item_0".equals(tag)) {
            return new ViewSurveyViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_survey_view_item is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/view_text_item_0".equals(tag)) {
            return new ViewTextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_text_item is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/view_today_doa_item_0".equals(tag)) {
            return new ViewTodayDoaItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_today_doa_item is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/view_tour_item_0".equals(tag)) {
            return new ViewTourItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_tour_item is invalid. Received: " + tag);
        }
        // Last case. A new layout needs local number 33 here, the same number in
        // INTERNAL_LAYOUT_ID_LOOKUP, its tag in InnerLayoutIdLookup and an import of its binding
        // class.
        case  32: {
          if ("layout/view_user_list_item_0".equals(tag)) {
            return new ViewUserListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_user_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Returned only for layout ids absent from the table, since every case for a known id either
    // returns or throws.
    return null;
  }

  /**
   * Multi-root variant. It returns null for a null or empty array, and for a known layout it
   * checks that the first view has a tag, throwing when it is missing. No case here constructs a
   * binding, so every path ends in null or that exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup and zero-means-unknown rule as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined; the other elements are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns a one-element list holding the base adapters mapper from the data binding library, so
   * that mapper's layouts and ids are consulted as a dependency of this one; a new list and
   * instance are built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse of the tag check in getDataBinder: "layout/view_text_item_0" yields
   * R.layout.view_text_item, and a null or unknown tag yields 0, the same no-layout value that
   * INTERNAL_LAYOUT_ID_LOOKUP uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before touching InnerLayoutIdLookup, so a null tag never triggers building that
    // table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds Integer values, and unboxing a null would throw NullPointerException, so a
    // miss is turned into 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name. SparseArray.get returns null for an id that is not
   * registered, and that null goes straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder class: the JVM initializes it on first use of sKeys, not when the outer class loads, so
   * its table is filled only once a variable id is actually converted.
   */
  private static class InnerBrLookup {
    /**
     * Eleven entries, one for each binding variable put in the block below, including _all.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // Keys are BR constants and values are strings equal to each constant's identifier, so
      // BR.post maps to "post".
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.cat, "cat");
      sKeys.put(BR.notif, "notif");
      sKeys.put(BR.comment, "comment");
      sKeys.put(BR.post, "post");
      sKeys.put(BR.log, "log");
      sKeys.put(BR.doa, "doa");
      sKeys.put(BR.task, "task");
      sKeys.put(BR.user, "user");
      sKeys.put(BR.moazen, "moazen");
      sKeys.put(BR.option, "option");
    }
  }

  /**
   * Holder for tag-to-layout lookups, initialized on the first getLayoutId call with a non-null
   * tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      // Each key must be exactly the string tested in the matching switch case, and each value the
      // layout id keyed in INTERNAL_LAYOUT_ID_LOOKUP. The two directions share no code, so they
      // only agree if they are edited together.
      sKeys.put("layout/view_ads_item_0", R.layout.view_ads_item);
      sKeys.put("layout/view_category_list_item_0", R.layout.view_category_list_item);
      sKeys.put("layout/view_comment_item_0", R.layout.view_comment_item);
      sKeys.put("layout/view_doa_item_0", R.layout.view_doa_item);
      sKeys.put("layout/view_doas_item_0", R.layout.view_doas_item);
      sKeys.put("layout/view_download_item_0", R.layout.view_download_item);
      sKeys.put("layout/view_filter_item_0", R.layout.view_filter_item);
      sKeys.put("layout/view_free_scapce_item_0", R.layout.view_free_scapce_item);
      sKeys.put("layout/view_home_shortcut_item_0", R.layout.view_home_shortcut_item);
      sKeys.put("layout/view_logs_item_0", R.layout.view_logs_item);
      sKeys.put("layout/view_moazen_item_0", R.layout.view_moazen_item);
      sKeys.put("layout/view_nothing_item_0", R.layout.view_nothing_item);
      sKeys.put("layout/view_notification_item_0", R.layout.view_notification_item);
      sKeys.put("layout/view_options_item_0", R.layout.view_options_item);
      sKeys.put("layout/view_painting_item_0", R.layout.view_painting_item);
      sKeys.put("layout/view_post_list_item_0", R.layout.view_post_list_item);
      sKeys.put("layout/view_post_view_item_0", R.layout.view_post_view_item);
      sKeys.put("layout/view_product_list_vertical_item_0", R.layout.view_product_list_vertical_item);
      sKeys.put("layout/view_product_vertical_item_0", R.layout.view_product_vertical_item);
      sKeys.put("layout/view_question_item_0", R.layout.view_question_item);
      sKeys.put("layout/view_request_user_list_item_0", R.layout.view_request_user_list_item);
      sKeys.put("layout/view_short_post_item_0", R.layout.view_short_post_item);
      sKeys.put("layout/view_slider_item_0", R.layout.view_slider_item);
      sKeys.put("layout/view_store_category_item_0", R.layout.view_store_category_item);
      sKeys.put("layout/view_submit_item_0", R.layout.view_submit_item);
      sKeys.put("layout/view_survey_item_0", R.layout.view_survey_item);
      sKeys.put("layout/view_survey_title_item_0", R.layout.view_survey_title_item);
      sKeys.put("layout/view_survey_view_item_0", R.layout.view_survey_view_item);
      sKeys.put("layout/view_text_item_0", R.layout.view_text_item);
      sKeys.put("layout/view_today_doa_item_0", R.layout.view_today_doa_item);
      sKeys.put("layout/view_tour_item_0", R.layout.view_tour_item);
      sKeys.put("layout/view_user_list_item_0", R.layout.view_user_list_item);
    }
  }
}
