/*
 * Checks that ProfileCache keeps its data in storage rather than in the instance. Every read and
 * write uses a fresh ProfileCache on the same application context, so any value the second
 * instance sees must have been persisted by the first. The tests cover the signed-in user,
 * sign-out, and the time-limited MCI subscription status.
 */
package com.valreto.nasim.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.preference.PreferenceManager;

import com.valreto.nasim.platform.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileCacheTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void signedInUserIsReadBackByANewCache() {
        User user = new User();
        user.setId(42L);
        user.setTicket("t-1");
        user.setUsername("09120000000");
        user.setFullName("Ali");
        user.setMediaId(7);
        new ProfileCache(context).setUser(user);

        User read = new ProfileCache(context).getUser();
        assertEquals(Long.valueOf(42), read.getId());
        assertEquals("t-1", read.getTicket());
        assertEquals("Ali", read.getFullName());
        assertEquals(7, read.getMediaId());

        new ProfileCache(context).signOut();
        // Sign-out clears the stored user, so a new cache then returns null.
        assertNull(new ProfileCache(context).getUser());
    }

    @Test
    public void mciStatusHoldsForTwoMinutesOnly() {
        new ProfileCache(context).setMciSubscribeStatus(true);
        assertTrue(new ProfileCache(context).getMciSubscribeStatus());

        // Backdates the stored timestamp by 3 * 60 * 1000 = 180000 ms, past the two-minute window.
        // commit writes synchronously, so the next cache reads the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong("mciStatusTimeStamp", System.currentTimeMillis() - 3 * 60 * 1000).commit();
        assertFalse(new ProfileCache(context).getMciSubscribeStatus());
    }
}
