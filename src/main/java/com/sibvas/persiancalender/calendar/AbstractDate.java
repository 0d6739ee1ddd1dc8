package com.sibvas.persiancalender.calendar;

/**
 * A day of one calendar as year, month (from 1) and day of month. Dates of the same calendar are
 * equal when the three are.
 */
public abstract class AbstractDate {

    private final int year;
    private final int month;
    private final int dayOfMonth;

    protected AbstractDate(int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AbstractDate other = (AbstractDate) o;
        return year == other.year && month == other.month && dayOfMonth == other.dayOfMonth;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + dayOfMonth;
    }
}
