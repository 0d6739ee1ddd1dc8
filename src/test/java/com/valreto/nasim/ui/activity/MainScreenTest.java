/*
 * Robolectric tests of the main screen: home content, the drawer, the bottom tabs, the update
 * dialog, the more menu and the shortcuts. Before each test, startSubscribed opens the main
 * activity as one subscribed user, and every test starts from that screen. assertOpens reads the
 * next intent the app started and compares its component class name with the screen expected.
 */
package com.valreto.nasim.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.sibvas.hodhod.R;
import com.valreto.AppHost;
import com.valreto.nasim.platform.AppCache;
import com.valreto.nasim.platform.model.DrawerCategory;
import com.valreto.nasim.platform.utility.AppUpdateHelper;
import com.valreto.nasim.platform.utility.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MainScreenTest {

    /**
     * The main activity opened fresh before each test.
     */
    private MainActivity main;

    @Before
    public void startSubscribed() throws Exception {
        main = AppHost.openMain("09120000009");
    }

    private void assertOpens(Class<?> screen) throws InterruptedException {
        Intent next = AppHost.nextStarted();
        // A missing intent is compared as null, so the failure shows the expected class beside
        // null instead of throwing.
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void homeListsTheServersPostsAndSliders() throws Exception {
        // The home texts are taken at once, so the posts and titles checked below must already be
        // bound when openMain returns.
        String home = AppHost.textsNow(main);
        // a fresh install asks the server for the current version
        assertTrue(AppHost.waitFor(() -> new File(Constants.rootPath, "version.xml").isFile()));
        assertTrue(home.contains("ویدئوی روز"));
        assertTrue(home.contains("متن روز"));
        // Sliders are only checked for the carousel view's presence, not its content.
        assertTrue(main.findViewById(R.id.carousel_view) != null);
    }

    @Test
    public void theDrawerShowsTheServersCategoriesAndOpensOne() throws Exception {
        main.findViewById(R.id.toolbar_action_drawer).performClick();
        // Robolectric draws no frames, so the drawer's slide is finished here
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.RIGHT, false);
        // The drawer category is reached by its label in the right drawer container, then one of
        // its entries is clicked.
        AppHost.click(main.findViewById(R.id.drawer_fragment_container_right), main.getString(R.string.view_taghvim));
        AppHost.click(main.findViewById(R.id.drawer_fragment_container_right), "اعیاد");
        assertOpens(CategoryListActivity.class);
    }

    @Test
    public void aBottomTabShowsItsCategoryType() throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.menbar);
        // the server's categories of type 2
        assertTrue(AppHost.waitFor(() -> AppHost.textsNow(main).contains("سخنرانی")));
        // Both titles belong to the same tab's list, so checking the second after the wait needs
        // no further wait.
        assertTrue(AppHost.textsNow(main).contains("کتاب"));
    }

    @Test
    public void aCategoryReplyForATabLeftBeforeItCameStaysOutOfTheNextTab() throws Exception {
        // The tabs are switched in quick succession so that the first tab's category reply arrives
        // only after the second tab is shown.
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        // An empty entry for key 2 is put in the cache map before either tab is selected.
        AppCache.getInstance().getDCategoryMap().put(2, new ArrayList<>());
        // the menbar tab asks for its list; the ganj tab, cached, is shown before the answer comes
        navigation.setSelectedItemId(R.id.menbar);
        // Running the pending fragment transaction right away makes the first tab's request leave
        // before the second switch.
        main.getSupportFragmentManager().executePendingTransactions();
        navigation.setSelectedItemId(R.id.ganj);
        main.getSupportFragmentManager().executePendingTransactions();

        // waitFor is expected to time out here: for three seconds the late title must never appear
        // on the shown tab.
        assertFalse(AppHost.waitFor(() -> AppHost.textsNow(main).contains("سخنرانی"), 3000));
        assertTrue(AppHost.textsNow(main).contains("زیارت"));
        // The late reply must not have been merged into the cached list under key 3 either.
        for (DrawerCategory category : AppCache.getInstance().getDCategoryMap().get(3))
            assertFalse(category.getTitle(), category.getTitle().equals("سخنرانی"));
    }

    @Test
    public void theUpdateDialogShowsOnTheMainScreenOpenNow() throws Exception {
        // The first main screen is finished so that a dialog shown on it would be shown on an
        // activity that is closing.
        main.finish();
        MainActivity again = AppHost.open(new Intent(main, MainActivity.class));
        // The update helper is a singleton held in a static field named INSTANCE, read through
        // reflection.
        AppUpdateHelper helper = ReflectionHelpers.getStaticField(AppUpdateHelper.class, "INSTANCE");
        helper.installUpdateDialog(new File(Constants.rootPath, "hodhod.apk"));
        // The dialog's context can be wrapped one or more times, so base contexts are unwrapped
        // until an activity is reached.
        Context shownOn = ShadowDialog.getLatestDialog().getContext();
        while (!(shownOn instanceof Activity)) shownOn = ((ContextWrapper) shownOn).getBaseContext();
        // Identity matters: the dialog must belong to the second main screen, not the finished
        // one.
        assertSame(again, shownOn);
    }

    @Test
    public void theMoreMenuOpensTheDownloads() throws Exception {
        main.findViewById(R.id.toolbar_action_more).performClick();
        MoreOptionsActivity more = AppHost.open(AppHost.nextStarted());
        // The more screen fills its entries after opening, so the wait comes before the click by
        // label.
        AppHost.waitFor(() -> AppHost.textsNow(more).contains(more.getString(R.string.view_downloaded)));
        AppHost.click(more.getWindow().getDecorView(), more.getString(R.string.view_downloaded));
        assertOpens(DownloadsActivity.class);
    }

    @Test
    public void theDaysDoaRowOpensTheDoaOfTheDay() throws Exception {
        main.findViewById(R.id.today_frame).performClick();
        // The day's prayer row starts the prayer screen, read here from the recorded intent.
        DoaActivity doa = AppHost.open(AppHost.nextStarted());
        assertTrue(AppHost.waitFor(() -> AppHost.textsNow(doa).contains("دعای روز")));
        // The screen has to stay open after loading, not close itself at once.
        assertFalse(doa.isFinishing());
    }

    @Test
    public void aShortcutOpensItsScreen() throws Exception {
        // One shortcut on the main screen stands for the set; its click must start its screen.
        main.findViewById(R.id.estekhareh).performClick();
        assertOpens(EstekharehActivity.class);
    }
}
