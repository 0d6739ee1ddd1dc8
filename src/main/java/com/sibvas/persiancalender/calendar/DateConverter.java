package com.sibvas.persiancalender.calendar;

import android.icu.util.IslamicCalendar;
import android.icu.util.TimeZone;

/**
 * Converts between the Gregorian, Persian and Islamic calendars through the Julian day number.
 * The Persian calendar follows the 33-year arithmetic of its leap years between break years; the
 * Islamic one is the Umm al-Qura calendar, moved by a number of days that the user sets.
 */
public class DateConverter {

    private static final int[] PERSIAN_BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
            1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};

    public static PersianDate civilToPersian(CivilDate civil) {
        return jdnToPersian(civilToJdn(civil));
    }

    public static CivilDate persianToCivil(PersianDate persian) {
        return jdnToCivil(persianToJdn(persian));
    }

    public static IslamicDate civilToIslamic(CivilDate civil, int dayOffset) {
        IslamicCalendar calendar = islamicCalendar();
        calendar.setTimeInMillis(millis(civilToJdn(civil) + dayOffset));
        return new IslamicDate(calendar.get(IslamicCalendar.YEAR), calendar.get(IslamicCalendar.MONTH) + 1,
                calendar.get(IslamicCalendar.DAY_OF_MONTH));
    }

    public static CivilDate islamicToCivil(IslamicDate islamic, int dayOffset) {
        IslamicCalendar calendar = islamicCalendar();
        calendar.clear();
        calendar.set(islamic.getYear(), islamic.getMonth() - 1, islamic.getDayOfMonth(), 12, 0);
        long jdn = Math.floorDiv(calendar.getTimeInMillis(), 86400000L) + 2440588L;
        return jdnToCivil(jdn - dayOffset);
    }

    private static IslamicCalendar islamicCalendar() {
        IslamicCalendar calendar = new IslamicCalendar(TimeZone.GMT_ZONE);
        calendar.setCalculationType(IslamicCalendar.CalculationType.ISLAMIC_UMALQURA);
        return calendar;
    }

    /** Noon UTC of the Julian day. */
    private static long millis(long jdn) {
        return (jdn - 2440588L) * 86400000L + 43200000L;
    }

    static long civilToJdn(CivilDate date) {
        long y = date.getYear(), m = date.getMonth(), d = date.getDayOfMonth();
        long a = (14 - m) / 12;
        y = y + 4800 - a;
        m = m + 12 * a - 3;
        return d + (153 * m + 2) / 5 + 365 * y + Math.floorDiv(y, 4) - Math.floorDiv(y, 100) + Math.floorDiv(y, 400) - 32045;
    }

    static CivilDate jdnToCivil(long jdn) {
        long a = jdn + 32044;
        long b = (4 * a + 3) / 146097;
        long c = a - 146097 * b / 4;
        long d = (4 * c + 3) / 1461;
        long e = c - 1461 * d / 4;
        long m = (5 * e + 2) / 153;
        int day = (int) (e - (153 * m + 2) / 5 + 1);
        int month = (int) (m + 3 - 12 * (m / 10));
        int year = (int) (100 * b + d - 4800 + m / 10);
        return new CivilDate(year, month, day);
    }

    /**
     * For a Persian year: [0] the March day of Gregorian year + 621 on which it begins, and
     * [1] 0 when it is a leap year.
     */
    private static int[] persianYear(int year) {
        int leaps = -14, previous = PERSIAN_BREAKS[0], jump = 0;
        for (int i = 1; i < PERSIAN_BREAKS.length; i++) {
            jump = PERSIAN_BREAKS[i] - previous;
            if (year < PERSIAN_BREAKS[i]) break;
            leaps += jump / 33 * 8 + jump % 33 / 4;
            previous = PERSIAN_BREAKS[i];
        }
        int n = year - previous;
        leaps += n / 33 * 8 + (n % 33 + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4) leaps++;
        int gregorianYear = year + 621;
        int gregorianLeaps = gregorianYear / 4 - (gregorianYear / 100 + 1) * 3 / 4 - 150;
        int march = 20 + leaps - gregorianLeaps;
        if (jump - n < 6) n = n - jump + (jump + 4) / 33 * 33;
        int leap = ((n + 1) % 33 - 1) % 4;
        if (leap == -1) leap = 4;
        return new int[]{march, leap};
    }

    static long persianToJdn(PersianDate date) {
        int month = date.getMonth();
        long start = civilToJdn(new CivilDate(date.getYear() + 621, 3, persianYear(date.getYear())[0]));
        return start + (month <= 7 ? (month - 1) * 31 : 6 * 31 + (month - 7) * 30) + date.getDayOfMonth() - 1;
    }

    static PersianDate jdnToPersian(long jdn) {
        int year = jdnToCivil(jdn).getYear() - 621;
        int[] info = persianYear(year);
        long day = jdn - civilToJdn(new CivilDate(year + 621, 3, info[0]));
        if (day < 0) {
            year--;
            // the days since 1 Mehr of the year before, which was a leap year when this one is
            // the first after a leap year
            day += info[1] == 1 ? 180 : 179;
            return new PersianDate(year, 7 + (int) (day / 30), (int) (day % 30) + 1);
        }
        if (day < 186) return new PersianDate(year, 1 + (int) (day / 31), (int) (day % 31) + 1);
        day -= 186;
        return new PersianDate(year, 7 + (int) (day / 30), (int) (day % 30) + 1);
    }
}
