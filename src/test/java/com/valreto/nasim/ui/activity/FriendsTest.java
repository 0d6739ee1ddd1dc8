/*
 * Robolectric tests of the friends and profile screens, each signing in through AppHost with its
 * own phone number. openFriends walks from the main screen through the more menu to the friends
 * activity. tab switches the tab layout and returns the texts of the page now attached to the view
 * pager. The tests click and type, pause for background replies, then check either the visible
 * texts or the user stored on the server.
 */
package com.valreto.nasim.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.sibvas.hodhod.R;
import com.valreto.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The tall screen qualifier gives lists room to lay out many rows at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class FriendsTest {

    /** The friends screen, opened from the "more" menu. */
    private static FriendsActivity openFriends(String number) throws Exception {
        // The main screen's clicks only record the next intent, so each hop is read with
        // nextStarted and then opened explicitly, in that order.
        MainActivity main = AppHost.openMain(number);
        main.findViewById(R.id.toolbar_action_more).performClick();
        MoreOptionsActivity more = AppHost.open(AppHost.nextStarted());
        AppHost.click(more.getWindow().getDecorView(), more.getString(R.string.view_freinds));
        return AppHost.open(AppHost.nextStarted());
    }

    /** Shows the tab of the title and waits for the texts its list loads. */
    private static String tab(FriendsActivity friends, int title) throws InterruptedException {
        // The pause lets the chosen page request and bind its list before its texts are read.
        AppHost.selectTab(friends.tabLayout, friends.getString(title));
        AppHost.waitFor(() -> false, 500);
        // The fragment manager also holds pages kept off screen, so only the page that is visible
        // and whose view sits directly in the view pager counts.
        for (Fragment page : friends.getSupportFragmentManager().getFragments())
            if (page.getUserVisibleHint() && page.getView() != null && page.getView().getParent() == friends.viewPager)
                return AppHost.textsNow(page.getView());
        // With no such page the empty text is returned, so a contains check fails and prints it as
        // its message.
        return "";
    }

    @Test
    public void aUserFollowedFromAllUsersIsListedAmongFriendsNotFollowers() throws Exception {
        // Each test uses a different number, so one test's follows and requests do not reach
        // another's user.
        FriendsActivity friends = openFriends("09120000050");
        // all users is the first tab shown
        assertTrue(AppHost.waitFor(() -> AppHost.textsNow(friends).contains("حسین کریمی")));
        // find returns the view holding the name, and climbing parents until the parent is the
        // RecyclerView yields the whole row, where the request button lives.
        View row = AppHost.find(friends.viewPager, "حسین کریمی");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.request).performClick();
        // Used only as a fixed pause so the follow request can reach the server before the friends
        // tab loads.
        AppHost.waitFor(() -> false, 500);

        String shown = tab(friends, R.string.friends);
        assertTrue(shown, shown.contains("حسین کریمی"));
        // nobody follows the user: the followings reach the friends list alone
        shown = tab(friends, R.string.followers);
        // The user's own number is also checked, since following someone must not list the
        // follower among its own followers.
        assertFalse(shown, shown.contains("حسین کریمی") || shown.contains("09120000050"));
    }

    @Test
    public void clearingTheUserFilterBringsBackEveryUser() throws Exception {
        FriendsActivity friends = openFriends("09120000052");
        assertTrue(AppHost.waitFor(() -> AppHost.textsNow(friends).contains("علی رضایی")));
        // The same visible-page rule as tab picks the list page that holds the filter field.
        View page = null;
        for (Fragment shown : friends.getSupportFragmentManager().getFragments())
            if (shown.getUserVisibleHint() && shown.getView() != null && shown.getView().getParent() == friends.viewPager)
                page = shown.getView();
        // page is assigned inside the loop and so cannot be captured by the lambdas below, and
        // this unchanged copy can.
        View list = page;
        // a reset before any filter leaves the list as it is
        page.findViewById(R.id.reset_filter).performClick();
        EditText filter = page.findViewById(R.id.filter_text);
        // Setting the text twice stands for typing one letter at a time, so the filter has to
        // follow successive changes.
        filter.setText("ح");
        filter.setText("حس");
        // The filter letters are absent from the other user's name, so that row has to drop out
        // while the matching one stays.
        assertTrue(AppHost.waitFor(() -> !AppHost.textsNow(list).contains("علی رضایی")));
        assertTrue(AppHost.textsNow(list).contains("حسین کریمی"));
        // An emptied filter must restore the full list, not keep the last filtered one.
        filter.setText("");
        assertTrue(AppHost.waitFor(() -> AppHost.textsNow(list).contains("علی رضایی")));
    }

    @Test
    public void anAcceptedRequestJoinsTheFollowers() throws Exception {
        // the seed's user 4 asked to follow user 2
        FriendsActivity friends = openFriends("09120000002");
        String shown = tab(friends, R.string.requests);
        assertTrue(shown, shown.contains("حسین کریمی"));
        // The accept button is found by its label inside the current pager page of the requests
        // tab.
        AppHost.click(friends.viewPager, friends.getString(R.string.accept));
        AppHost.waitFor(() -> false, 500);

        // A second screen loads its tabs from the server again, so the checks below cannot pass on
        // the first screen's local list alone.
        FriendsActivity again = openFriends("09120000002");
        shown = tab(again, R.string.followers);
        assertTrue(shown, shown.contains("حسین کریمی"));
        assertFalse(tab(again, R.string.requests).contains("حسین کریمی"));
    }

    @Test
    public void aNewFullNameIsSaved() throws Exception {
        // The profile is reached through the drawer's user header instead of the more menu.
        MainActivity main = AppHost.openMain("09120000051");
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.RIGHT, false);
        main.findViewById(R.id.user_container).performClick();
        ProfileActivity profile = AppHost.open(AppHost.nextStarted());
        // Before any name is saved, the full name field shows the phone number, which marks the
        // profile as loaded.
        assertTrue(AppHost.waitFor(() -> "09120000051".equals(profile.fullName.getText().toString())));
        profile.fullName.setText("مریم حسینی");
        profile.findViewById(R.id.save).performClick();
        // Saving closes the profile, so waiting for finishing waits for the save to complete.
        assertTrue(AppHost.waitFor(profile::isFinishing));
        // The name is read back from the server's copy of the user, not from the screen.
        assertEquals("مریم حسینی", AppHost.subscribedUser("09120000051").getFullName());
    }
}
