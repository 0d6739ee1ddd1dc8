/*
 * Unit tests of the Utils singleton. @Before clears its static instance and gets a new one bound
 * to the test's application. setLocation writes a place name, latitude and longitude into the
 * default shared preferences under the keys Utils defines. The prayer test expects no times before
 * a place is stored, then compares times for Mashhad and Tehran and checks a change of calculation
 * method. The other test checks date text, event titles and the Islamic offset preference.
 */
package com.valreto.ofogh.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.sibvas.persiancalender.calendar.PersianDate;
import com.sibvas.persiancalender.github.praytimes.Clock;
import com.sibvas.persiancalender.github.praytimes.PrayTimesCalculator.PrayTime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private Utils utils;

    @Before
    public void freshEngine() {
        ReflectionHelpers.setStaticField(Utils.class, "instance", null);
        utils = Utils.getInstance(context);
    }

    private void setLocation(String name, String latitude, String longitude) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Utils.KEY_LOCATION, name)
                .putString(Utils.KEY_LATITUDE, latitude).putString(Utils.KEY_LONGITUDE, longitude).commit();
    }

    @Test
    public void prayerTimesFollowTheSelectedPlaceAndMethod() {
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran"));
        day.set(2026, Calendar.JUNE, 21, 10, 0);
        // No location is stored yet, so neither the day's times nor a next time are expected.
        assertNull(utils.getPrayTimes(day));
        assertNull(utils.getNextOghatTime(new Clock(0, 1), true));

        setLocation("مشهد", "36.2972", "59.6067");
        Map<PrayTime, Clock> mashhad = utils.getPrayTimes(day);
        // dhuhr at Mashhad in late June (Iran keeps no summer time): about 11:33
        assertTrue(Math.abs(mashhad.get(PrayTime.DHUHR).toMinutes() - (11 * 60 + 33)) <= 3);
        // Kept to compare with the fajr time under the MWL method below.
        int fajr = mashhad.get(PrayTime.FAJR).toMinutes();
        utils.updatePrefPrayTimeMethod("MWL");
        // MWL puts fajr at 18 degrees, earlier than Tehran's 17.7
        assertTrue(utils.getPrayTimes(day).get(PrayTime.FAJR).toMinutes() < fajr);

        setLocation("تهران", "35.6892", "51.3890");
        // Tehran lies about 8.22 degrees of longitude west of Mashhad (59.6067 - 51.3890). At 4
        // minutes a degree that is about 33 minutes, so noon is expected more than 25 minutes
        // later.
        assertTrue(utils.getPrayTimes(day).get(PrayTime.DHUHR).toMinutes() > mashhad.get(PrayTime.DHUHR).toMinutes() + 25);
        String next = utils.getNextOghatTime(new Clock(0, 1), true);
        // From 00:01 the next time is expected to be the dawn call, whose name ends the returned
        // string.
        assertTrue(next, next.endsWith("اذان صبح"));
        // With the flag false, no next time is expected after 23:59.
        assertNull(utils.getNextOghatTime(new Clock(23, 59), false));
    }

    @Test
    public void datesTextsAndEvents() {
        // Loads the texts that the event titles come from, which the event assertions below rely
        // on.
        utils.loadLanguageResource();
        assertEquals("۱۲ فروردین ۱۴۰۵", utils.dateToString(new PersianDate(1405, 1, 12)));
        assertEquals("روز جمهوری اسلامی", utils.getEventsTitle(new PersianDate(1405, 1, 12), true));
        assertEquals("", utils.getEventsTitle(new PersianDate(1405, 9, 30), true));
        // The same day gives an event only when the second argument is false, so that flag chooses
        // which set of events is searched.
        assertEquals("شب یلدا", utils.getEventsTitle(new PersianDate(1405, 9, 30), false));
        utils.updatePrefIsIslamicOffeset("-1");
        // The offset is stored as the string "-1" and read back as the int -1.
        assertEquals(-1, utils.getIslamicOffset());
    }
}
