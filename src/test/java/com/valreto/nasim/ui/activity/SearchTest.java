/*
 * Robolectric tests of the search screen, which holds a view pager whose tab 0 shows posts and tab
 * 1 shows users. One test checks that a blank keyword sends nothing and that two keywords in a row
 * each show their results. The other signs up fifty users whose numbers share a prefix and checks
 * that paging past a full page keeps the loaded rows.
 */
package com.valreto.nasim.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.sibvas.hodhod.R;
import com.valreto.AppHost;
import com.valreto.nasim.ui.fragment.SearchUserListFragment;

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

        // A search with an empty keyword must not set up the pager, so its adapter stays null
        // after a short pause.
        search.findViewById(R.id.search_button).performClick();
        AppHost.waitFor(() -> false, 300);
        assertNull(tabs.getAdapter());

        ((EditText) search.findViewById(R.id.search_text)).setText("روز");
        search.findViewById(R.id.search_button).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.textsNow(search).contains("تصویر روز")));
        // A post whose title lacks the keyword must not be listed.
        assertFalse(AppHost.textsNow(search).contains("آوای پیشواز"));
        // both tabs have their answers before the next keyword
        AppHost.settled(search);

        ((EditText) search.findViewById(R.id.search_text)).setText("علی");
        search.findViewById(R.id.search_button).performClick();
        // Tab 1 holds the users found, and it is switched to right after the search so the second
        // keyword's answer has to reach it.
        tabs.setCurrentItem(1);
        assertTrue(AppHost.waitFor(() -> AppHost.textsNow(search).contains("علی رضایی")));
    }

    @Test
    public void theUsersOfAFullLastPageStayOnceTheEmptyNextPageComes() throws Exception {
        // fifty users, one full page, whose numbers the keyword finds
        for (int i = 0; i < 50; i++) AppHost.ask("users/SignIn", "username", String.format("093555500%02d", i));
        MainActivity main = AppHost.openMain("09120000018");
        main.findViewById(R.id.toolbar_action_search).performClick();
        SearchActivity search = AppHost.open(AppHost.nextStarted());
        ((EditText) search.findViewById(R.id.search_text)).setText("093555500");
        search.findViewById(R.id.search_button).performClick();
        ((ViewPager) search.findViewById(R.id.main_view_pager)).setCurrentItem(1);
        // The first number appearing means the first page of fifty has been bound.
        assertTrue(AppHost.waitFor(() -> AppHost.textsNow(search).contains("09355550000")));

        // The users list is taken from the SearchUserListFragment among the attached fragments.
        RecyclerView users = null;
        for (Fragment page : search.getSupportFragmentManager().getFragments())
            if (page instanceof SearchUserListFragment) users = ((SearchUserListFragment) page).recyclerview;
        // An unchanged copy of the list, as users is assigned inside the loop.
        RecyclerView list = users;
        // the last row asks for the next page, which the server answers empty
        list.scrollToPosition(50);
        AppHost.waitFor(() -> false, 500);
        AppHost.settled(search);
        // The fifty users plus one further item make 51; an empty next page must not clear the
        // rows already loaded.
        assertEquals(51, list.getAdapter().getItemCount());
    }
}
