package com.sibvas.persiancalender.calendar;

/**
 * A date of the Islamic (lunar hijri) calendar.
 */
public class IslamicDate extends AbstractDate {

    public IslamicDate(int year, int month, int dayOfMonth) {
        super(year, month, dayOfMonth);
    }
}
