/*
 * Tests the phone-number sign-in page of IntroActivity. The @Before step builds SplashActivity,
 * opens the activity it launches, and presses the next button on intro pages 0 and 1, so each test
 * begins on page 2 with the username field shown. signIn types a number and taps the register
 * button. One test expects a valid number to move the pager to page 3 and leave a positive
 * subscription id in ProfileCache. The other expects three bad numbers to show the username error
 * and to keep the pager on page 2.
 */
package com.valreto.nasim.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sibvas.hodhod.R;
import com.valreto.AppHost;
import com.valreto.nasim.platform.ProfileCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private IntroActivity intro;

    @Before
    public void openTheSignInPageFromTheStart() throws Exception {
        AppHost.server();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is expected to launch the intro, so the next started intent is opened as the
        // IntroActivity under test.
        intro = AppHost.open(AppHost.nextStarted());
        // swiping is off: each intro page's own button goes on
        for (int page = 0; page < 2; page++) {
            // A FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so
            // this finds page 0 and then page 1.
            Fragment shown = intro.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + page);
            AppHost.click(shown.getView(), intro.getString(R.string.next));
        }
        // The username field belongs to page 2, so its appearance marks the end of the two clicks.
        AppHost.waitFor(() -> intro.findViewById(R.id.usernameEt) != null);
        assertEquals(2, intro.getViewPager().getCurrentItem());
    }

    /**
     * performClick runs the click listener at once on this thread, so any local check of the
     * number has run when this returns.
     */
    private void signIn(String number) throws InterruptedException {
        ((EditText) intro.findViewById(R.id.usernameEt)).setText(number);
        intro.findViewById(R.id.registerBtn).performClick();
    }

    @Test
    public void signInOfANumberLeadsToTheSubscriptionRequest() throws Exception {
        signIn("09121234567");
        // the server's billing answers unpaid: the app asks for a subscription and its code
        assertTrue(AppHost.waitFor(() -> intro.getViewPager().getCurrentItem() == 3));
        assertTrue(ProfileCache.getInstance(intro).getSubscriptionIDS() > 0);
    }

    @Test
    public void anEmptyOrMalformedNumberIsRefused() throws Exception {
        // These are an empty string, five digits and seven digits, against the eleven-digit number
        // starting with 09 that the other test accepts.
        for (String number : new String[]{"", "12345", "0912123"}) {
            signIn(number);
            TextView error = intro.findViewById(R.id.usernameErrorTv);
            assertEquals(intro.getString(R.string.error_valid_username), error.getText().toString());
            assertEquals(View.VISIBLE, error.getVisibility());
        }
        // The condition never holds, so this only lets the timeout run out, giving a request sent
        // by mistake time to move the pager before it is checked.
        AppHost.waitFor(() -> false, 500);
        assertEquals(2, intro.getViewPager().getCurrentItem());
    }
}
