package com.sibvas.persiancalender.github.praytimes;

/**
 * A time of day in hours and minutes.
 */
public class Clock {

    private final int hour;
    private final int minute;

    public Clock(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    /** A time of day in hours, such as 12.5 for 12:30, rounded to the minute. */
    public static Clock fromHours(double hours) {
        int minutes = (int) Math.round(hours * 60);
        minutes = Math.floorMod(minutes, 24 * 60);
        return new Clock(minutes / 60, minutes % 60);
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int toMinutes() {
        return hour * 60 + minute;
    }
}
