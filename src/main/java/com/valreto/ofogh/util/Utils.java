/*
 * Gathers the calendar side of the app in one process-wide instance. It covers date and clock text
 * with Persian digits, the day's events read from a raw JSON resource, prayer times for the stored
 * coordinates, the athan alarms set from them, and getters and setters over the default
 * SharedPreferences. The iranTime field picks the time zone for every Calendar it makes.
 * todayTimes caches the day's prayer times between calls to getNextOghatTime. loadApp reads the
 * time-zone choice again, reloads the events and reschedules the alarms.
 */
package com.valreto.ofogh.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.preference.PreferenceViewHolder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sibvas.hodhod.R;
import com.sibvas.persiancalender.calendar.AbstractDate;
import com.sibvas.persiancalender.calendar.CivilDate;
import com.sibvas.persiancalender.calendar.DateConverter;
import com.sibvas.persiancalender.calendar.IslamicDate;
import com.sibvas.persiancalender.calendar.PersianDate;
import com.sibvas.persiancalender.github.praytimes.Clock;
import com.sibvas.persiancalender.github.praytimes.PrayTimesCalculator;
import com.sibvas.persiancalender.github.praytimes.PrayTimesCalculator.PrayTime;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.platform.utility.player.UtilFunctions;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.TimeZone;

/**
 * The calendar and prayer-time engine: today's date in each calendar and its text, the stored
 * calendar and athan settings, the prayer times of the selected location, the day's events and the
 * athan alarms.
 */
public class Utils {

    /**
     * Action of the athan alarm intents, which BroadcastReceivers matches to start playback; the
     * intents are addressed to this app's package.
     */
    public static final String ACTION_ATHAN = "com.sibvas.hodhod.ATHAN";
    public static final String KEY_LOCATION = "Location", KEY_LATITUDE = "Latitude", KEY_LONGITUDE = "Longitude";
    private static final String KEY_METHOD = "PrayTimeMethod", KEY_ATHAN_ALARM = "AthanAlarm",
            KEY_ATHAN_GAP = "AthanGap", KEY_ATHAN_VOLUME = "AthanVolume", KEY_MOAZEN_URI = "MoazenUri",
            KEY_NOTIFY_DATE = "NotifyDate", KEY_IRAN_TIME = "IranTime", KEY_WIDGET_CLOCK = "WidgetClock",
            KEY_WIDGET_24 = "WidgetIn24", KEY_WIDGET_COLOR = "WidgetTextColor", KEY_ISLAMIC_OFFSET = "islamicOffset";
    /**
     * Indexed by digit value: '0' maps to index 0 and '9' to index 9.
     */
    private static final char[] PERSIAN_DIGITS = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};

    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static Utils instance;

    private final Context context;
    private final SharedPreferences prefs;
    /**
     * Mirror of the stored Iran-time choice; updatePrefIranTime and loadApp keep it in step with
     * the preference.
     */
    public boolean iranTime;
    /**
     * Empty until loadLanguageResource runs, so event titles come out empty until then.
     */
    private List<JSONObject> events = new ArrayList<>();
    /**
     * Today's prayer times; null until first needed, and cleared by updatePrefPrayTimeMethod so
     * the next getNextOghatTime recomputes with the new method.
     */
    private Map<PrayTime, Clock> todayTimes;

    private Utils(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        iranTime = getPrefIranTime();
    }

    public static Utils getInstance(Context context) {
        if (instance == null)
            instance = new Utils(context.getApplicationContext());
        return instance;
    }

    // ---- app start and language ----

    public void loadApp() {
        iranTime = getPrefIranTime();
        loadLanguageResource();
        loadAlarms();
    }

    /** The app is in Persian whatever the device's language. */
    public void changeAppLanguage(Context context) {
        Locale locale = new Locale("fa");
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /** Loads the events of the year from res/raw/events.json. */
    public void loadLanguageResource() {
        List<JSONObject> loaded = new ArrayList<>();
        try (InputStream in = context.getResources().openRawResource(R.raw.events);
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            JSONArray array = new JSONArray(scanner.hasNext() ? scanner.next() : "[]");
            for (int i = 0; i < array.length(); i++)
                loaded.add(array.getJSONObject(i));
        } catch (Exception e) {
            Utility.report(e);
        }
        // Assigned after the try, so a failed read keeps only the events parsed before the error.
        events = loaded;
    }

    // ---- dates and their text ----

    public Calendar makeCalendarFromDate(Date date) {
        // With iranTime on, dates and hours follow the Tehran zone whatever the device zone, so
        // the date and prayer times match Iran.
        Calendar calendar = Calendar.getInstance(iranTime ? TimeZone.getTimeZone("Asia/Tehran") : TimeZone.getDefault());
        calendar.setTime(date);
        return calendar;
    }

    public PersianDate getToday() {
        return DateConverter.civilToPersian(new CivilDate(makeCalendarFromDate(new Date())));
    }

    /** 0 Saturday ... 6 Friday. */
    public int getPersianDayNum() {
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so % 7 makes Saturday 0, Sunday 1 and
        // Friday 6.
        return makeCalendarFromDate(new Date()).get(Calendar.DAY_OF_WEEK) % 7;
    }

    public String formatNumber(int number) {
        return formatNumber(String.valueOf(number));
    }

    public String formatNumber(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray())
            out.append(c >= '0' && c <= '9' ? PERSIAN_DIGITS[c - '0'] : c);
        return out.toString();
    }

    /** The platform joins Persian letters itself, so the text needs no reshaping. */
    public String shape(String text) {
        return text;
    }

    public String getMonthName(AbstractDate date) {
        int names = date instanceof PersianDate ? R.array.persianMonths
                : date instanceof IslamicDate ? R.array.islamicMonths : R.array.gregorianMonths;
        // Months are numbered from 1, so month 1 reads index 0 of the name array chosen by the
        // date's calendar.
        return context.getResources().getStringArray(names)[date.getMonth() - 1];
    }

    public String getWeekDayName(CivilDate date) {
        return context.getResources().getStringArray(R.array.weekDays)[date.getDayOfWeek() % 7];
    }

    public String dateToString(AbstractDate date) {
        return formatNumber(date.getDayOfMonth()) + " " + getMonthName(date) + " " + formatNumber(date.getYear());
    }

    public String getPersianFormattedClock(Calendar calendar) {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String suffix = "";
        // In 12-hour mode 0 becomes 12 am, 12 stays 12 pm and 13 becomes 1 pm, so 13:05 shows as
        // 1:05 with the pm label.
        if (!getPrefClock24Widget()) {
            suffix = " " + context.getString(hour < 12 ? R.string.am : R.string.pm);
            hour = hour % 12 == 0 ? 12 : hour % 12;
        }
        return formatNumber(String.format(Locale.US, "%d:%02d", hour, calendar.get(Calendar.MINUTE))) + suffix;
    }

    public int getDayIconResource(int day) {
        // Looks up a drawable named "day" plus the number, e.g. day 7 finds day7; getIdentifier
        // returns 0 when no such drawable exists.
        return context.getResources().getIdentifier("day" + day, "drawable", context.getPackageName());
    }

    /** The titles of the day's events, or of its holidays only, joined by a comma. */
    public String getEventsTitle(PersianDate day, boolean holidayOnly) {
        List<String> titles = new ArrayList<>();
        for (JSONObject event : events) {
            // Only month and day are compared, so each event recurs every year; a missing field
            // reads as 0 or false.
            if (event.optInt("month") == day.getMonth() && event.optInt("day") == day.getDayOfMonth()
                    && (!holidayOnly || event.optBoolean("holiday")))
                titles.add(event.optString("title"));
        }
        // The separator is the Arabic comma followed by a space.
        return TextUtils.join("\u060C ", titles);
    }

    // ---- prayer times ----

    /**
     * The time left until the next prayer time of today at the selected location, such as
     * "۲:۱۵ تا اذان ظهر"; null when no location is set or the day's times are over.
     */
    public String getNextOghatTime(Clock now, boolean dateChanged) {
        // Recomputes on a date change or when nothing is cached; otherwise the cached times are
        // reused, so the caller must flag a new day.
        if (dateChanged || todayTimes == null)
            todayTimes = getPrayTimes(makeCalendarFromDate(new Date()));
        if (todayTimes == null)
            return null;
        String[] keys = context.getResources().getStringArray(R.array.prayerTimeKeys);
        String[] names = context.getResources().getStringArray(R.array.prayerTimeNames);
        for (int i = 0; i < keys.length; i++) {
            // Minutes from now to that prayer; the first key in array order with a positive gap is
            // the next prayer, e.g. 135 minutes shows as 2:15, and a prayer at the current minute
            // gives 0 and is passed over.
            int left = todayTimes.get(PrayTime.valueOf(keys[i])).toMinutes() - now.toMinutes();
            if (left > 0)
                return formatNumber(String.format(Locale.US, "%d:%02d", left / 60, left % 60)) + " "
                        + context.getString(R.string.left_to) + " " + names[i];
        }
        return null;
    }

    /** The prayer times of the calendar's day at the selected location, or null without one. */
    public Map<PrayTime, Clock> getPrayTimes(Calendar day) {
        String latitude = prefs.getString(KEY_LATITUDE, ""), longitude = prefs.getString(KEY_LONGITUDE, "");
        // Without stored coordinates there is nothing to compute, and callers get null.
        if (latitude.isEmpty() || longitude.isEmpty())
            return null;
        // The zone's offset in hours at that instant, daylight saving included, e.g. 12600000 ms
        // gives 3.5.
        double zone = day.getTimeZone().getOffset(day.getTimeInMillis()) / 3600000.0;
        // Calendar months start at 0, so one is added for the calculator.
        return PrayTimesCalculator.calculate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                day.get(Calendar.DAY_OF_MONTH), Double.parseDouble(latitude), Double.parseDouble(longitude), zone,
                PrayTimesCalculator.CalculationMethod.valueOf(getPrefPrayTimeMethod()));
    }

    // ---- athan alarms ----

    /** Schedules today's athan of each chosen prayer still to come, the chosen gap before it. */
    public void loadAlarms() {
        // Cancelling first clears alarms of prayers no longer chosen before today's are set again.
        cancelAlarms();
        Calendar now = makeCalendarFromDate(new Date());
        Map<PrayTime, Clock> times = getPrayTimes(now);
        if (times == null)
            return;
        // read as the gap dialog checks it: Persian digits too
        int gap = Integer.parseInt(getAthanGap());
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (String prayer : commaSeparatedToSet(getAthanAlarm())) {
            Clock clock = times.get(PrayTime.valueOf(prayer));
            // The clone keeps today's date and the same time zone; only its clock fields are set.
            Calendar alarm = (Calendar) now.clone();
            alarm.set(Calendar.HOUR_OF_DAY, clock.getHour());
            alarm.set(Calendar.MINUTE, clock.getMinute());
            alarm.set(Calendar.SECOND, 0);
            alarm.set(Calendar.MILLISECOND, 0);
            // The gap, in minutes, moves the alarm earlier: a 12:10 prayer with gap 5 rings at
            // 12:05.
            alarm.add(Calendar.MINUTE, -gap);
            // Times already past are skipped and only today's times are set, so a call late in the
            // day may schedule nothing.
            if (alarm.after(now))
                alarmManager.set(AlarmManager.RTC_WAKEUP, alarm.getTimeInMillis(), athanIntent(prayer));
        }
    }

    public void cancelAlarms() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Every prayer is cancelled, chosen or not, since cancel needs a matching PendingIntent.
        for (PrayTime prayer : PrayTime.values())
            alarmManager.cancel(athanIntent(prayer.name()));
    }

    private PendingIntent athanIntent(String prayer) {
        Intent intent = new Intent(ACTION_ATHAN).setPackage(context.getPackageName()).putExtra("prayer", prayer);
        // The prayer's ordinal is the request code, so each prayer has its own PendingIntent and a
        // new schedule for it replaces the old one; extras do not count when intents are matched.
        return PendingIntent.getBroadcast(context, PrayTime.valueOf(prayer).ordinal(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public Uri getAthanUri() {
        String moazen = getStringMoazenUri();
        // An empty stored uri falls back to the system's default alarm sound.
        return TextUtils.isEmpty(moazen) ? Settings.System.DEFAULT_ALARM_ALERT_URI : Uri.parse(moazen);
    }

    // ---- settings ----

    public String getAthanAlarm() {
        // Comma-separated PrayTime names of the prayers that get an athan; empty means none.
        return prefs.getString(KEY_ATHAN_ALARM, "");
    }

    public void updateAthanAlarm(String prayers) {
        prefs.edit().putString(KEY_ATHAN_ALARM, prayers).apply();
    }

    public String getAthanGap() {
        // Kept as text, "0" by default, and parsed to minutes in loadAlarms.
        return prefs.getString(KEY_ATHAN_GAP, "0");
    }

    public void updateAthanGap(String gap) {
        prefs.edit().putString(KEY_ATHAN_GAP, gap).apply();
    }

    /**
     * Used as the alarm stream's volume index by playAthan; 1 when nothing is stored.
     */
    public int getAthanVolume() {
        return prefs.getInt(KEY_ATHAN_VOLUME, 1);
    }

    public void updateAthanVolume(int volume) {
        prefs.edit().putInt(KEY_ATHAN_VOLUME, volume).apply();
    }

    public String getStringMoazenUri() {
        return prefs.getString(KEY_MOAZEN_URI, "");
    }

    public void setMoazenUri(String uri) {
        prefs.edit().putString(KEY_MOAZEN_URI, uri).apply();
    }

    public String getPrefPrayTimeMethod() {
        // Defaults to the Tehran method; the stored text must name a CalculationMethod constant,
        // since getPrayTimes passes it to valueOf.
        return prefs.getString(KEY_METHOD, PrayTimesCalculator.CalculationMethod.Tehran.name());
    }

    public void updatePrefPrayTimeMethod(String method) {
        prefs.edit().putString(KEY_METHOD, method).apply();
        todayTimes = null;
    }

    public String getPrefSelectedLocation() {
        return prefs.getString(KEY_LOCATION, "");
    }

    public boolean getPrefNotifyDate() {
        return prefs.getBoolean(KEY_NOTIFY_DATE, true);
    }

    public void updatePrefNotifyDate(boolean value) {
        prefs.edit().putBoolean(KEY_NOTIFY_DATE, value).apply();
    }

    public boolean isNotifyDate() {
        return getPrefNotifyDate();
    }

    public boolean getPrefIranTime() {
        return prefs.getBoolean(KEY_IRAN_TIME, false);
    }

    public void updatePrefIranTime(boolean value) {
        prefs.edit().putBoolean(KEY_IRAN_TIME, value).apply();
        // The field changes at once, so the next Calendar follows the new zone without a reload.
        iranTime = value;
    }

    public boolean getPrefClockOnWidget() {
        return prefs.getBoolean(KEY_WIDGET_CLOCK, true);
    }

    public void updatePrefClockOnWidget(boolean value) {
        prefs.edit().putBoolean(KEY_WIDGET_CLOCK, value).apply();
    }

    public boolean isWidgetClock() {
        return getPrefClockOnWidget();
    }

    public boolean getPrefClock24Widget() {
        return prefs.getBoolean(KEY_WIDGET_24, true);
    }

    public void updatePrefClock24Widget(boolean value) {
        prefs.edit().putBoolean(KEY_WIDGET_24, value).apply();
    }

    public String getPrefSelectedWidgetTextColor() {
        return prefs.getString(KEY_WIDGET_COLOR, "#ffffffff");
    }

    public void updatePrefSelectedWidgetTextColor(String color) {
        prefs.edit().putString(KEY_WIDGET_COLOR, color).apply();
    }

    public String getSelectedWidgetTextColor() {
        return getPrefSelectedWidgetTextColor();
    }

    public String getPrefIsIslamicOffset() {
        return prefs.getString(KEY_ISLAMIC_OFFSET, "0");
    }

    public void updatePrefIsIslamicOffeset(String offset) {
        prefs.edit().putString(KEY_ISLAMIC_OFFSET, offset).apply();
    }

    public int getIslamicOffset() {
        // Parses the stored text; the default "0" means no offset.
        return Integer.parseInt(getPrefIsIslamicOffset());
    }

    // ---- helpers of the settings screens ----

    public Set<String> commaSeparatedToSet(String text) {
        Set<String> set = new LinkedHashSet<>();
        // Blank and repeated items are dropped and order kept: "A, ,B,A" gives A then B, and an
        // empty string gives an empty set.
        for (String item : text.split(","))
            if (!item.trim().isEmpty()) set.add(item.trim());
        return set;
    }

    public String setToCommaSeparated(Set<String> set) {
        return TextUtils.join(",", set);
    }

    /** Right-to-left rows in the app's font. */
    public void setFontAndShape(PreferenceViewHolder holder) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/iransans.ttf");
        for (int id : Arrays.asList(android.R.id.title, android.R.id.summary)) {
            View view = holder.findViewById(id);
            if (view instanceof TextView) {
                ((TextView) view).setTypeface(typeface);
                ((TextView) view).setText(shape(String.valueOf(((TextView) view).getText())));
            }
        }
        holder.itemView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    public boolean isServiceRunning(Class<?> serviceClass) {
        return UtilFunctions.isServiceRunning(serviceClass.getName(), context);
    }
}
