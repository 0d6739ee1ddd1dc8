/*
 * Redraws three home-screen widgets, the ongoing status-bar notification and the DashClock
 * extension data from the current date and time. update builds everything in one pass: dates, two
 * click intents, the 1x1, 4x1 and 2x2 widgets, then the notification and extension data. The
 * notification path needs a running ApplicationService. It counts unread entries on a new thread,
 * and continueMessageProgress then draws its text lines as bitmaps and calls startForeground.
 * State kept between calls is the singleton, the first-run flag, the last date whose alarms were
 * loaded and the last extension data.
 */
package com.valreto.ofogh.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.google.android.apps.dashclock.api.ExtensionData;
import com.valreto.nasim.platform.utility.Util;
import com.valreto.nasim.ui.Application;
import com.valreto.nasim.ui.activity.SplashActivity;
import com.valreto.ofogh.Widget1x1;
import com.valreto.ofogh.Widget2x2;
import com.valreto.ofogh.Widget4x1;
import com.valreto.ofogh.service.ApplicationService;
import com.sibvas.hodhod.R;
import com.sibvas.persiancalender.calendar.CivilDate;
import com.sibvas.persiancalender.calendar.DateConverter;
import com.sibvas.persiancalender.calendar.IslamicDate;
import com.sibvas.persiancalender.calendar.PersianDate;
import com.sibvas.persiancalender.github.praytimes.Clock;

import java.util.Calendar;
import java.util.Date;

public class UpdateUtils {
    /**
     * Static, re-read from resources on every update and used by continueMessageProgress for
     * startForeground; zero until update has run once.
     */
    private static int NOTIFICATION_ID;
    /**
     * Cleared after the first update so language resources are loaded once per instance.
     */
    boolean firstTime = true;
    private Context context;
    /**
     * Replaced at the end of each update; getExtensionData returns null before the first one.
     */
    private ExtensionData mExtensionData;
    private static UpdateUtils myInstance;
    /**
     * Last date whose alarms were loaded; null until the first update.
     */
    private PersianDate pastDate;

    private UpdateUtils(Context context) {
        this.context = context;
    }

    /**
     * Lazy singleton without synchronization. The context from the first call is kept for the life
     * of the instance and later contexts are ignored.
     */
    public static UpdateUtils getInstance(Context context) {
        if (UpdateUtils.myInstance == null) {
            UpdateUtils.myInstance = new UpdateUtils(context);
        }
        return UpdateUtils.myInstance;
    }

    /**
     * forceMode reloads alarms even when the date has not changed since the previous call, as
     * ApplicationService does on every start command.
     */
    public void update(boolean forceMode) {
        Log.d("UpdateUtils", "update");
        Utils utils = Utils.getInstance(context);
        utils.changeAppLanguage(context);

        // Assigned before showNotification starts its thread, so continueMessageProgress posts
        // under this id.
        NOTIFICATION_ID = context.getResources().getInteger(R.integer.notification_id);

        if (firstTime) {
            utils.loadLanguageResource();
            firstTime = false;
        }

        Calendar now = utils.makeCalendarFromDate(new Date());
        CivilDate gDateNow = new CivilDate(now);
        PersianDate today = utils.getToday();

        Intent calIntent = new Intent(context, SplashActivity.class);
        Intent notifIntent = new Intent(context, SplashActivity.class);

        calIntent.putExtra("ACTION_TYPE", "CALENDER");
        // The two PendingIntents use request codes 2 and 1 because intents differing only in
        // extras would otherwise match the same PendingIntent. FLAG_UPDATE_CURRENT then overwrote
        // the other's ACTION_TYPE.
        PendingIntent calendar_date = PendingIntent.getActivity(context, 2, calIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        notifIntent.putExtra("ACTION_TYPE", "NOTIFICATION");
        PendingIntent notifications = PendingIntent.getActivity(context, 1, notifIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        RemoteViews views1 = new RemoteViews("com.sibvas.hodhod", R.layout.widget1x1);
        RemoteViews views2 = new RemoteViews("com.sibvas.hodhod", R.layout.widget4x1);
        RemoteViews views3 = new RemoteViews("com.sibvas.hodhod", R.layout.widget2x2);


        // Color.parseColor throws IllegalArgumentException if the saved color string cannot be
        // parsed, which stops the whole update.
        int widgetColor = Color.parseColor(utils.getSelectedWidgetTextColor());

        // Set widget 1x1 View
        views1.setTextColor(R.id.textPlaceholder1_1x1, widgetColor);
        views1.setTextColor(R.id.textPlaceholder2_1x1, widgetColor);
        views1.setTextViewText(R.id.textPlaceholder1_1x1, utils.formatNumber(today.getDayOfMonth()));
        views1.setTextViewText(R.id.textPlaceholder2_1x1, utils.shape(utils.getMonthName(today)));
        views1.setOnClickPendingIntent(R.id.widget_layout1x1, calendar_date);
        appWidgetManager.updateAppWidget(new ComponentName(context, Widget1x1.class), views1);


        // Set widget 4x1 View
        views2.setTextColor(R.id.textPlaceholder1_4x1, widgetColor);
        views2.setTextColor(R.id.textPlaceholder2_4x1, widgetColor);
        views2.setTextColor(R.id.textPlaceholder3_4x1, widgetColor);

        // Default 4x1 layout puts the weekday on the first line and both dates on the second,
        // joined by an Arabic comma (U+060C) and a space.
        String time = utils.getWeekDayName(gDateNow);
        String date = utils.dateToString(today) + '\u060C' + " " + utils.dateToString(gDateNow);

        String iranTimeString = utils.getPersianFormattedClock(now);
        String iranTimeTitle = "";


        // In clock mode the first line becomes the clock and the weekday moves to the start of the
        // date line. The third line shows the Iran-time label only when utils.iranTime is set,
        // otherwise it stays empty.
        if (utils.isWidgetClock()) {
            time = iranTimeString;
            date = utils.getWeekDayName(gDateNow) + " " + utils.dateToString(today) + '\u060C' + " " + utils.dateToString(gDateNow);
            if (utils.iranTime) iranTimeTitle = "(" + context.getString(R.string.iran_time) + ")";

        }
        views2.setTextViewText(R.id.textPlaceholder1_4x1, utils.shape(time));
        views2.setTextViewText(R.id.textPlaceholder2_4x1, utils.shape(date));
        views2.setTextViewText(R.id.textPlaceholder3_4x1, utils.shape(iranTimeTitle));

        views2.setOnClickPendingIntent(R.id.widget_layout4x1, calendar_date);
        appWidgetManager.updateAppWidget(new ComponentName(context, Widget4x1.class), views2);

        // Set widget 2x2 View
        views3.setTextColor(R.id.time_2x2, widgetColor);
        views3.setTextColor(R.id.date_2x2, widgetColor);
        views3.setTextColor(R.id.event_2x2, widgetColor);
        views3.setTextColor(R.id.owghat_2x2, widgetColor);

        // The 2x2 widget follows the same swap as the 4x1 but shows only the Persian date, without
        // the civil date.
        String timeNoIran = utils.getWeekDayName(gDateNow);
        String dateNoIran = utils.dateToString(today);
        String iranWTime = utils.getPersianFormattedClock(now);
        String iranWDate = utils.getWeekDayName(gDateNow) + " " + utils.dateToString(today);
        if (utils.isWidgetClock()) {
            timeNoIran = iranWTime;
            dateNoIran = iranWDate;
        }
        // Only hour and minute are passed, so the next-time text is worked out at minute
        // precision.
        Clock clock = new Clock(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        String remainedTime = null;
        // Alarms are reloaded only on the first run, on a day change, or when forced.
        if (pastDate == null || !pastDate.equals(today) || forceMode) {
            Log.d("UpdateUtils", "change date");
            pastDate = today;
            utils.loadAlarms();
            // The second argument is true only on the call that has just reloaded alarms.
            remainedTime = utils.getNextOghatTime(clock, true);
        } else
            remainedTime = utils.getNextOghatTime(clock, false);

        // views3 is new on every update and replaces the whole widget, so holiday and event are
        // set each time.
        String holiday = utils.getEventsTitle(today, true);
        if (!TextUtils.isEmpty(holiday)) {
            views3.setTextViewText(R.id.holiday_2x2, utils.shape(holiday));
            views3.setViewVisibility(R.id.holiday_2x2, View.VISIBLE);
        } else views3.setViewVisibility(R.id.holiday_2x2, View.GONE);

        String event = utils.getEventsTitle(today, false);
        if (!TextUtils.isEmpty(event)) {
            views3.setTextViewText(R.id.event_2x2, utils.shape(event));
            views3.setViewVisibility(R.id.event_2x2, View.VISIBLE);
        } else views3.setViewVisibility(R.id.event_2x2, View.GONE);

        // A null next-time string hides the line instead of showing empty text.
        if (remainedTime != null) {
            views3.setTextViewText(R.id.owghat_2x2, utils.shape(remainedTime));
            views3.setViewVisibility(R.id.owghat_2x2, View.VISIBLE);
        } else views3.setViewVisibility(R.id.owghat_2x2, View.GONE);

        views3.setTextViewText(R.id.time_2x2, utils.shape(timeNoIran));
        views3.setTextViewText(R.id.date_2x2, utils.shape(dateNoIran));


        views3.setOnClickPendingIntent(R.id.widget_layout2x2, calendar_date);


        appWidgetManager.updateAppWidget(new ComponentName(context, Widget2x2.class), views3);


        // Set notification bar content

        String title = utils.getMonthName(today);
        CharSequence content_text = utils.getWeekDayName(gDateNow) + "\u060C " + utils.dateToString(today);
        // The offset is passed to the converter, which shifts the Islamic date computed from
        // today's civil date.
        int calIslam = utils.getIslamicOffset();
        IslamicDate gDateNow2 = DateConverter.civilToIslamic(gDateNow, calIslam);

        CharSequence content_text_2 = utils.dateToString(gDateNow) + "\u060C " + utils.dateToString(gDateNow2);
        // On API 17 and up each line is prefixed with a right-to-left mark (U+200F) so it is laid
        // out right to left.
        if (Build.VERSION.SDK_INT > 16) {
            content_text = "\u200F" + content_text;
            content_text_2 = "\u200F" + content_text_2;
        }
        int resNumber = utils.getDayIconResource(today.getDayOfMonth());
        // Both content strings are built by string concatenation, so the String casts hold. The
        // day-of-month icon also serves as the small icon.
        showNotification(utils, calendar_date, notifications, (String) content_text, (String) content_text_2, resNumber);

        // DashClock extention data
        mExtensionData = new ExtensionData()
                .visible(true)
                .icon(resNumber)
                .status(utils.shape(title))
                .expandedTitle(utils.shape((String) content_text))
                .expandedBody(utils.shape((String) content_text_2))
                .clickIntent(calIntent);

    }

    public ExtensionData getExtensionData() {
        return mExtensionData;
    }

    /**
     * Does nothing unless the service is running and the notify-date setting is on. The
     * notification therefore depends on ApplicationService having started.
     */
    private void showNotification(Utils utils, PendingIntent pendingIntent, PendingIntent pendingIntentActions,
                                  String content_text, String content_text_2, int resNumber) {

        ApplicationService mService = ApplicationService.getInstance();
        if (mService != null && utils.isNotifyDate()) {

            RemoteViews contentView = new RemoteViews("com.sibvas.hodhod", R.layout.view_calendar_notification_bar);

            NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // On API 26 and up the channel is created on every call. Creating a channel with an
            // existing id does not add a second one.
            String CHANNEL_ID = "my_channel_01";
            if (Build.VERSION.SDK_INT >= 26) {
                CharSequence name = context.getString(R.string.channel_name);
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
                mNotifyMgr.createNotificationChannel(mChannel);
            }


            // Ongoing, not auto-cancelled and with when set to 0, so the notification stays until
            // the service leaves the foreground.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(resNumber)
                    .setAutoCancel(false)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setOngoing(true)
                    .setWhen(0)
                    .setContentIntent(pendingIntent)
                    .setChannelId(CHANNEL_ID)
                    .setContent(contentView);

            // Only the badges view opens the notifications intent; every other clickable view
            // opens the calendar intent.
            contentView.setOnClickPendingIntent(R.id.badges, pendingIntentActions);
            contentView.setOnClickPendingIntent(R.id.notif_bar_day_back, pendingIntent);
            contentView.setOnClickPendingIntent(R.id.notif_bar_day, pendingIntent);
            contentView.setOnClickPendingIntent(R.id.desc, pendingIntent);
            contentView.setOnClickPendingIntent(com.karumi.dexter.R.id.title, pendingIntent);
            contentView.setOnClickPendingIntent(R.id.mainTitle, pendingIntent);

            // The unread count is read on a new thread, and the notification is finished and
            // posted from that thread. update therefore returns before the notification changes.
            Thread messageThread = new Thread(() -> {
                int unreadMessagesCount = Application.getNotifDataBase(context).
                        notificationDao().getCountAllEntitiesByReadState(false);
                continueMessageProgress(unreadMessagesCount, contentView, mService, mBuilder, utils, content_text, content_text_2, resNumber);
            });
            messageThread.start();

        }
    }

    public void continueMessageProgress(int unreadMessagesCount, RemoteViews contentView, ApplicationService mService, NotificationCompat.Builder mBuilder,
                                        Utils utils, String content_text, String content_text_2, int resNumber) {

        // Set bubble
        if (unreadMessagesCount > 0) {
            contentView.setViewVisibility(R.id.badgeView, View.VISIBLE);
            // Clamps the count to 1..31 because it reuses the day-of-month icons. For example, 5
            // unread shows icon 5 and 45 unread shows icon 31.
            int badgeNumber = unreadMessagesCount > 0 && unreadMessagesCount < 32 ? unreadMessagesCount : 31;
            int unReadNotifNumber = utils.getDayIconResource(badgeNumber);
            contentView.setImageViewResource(R.id.badgeView, unReadNotifNumber);
        } else
            contentView.setViewVisibility(R.id.badgeBox, View.GONE);

        contentView.setImageViewResource(R.id.notif_bar_logo, R.drawable.logo_big);

        contentView.setImageViewResource(R.id.notif_bar_day, resNumber);

        // Each text line is drawn into a bitmap with the app typeface rather than set as view
        // text. The title uses 19sp on a 1000x80 bitmap with its baseline at 55, and both content
        // lines use 16sp on 1000x60 with the baseline at 45.
        contentView.setImageViewBitmap(R.id.mainTitle, buildStringBitMap(context.getString(R.string.app_name_fa), 19, 1000, 80, 985, 55));

        contentView.setImageViewBitmap(com.karumi.dexter.R.id.title, buildStringBitMap(content_text, 16, 1000, 60, 985, 45));

        contentView.setImageViewBitmap(R.id.desc, buildStringBitMap(content_text_2, 16, 1000, 60, 985, 45));

        // Posts the notification and puts the service in the foreground under NOTIFICATION_ID;
        // each later call replaces the same notification.
        mService.startForeground(NOTIFICATION_ID, mBuilder.build());
    }

    /**
     * Draws one line of white, anti-aliased text on a transparent ARGB_4444 bitmap. Right
     * alignment anchors the text's right end at x, so x=985 on a 1000-wide bitmap leaves a 15px
     * margin. y is the baseline, and text wider than x is cut off at the left edge.
     */
    public Bitmap buildStringBitMap(String string, int fontSize, int bitmapWidth, int bitmapHeight, int x, int y) {

        Bitmap icon = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(icon);

        Paint paint = new Paint();

        Typeface persianFont = Application.primaryTypeFace;

        paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        paint.setTypeface(persianFont);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);

        // fontSize is given in sp and converted to pixels for this context, so the drawn size
        // follows the user's font scale.
        paint.setTextSize(Util.convertSpToPixels(context, fontSize));
        paint.setTextAlign(Paint.Align.RIGHT);

        canvas.drawText(string, x, y, paint);

        return icon;
    }

}
