/*
 * Exercises the calendar side of the app: the home-screen widgets and the foreground notification
 * kept by ApplicationService, the receiver it registers for clock ticks, the CalendarActivity
 * opened from the main screen, and the date converter. WidgetHostShadow replaces the
 * AppWidgetManager shadow so that an update sent for a whole provider reaches the widgets created
 * here. Before each test the UpdateUtils and Utils singletons are cleared, so each one is built
 * again against that test's application. Expected texts come from the same Utils methods the app
 * uses, so the screens are compared with Utils and not with fixed strings.
 */
package com.valreto.ofogh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.sibvas.hodhod.R;
import com.sibvas.persiancalender.calendar.CivilDate;
import com.sibvas.persiancalender.calendar.DateConverter;
import com.valreto.AppHost;
import com.valreto.nasim.ui.activity.DateConvertorActivity;
import com.valreto.nasim.ui.activity.MainActivity;
import com.valreto.ofogh.view.activity.CalendarActivity;
import com.valreto.ofogh.service.ApplicationService;
import com.valreto.ofogh.util.UpdateUtils;
import com.valreto.ofogh.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHostShadow.class, qualifiers = "w400dp-h1600dp")
public class CalendarScreensTest {

    /**
     * JUnit makes a new instance for each test, so this reads the application Robolectric made for
     * the current test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshSingletons() {
        // these keep the application of the test that made them
        ReflectionHelpers.setStaticField(UpdateUtils.class, "myInstance", null);
        ReflectionHelpers.setStaticField(Utils.class, "instance", null);
    }

    @Test
    public void theWidgetsAndTheDateNotificationShowToday() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        // Each widget id belongs to one provider, and WidgetHostShadow routes that provider's
        // updates to it.
        int small = widgets.createWidget(Widget1x1.class, R.layout.widget1x1);
        int wide = widgets.createWidget(Widget4x1.class, R.layout.widget4x1);
        int big = widgets.createWidget(Widget2x2.class, R.layout.widget2x2);

        // the service runs the first update, as the splash starts it
        ApplicationService service = Robolectric.buildService(ApplicationService.class).create().startCommand(0, 0).get();
        // Waits until the service has put up its foreground notification before the widgets and
        // the notification are read.
        AppHost.waitFor(() -> shadowOf(service).getLastForegroundNotification() != null);

        Utils utils = Utils.getInstance(context);
        // formatNumber is applied so the expected day is written in the same digits the widget
        // shows.
        String day = utils.formatNumber(utils.getToday().getDayOfMonth());
        assertEquals(day, ((TextView) widgets.getViewFor(small).findViewById(R.id.textPlaceholder1_1x1)).getText().toString());
        assertEquals(utils.getMonthName(utils.getToday()), ((TextView) widgets.getViewFor(small).findViewById(R.id.textPlaceholder2_1x1)).getText().toString());
        String date = ((TextView) widgets.getViewFor(wide).findViewById(R.id.textPlaceholder2_4x1)).getText().toString();
        // The wide widget must hold both the date from utils.getToday() and the civil date of the
        // device's current Calendar.
        assertTrue(date, date.contains(utils.dateToString(utils.getToday())));
        assertTrue(date, date.contains(utils.dateToString(new CivilDate(Calendar.getInstance()))));
        assertEquals(utils.getWeekDayName(new CivilDate(Calendar.getInstance())) + " " + utils.dateToString(utils.getToday()),
                ((TextView) widgets.getViewFor(big).findViewById(R.id.date_2x2)).getText().toString());

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        // The small icon is chosen by the day of the month, so a notification made for another day
        // fails here.
        assertEquals(utils.getDayIconResource(utils.getToday().getDayOfMonth()), notification.getSmallIcon().getResId());
    }

    @Test
    public void aClockTickKeepsTheDaysLinesOnTheBigWidgetAndTheServiceListensOnce() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        // the home screen draws the widget from its last update alone, as it does once restarted
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        int big = widgets.createWidget(Widget2x2.class, R.layout.widget2x2);
        // the splash starts the service at every start of the app
        ServiceController<ApplicationService> service =
                Robolectric.buildService(ApplicationService.class).create().startCommand(0, 0).startCommand(0, 1);
        Intent tick = new Intent(Intent.ACTION_TIME_TICK);
        // The service got two start commands but must have one receiver, so a second start must
        // not register the tick receiver again.
        assertEquals(1, shadowOf((Application) context).getReceiversForIntent(tick).size());

        String dayLines = dayLines(widgets.getViewFor(big));
        context.sendBroadcast(tick);
        // Runs the broadcast's delivery, and any work it posts, on the main looper before the
        // widget is read again.
        shadowOf(Looper.getMainLooper()).idle();
        // Views are rebuilt from the tick's update alone, so equal visibility and text show that
        // the tick's update sets the holiday and event lines itself.
        assertEquals(dayLines, dayLines(widgets.getViewFor(big)));

        service.destroy();
        // Destroying the service must unregister the tick receiver.
        assertTrue(shadowOf((Application) context).getReceiversForIntent(tick).isEmpty());
    }

    /** The holiday and event lines of the big widget: whether each shows, and its text. */
    private static String dayLines(View widget) {
        // Visibility is recorded as the int value of the View constant, so a line hidden by a tick
        // differs even when its text stays the same.
        StringBuilder lines = new StringBuilder();
        for (int id : new int[]{R.id.holiday_2x2, R.id.event_2x2}) {
            TextView line = widget.findViewById(id);
            lines.append(line.getVisibility()).append(' ').append(line.getText()).append('\n');
        }
        return lines.toString();
    }

    @Test
    public void theCalendarShowsTodaysMonth() throws Exception {
        // The oghat_sharei button of the main screen is expected to launch CalendarActivity.
        AppHost.openMain("09120000014").findViewById(R.id.oghat_sharei).performClick();
        CalendarActivity month = AppHost.open(AppHost.nextStarted());
        Utils calendar = Utils.getInstance(month);
        assertTrue(AppHost.waitFor(() -> AppHost.textsNow(month).contains(calendar.dateToString(calendar.getToday()))));
    }

    @Test
    public void theDateConverterConvertsATypedDate() throws Exception {
        MainActivity main = AppHost.openMain("09120000010");
        main.findViewById(R.id.date_convert).performClick();
        DateConvertorActivity screen = AppHost.open(AppHost.nextStarted());
        ((Spinner) screen.findViewById(R.id.calendar_type)).setSelection(0);
        ((EditText) screen.findViewById(R.id.year)).setText("1403");
        ((EditText) screen.findViewById(R.id.month)).setText("1");
        ((EditText) screen.findViewById(R.id.day)).setText("1");
        // Spinner position 0 reads the typed 1403/1/1. The result must contain CivilDate(2024, 3,
        // 20) and that date's Islamic form with offset 0.
        screen.findViewById(R.id.convert).performClick();
        String result = ((TextView) screen.findViewById(R.id.result)).getText().toString();
        Utils utils = Utils.getInstance(screen);
        assertTrue(result, result.contains(utils.dateToString(new CivilDate(2024, 3, 20))));
        assertTrue(result, result.contains(utils.dateToString(DateConverter.civilToIslamic(new CivilDate(2024, 3, 20), 0))));

        // a month past 12, and days that their months lack: 31 Mehr, 30 February
        for (int[] date : new int[][]{{0, 1403, 13, 1}, {0, 1403, 7, 31}, {2, 2024, 2, 30}, {2, 2024, 2, 29}}) {
            ((Spinner) screen.findViewById(R.id.calendar_type)).setSelection(date[0]);
            ((EditText) screen.findViewById(R.id.year)).setText(String.valueOf(date[1]));
            ((EditText) screen.findViewById(R.id.month)).setText(String.valueOf(date[2]));
            ((EditText) screen.findViewById(R.id.day)).setText(String.valueOf(date[3]));
            // Each row is {spinner position, year, month, day}. Only the row with day 29 is
            // expected to give anything other than the wrong_date text.
            screen.findViewById(R.id.convert).performClick();
            result = ((TextView) screen.findViewById(R.id.result)).getText().toString();
            // 29 February 2024 is a day of a leap year
            assertEquals(date[3] == 29, !result.equals(screen.getString(R.string.wrong_date)));
        }
        // result still holds the answer for the last row, {2, 2024, 2, 29}, so it must show that
        // civil date.
        assertTrue(result, result.contains(utils.dateToString(new CivilDate(2024, 2, 29))));
    }
}
