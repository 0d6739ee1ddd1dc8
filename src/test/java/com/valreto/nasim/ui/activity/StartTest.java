/*
 * Checks the start of the app. SplashActivity must launch IntroActivity, and by then AppCache must
 * hold a non-empty category list under key 1 and StoreCache a non-empty list of product
 * categories. The intro's texts are printed to standard error for a person to read, and nothing is
 * asserted on them.
 */
package com.valreto.nasim.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.valreto.AppHost;
import com.valreto.nasim.platform.AppCache;
import com.valreto.nasim.platform.StoreCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startReachesTheIntroWithTheCachesFilled() throws Exception {
        AppHost.server();
        Robolectric.buildActivity(SplashActivity.class).setup();

        Intent next = AppHost.nextStarted();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppCache.getInstance().getDCategoryMap().get(1).isEmpty());
        assertFalse(StoreCache.getInstance().getProductCategory().isEmpty());
        System.err.println("SCREEN:\n" + AppHost.texts(AppHost.open(next)));
    }
}
