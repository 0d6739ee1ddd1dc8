package com.sibvas.persiancalender.github.praytimes;

import java.util.EnumMap;
import java.util.Map;

/**
 * Computes the prayer times of a day for a place from the sun's position: the declination and the
 * equation of time of the day, the hour angle at which the sun reaches each time's depression
 * angle, and the shadow length for asr.
 */
public class PrayTimesCalculator {

    public enum PrayTime {IMSAK, FAJR, SUNRISE, DHUHR, ASR, SUNSET, MAGHRIB, ISHA, MIDNIGHT}

    /**
     * A calculation method: the sun's depression for fajr, for maghrib (0 means at sunset) and for
     * isha, the shadow factor of asr, and whether midnight lies between sunset and fajr (rather
     * than sunset and sunrise).
     */
    public enum CalculationMethod {
        Tehran(17.7, 4.5, 14, 1, true),
        Jafari(16, 4, 14, 1, true),
        MWL(18, 0, 17, 1, false),
        ISNA(15, 0, 15, 1, false),
        Egypt(19.5, 0, 17.5, 1, false),
        Makkah(18.5, 0, 18.5, 1, false),
        Karachi(18, 0, 18, 1, false);

        final double fajr, maghrib, isha, asrFactor;
        final boolean midnightToFajr;

        CalculationMethod(double fajr, double maghrib, double isha, double asrFactor, boolean midnightToFajr) {
            this.fajr = fajr;
            this.maghrib = maghrib;
            this.isha = isha;
            this.asrFactor = asrFactor;
            this.midnightToFajr = midnightToFajr;
        }
    }

    /**
     * The times of the given Gregorian day in local hours, at the given latitude and longitude
     * (degrees, east positive) and time zone (hours from UTC).
     */
    public static Map<PrayTime, Clock> calculate(int year, int month, int day, double latitude, double longitude,
                                                 double timeZone, CalculationMethod method) {
        double jd = julianDay(year, month, day) - longitude / 360;
        double noon = midDay(jd + 0.5) - longitude / 15 + timeZone;
        double declination = sunDeclination(jd + 0.5);
        double sunrise = noon - hourAngle(0.833, latitude, declination);
        double sunset = noon + hourAngle(0.833, latitude, declination);
        double fajr = noon - hourAngle(method.fajr, latitude, declination);
        double isha = noon + hourAngle(method.isha, latitude, declination);
        double maghrib = method.maghrib > 0 ? noon + hourAngle(method.maghrib, latitude, declination) : sunset;
        double asrAngle = -Math.toDegrees(Math.atan(1 / (method.asrFactor + Math.tan(Math.toRadians(Math.abs(latitude - declination))))));
        double asr = noon + hourAngle(asrAngle, latitude, declination);
        double night = method.midnightToFajr ? fajr + 24 - sunset : sunrise + 24 - sunset;

        Map<PrayTime, Clock> times = new EnumMap<>(PrayTime.class);
        times.put(PrayTime.IMSAK, Clock.fromHours(fajr - 10 / 60.0));
        times.put(PrayTime.FAJR, Clock.fromHours(fajr));
        times.put(PrayTime.SUNRISE, Clock.fromHours(sunrise));
        times.put(PrayTime.DHUHR, Clock.fromHours(noon));
        times.put(PrayTime.ASR, Clock.fromHours(asr));
        times.put(PrayTime.SUNSET, Clock.fromHours(sunset));
        times.put(PrayTime.MAGHRIB, Clock.fromHours(maghrib));
        times.put(PrayTime.ISHA, Clock.fromHours(isha));
        times.put(PrayTime.MIDNIGHT, Clock.fromHours(sunset + night / 2));
        return times;
    }

    private static double julianDay(int year, int month, int day) {
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        double a = Math.floor(year / 100.0);
        double b = 2 - a + Math.floor(a / 4);
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
    }

    /** [0] the declination in degrees, [1] the equation of time in hours, of the moment jd. */
    private static double[] sunPosition(double jd) {
        double d = jd - 2451545.0;
        double g = Math.toRadians(fix(357.529 + 0.98560028 * d, 360));
        double q = fix(280.459 + 0.98564736 * d, 360);
        double l = Math.toRadians(fix(q + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g), 360));
        double e = Math.toRadians(23.439 - 0.00000036 * d);
        double ra = fix(Math.toDegrees(Math.atan2(Math.cos(e) * Math.sin(l), Math.cos(l))) / 15, 24);
        double declination = Math.toDegrees(Math.asin(Math.sin(e) * Math.sin(l)));
        double equationOfTime = q / 15 - ra;
        return new double[]{declination, equationOfTime};
    }

    private static double sunDeclination(double jd) {
        return sunPosition(jd)[0];
    }

    private static double midDay(double jd) {
        return fix(12 - sunPosition(jd)[1], 24);
    }

    /** Hours from noon until the sun is the given angle below the horizon. */
    private static double hourAngle(double angle, double latitude, double declination) {
        double lat = Math.toRadians(latitude), dec = Math.toRadians(declination);
        double cos = (-Math.sin(Math.toRadians(angle)) - Math.sin(dec) * Math.sin(lat)) / (Math.cos(dec) * Math.cos(lat));
        return Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cos)))) / 15;
    }

    private static double fix(double value, double range) {
        double fixed = value - range * Math.floor(value / range);
        return fixed < 0 ? fixed + range : fixed;
    }
}
