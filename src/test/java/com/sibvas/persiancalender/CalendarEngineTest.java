/*
 * Checks the calendar engine with known values. One test converts dates between the Gregorian,
 * Persian and Islamic calendars in both directions and checks a day-of-week number. The other
 * computes prayer times for Tehran and compares them with expected clock times within a few
 * minutes.
 */
package com.sibvas.persiancalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sibvas.persiancalender.calendar.CivilDate;
import com.sibvas.persiancalender.calendar.DateConverter;
import com.sibvas.persiancalender.calendar.IslamicDate;
import com.sibvas.persiancalender.calendar.PersianDate;
import com.sibvas.persiancalender.github.praytimes.Clock;
import com.sibvas.persiancalender.github.praytimes.PrayTimesCalculator;
import com.sibvas.persiancalender.github.praytimes.PrayTimesCalculator.PrayTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CalendarEngineTest {

    @Test
    public void gregorianDatesConvertToPersianAndIslamicAndBack() {
        // 1403/1/1 and the day before it, 1402/12/29, cover the Persian year boundary. Converting
        // 1403/1/1 back must give the same Gregorian day.
        CivilDate nowruz = new CivilDate(2024, 3, 20);
        assertEquals(new PersianDate(1403, 1, 1), DateConverter.civilToPersian(nowruz));
        assertEquals(new PersianDate(1402, 12, 29), DateConverter.civilToPersian(new CivilDate(2024, 3, 19)));
        assertEquals(new PersianDate(1405, 9, 26), DateConverter.civilToPersian(new CivilDate(2026, 12, 17)));
        // 1403 is a leap year: its Esfand has 30 days
        assertEquals(new CivilDate(2025, 3, 20), DateConverter.persianToCivil(new PersianDate(1403, 12, 30)));
        assertEquals(nowruz, DateConverter.persianToCivil(new PersianDate(1403, 1, 1)));

        CivilDate ramadan = new CivilDate(2024, 3, 11);
        // An offset of -1 moves the Islamic date one day earlier, from the first of month 9 back
        // to the 29th of month 8.
        assertEquals(new IslamicDate(1445, 9, 1), DateConverter.civilToIslamic(ramadan, 0));
        assertEquals(new IslamicDate(1445, 8, 29), DateConverter.civilToIslamic(ramadan, -1));
        assertEquals(ramadan, DateConverter.islamicToCivil(new IslamicDate(1445, 9, 1), 0));
        assertEquals(7 /* Saturday */, new CivilDate(2026, 12, 19).getDayOfWeek());
    }

    @Test
    public void prayerTimesOfTehranInDecember() {
        // The arguments are Tehran's latitude and longitude, a time zone of UTC+3.5 hours and the
        // Tehran calculation method.
        Map<PrayTime, Clock> times = PrayTimesCalculator.calculate(2026, 12, 17, 35.6892, 51.3890, 3.5,
                PrayTimesCalculator.CalculationMethod.Tehran);
        // Expected times are minutes after midnight: 11 * 60 + 59 is 11:59.
        assertNear(11 * 60 + 59, times.get(PrayTime.DHUHR));
        assertNear(7 * 60 + 4, times.get(PrayTime.SUNRISE));
        assertNear(16 * 60 + 53, times.get(PrayTime.SUNSET));
        // Only order and spacing are checked here: fajr more than 80 minutes before sunrise, and
        // maghrib more than 10 minutes after sunset.
        assertTrue(times.get(PrayTime.FAJR).toMinutes() < times.get(PrayTime.SUNRISE).toMinutes() - 80);
        assertTrue(times.get(PrayTime.MAGHRIB).toMinutes() > times.get(PrayTime.SUNSET).toMinutes() + 10);
    }

    /**
     * Passes when the difference is at most 4 minutes. The failure message does not pad minutes,
     * so 7:04 prints as 7:4.
     */
    private static void assertNear(int expectedMinutes, Clock actual) {
        assertTrue("expected about " + expectedMinutes / 60 + ":" + expectedMinutes % 60 + " but was "
                + actual.getHour() + ":" + actual.getMinute(), Math.abs(actual.toMinutes() - expectedMinutes) <= 4);
    }
}
