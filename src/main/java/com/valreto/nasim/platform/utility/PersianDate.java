/*
 * Converts a Joda date and time to Persian calendar text once, at construction, and keeps the date
 * and the clock time as two fixed strings; getShamsiDateTime joins them with a space and toString
 * gives the date alone.
 */
package com.valreto.nasim.platform.utility;

import com.sibvas.persiancalender.calendar.CivilDate;
import com.sibvas.persiancalender.calendar.DateConverter;

import org.joda.time.LocalDateTime;

import java.util.Locale;

/**
 * A date and time shown in the Persian calendar, such as 1405/09/26 14:05.
 */
public class PersianDate {

    private final String date;
    private final String time;

    public PersianDate(LocalDateTime dateTime) {
        // Only the year, month and day go through the calendar converter; hours and minutes are
        // read straight from dateTime below.
        com.sibvas.persiancalender.calendar.PersianDate persian = DateConverter.civilToPersian(
                new CivilDate(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth()));
        // Locale.US keeps the digits Western whatever the device language, and month and day are
        // padded to two places, so month 9 reads "09".
        date = String.format(Locale.US, "%d/%02d/%02d", persian.getYear(), persian.getMonth(), persian.getDayOfMonth());
        time = String.format(Locale.US, "%02d:%02d", dateTime.getHourOfDay(), dateTime.getMinuteOfHour());
    }

    public String getShamsiDateTime() {
        return date + " " + time;
    }

    @Override
    public String toString() {
        return date;
    }
}
