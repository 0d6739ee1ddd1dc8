/*
 * A Gregorian date whose weekday is worked out from its Julian day number.
 */
package com.sibvas.persiancalender.calendar;

import java.util.Calendar;

/**
 * A Gregorian date.
 */
public class CivilDate extends AbstractDate {

    public CivilDate(int year, int month, int dayOfMonth) {
        super(year, month, dayOfMonth);
    }

    public CivilDate(Calendar calendar) {
        this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 1 Sunday ... 7 Saturday, as Calendar.DAY_OF_WEEK counts.
     */
    public int getDayOfWeek() {
        // floorMod keeps the result in 0..6 for any day number. For example, 2451545 gives
        // (2451546 mod 7) + 1 = 6 + 1 = 7.
        return (int) Math.floorMod(DateConverter.civilToJdn(this) + 1, 7L) + 1;
    }
}
