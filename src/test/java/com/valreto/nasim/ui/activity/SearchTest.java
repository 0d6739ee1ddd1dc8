package com.valreto.nasim.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.sibvas.hodhod.R;
import com.valreto.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SearchTest {

    @Test
    public void aKeywordFindsPostsAndUsersAndAnEmptyOneSendsNothing() throws Exception {
        MainActivity main = AppHost.openMain("09120000017");
        main.findViewById(R.id.toolbar_action_search).performClick();
        SearchActivity search = AppHost.open(AppHost.nextStarted());
        ViewPager tabs = search.findViewById(R.id.main_view_pager);

        search.findViewById(R.id.search_button).performClick();
        AppHost.waitFor(() -> false, 300);
        assertNull(tabs.getAdapter());

        ((EditText) search.findViewById(R.id.search_text)).setText("روز");
        search.findViewById(R.id.search_button).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.textsNow(search).contains("تصویر روز")));
        assertFalse(AppHost.textsNow(search).contains("آوای پیشواز"));
        // both tabs have their answers before the next keyword
        AppHost.settled(search);

        ((EditText) search.findViewById(R.id.search_text)).setText("علی");
        search.findViewById(R.id.search_button).performClick();
        tabs.setCurrentItem(1);
        assertTrue(AppHost.waitFor(() -> AppHost.textsNow(search).contains("علی رضایی")));
    }
}
