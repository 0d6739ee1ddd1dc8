/*
 * Robolectric tests of the settings screen: athan alarms, the athan gap, the fixed city, the
 * Islamic date offset and the moazen sound. Several tests move the default time zone through
 * morning so prayer times fall at a known hour, and the After method restores it. Helpers open a
 * settings group, read the latest dialog, click a list item by its text, choose the noon athan at
 * a placed location and read the single scheduled alarm from the shadow AlarmManager.
 */
package com.valreto.nasim.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.sibvas.hodhod.R;
import com.sibvas.persiancalender.calendar.DateConverter;
import com.sibvas.persiancalender.github.praytimes.Clock;
import com.sibvas.persiancalender.calendar.CivilDate;
import com.valreto.AppHost;
import com.valreto.nasim.platform.db.downloader.service.DownloaderService;
import com.valreto.nasim.platform.utility.Util;
import com.valreto.ofogh.util.UpdateUtils;
import com.valreto.ofogh.util.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SettingsTest {

    /**
     * Taken once when the class loads, before any test changes the process-wide default zone.
     */
    private static final TimeZone REAL_ZONE = TimeZone.getDefault();

    @After
    public void realZone() {
        // setDefault affects the whole JVM, so without this the morning zone would leak into later
        // tests.
        TimeZone.setDefault(REAL_ZONE);
    }

    /**
     * Prayer times depend on the hour: the device's zone is set to one where it is now 06:00, and
     * the result is the longitude whose sun keeps that clock.
     */
    private static double morning() {
        // Minutes since midnight UTC, since epoch time has no zone.
        long minuteOfDay = new Date().getTime() / 60000 % 1440;
        // The offset lies in -720 to 719 minutes; for example at 14:30 UTC the minute is 870, so
        // 360 - 870 + 720 = 210 and 210 - 720 = -510, a zone at UTC-8:30 where it is 06:00.
        int offset = Math.floorMod(6 * 60 - (int) minuteOfDay + 720, 1440) - 720;
        TimeZone.setDefault(new SimpleTimeZone(offset * 60000, "morning"));
        // The sun crosses 1 degree of longitude every 4 minutes, so -510 minutes gives longitude
        // -127.5, where clock noon matches solar noon.
        return offset / 4.0;
    }

    /** The settings screen, opened from the "more" menu, with one of its groups open. */
    private static SettingsActivity openSettings(String number, int group) throws Exception {
        MainActivity main = AppHost.openMain(number);
        main.findViewById(R.id.toolbar_action_more).performClick();
        MoreOptionsActivity more = AppHost.open(AppHost.nextStarted());
        AppHost.click(more.getWindow().getDecorView(), more.getString(R.string.settings_quick));
        SettingsActivity settings = AppHost.open(AppHost.nextStarted());
        settings.findViewById(group).performClick();
        // The pause lets the opened group lay out its rows before they are clicked.
        AppHost.waitFor(() -> false, 200);
        return settings;
    }

    private static AlertDialog shownDialog() throws InterruptedException {
        // Pauses first so a dialog the last click opens is shown before it is read.
        AppHost.waitFor(() -> false, 200);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the item of the shown list dialog. */
    private static void choose(AlertDialog dialog, String item) {
        // Items are matched by their toString text and clicked through the child view at the same
        // index, which needs each row laid out from index 0; a text that matches nothing clicks
        // nothing.
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (item.equals(list.getAdapter().getItem(i).toString()))
                list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
    }

    /** The athan settings of a device at 35°N where it is morning, the athan of noon chosen. */
    private static SettingsActivity noonAthanChosen(String number) throws Exception {
        // The device is placed at latitude 35 and at the longitude whose sun keeps the zone just
        // set.
        AppHost.placeDevice(35, morning());
        SettingsActivity settings = openSettings(number, R.id.manage_athan);
        settings.findViewById(R.id.gps_check).performClick();
        // Turning on the location check asks for a confirmation, accepted with the positive
        // button.
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> false, 200);
        // The latitude shown with four decimals proves the placed location was taken.
        assertTrue(AppHost.textsNow(settings).contains("35.0000"));

        settings.findViewById(R.id.athan_alarm).performClick();
        AlertDialog prayers = shownDialog();
        choose(prayers, "اذان ظهر");
        prayers.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> false, 200);
        return settings;
    }

    /** When the one athan scheduled goes off. */
    private static Calendar scheduledAthan() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        // Exactly one alarm must exist, which the tests get by choosing only the noon athan.
        assertEquals(1, scheduled.size());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(scheduled.get(0).getTriggerAtMs());
        return at;
    }

    /** Types the gap into the athan gap dialog and accepts it. */
    private static void typeAthanGap(SettingsActivity settings, String typed) throws InterruptedException {
        settings.findViewById(R.id.athan_gap).performClick();
        AppHost.waitFor(() -> false, 200);
        Dialog gap = ShadowDialog.getLatestDialog();
        ((EditText) gap.findViewById(R.id.gap_ed)).setText(typed);
        gap.findViewById(R.id.accept).performClick();
    }

    @Test
    public void choosingAthanForAPrayerSchedulesItsAlarmAtTheDevicesLocation() throws Exception {
        noonAthanChosen("09120000070");
        Calendar at = scheduledAthan();
        // noon by the sun, a few minutes either way
        int minute = at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE);
        // Solar noon differs from clock noon by less than half an hour through the year, so the
        // alarm must fall within 30 minutes of 12:00.
        assertTrue(String.valueOf(minute), Math.abs(minute - 12 * 60) < 30);
    }

    @Test
    public void aGapTypedInPersianDigitsBringsTheAthanThatMuchEarlier() throws Exception {
        SettingsActivity settings = noonAthanChosen("09120000075");
        long onTime = scheduledAthan().getTimeInMillis();
        // The digits typed are the Persian form of 10.
        typeAthanGap(settings, "۱۰");

        // the next start schedules the alarms anew
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppHost.waitFor(() -> false, 200);
        // A 10 minute gap moves the alarm exactly 600000 ms earlier.
        assertEquals(onTime - 10 * 60000, scheduledAthan().getTimeInMillis());
    }

    @Test
    public void anotherCityChangesTheNextPrayerTimeShown() throws Exception {
        // Only the time zone is needed here; the return value is unused because the city fixes the
        // location.
        morning();
        SettingsActivity settings = openSettings("09120000071", R.id.manage_ofogh);
        settings.findViewById(R.id.manage_static_location).performClick();
        choose(shownDialog(), "تهران");
        AppHost.waitFor(() -> false, 200);
        assertTrue(AppHost.textsNow(settings).contains("تهران"));
        Context context = RuntimeEnvironment.getApplication();
        // The next prayer time text is computed for the current clock in the zone morning set.
        String tehran = Utils.getInstance(context).getNextOghatTime(now(), false);

        settings.findViewById(R.id.manage_static_location).performClick();
        choose(shownDialog(), "مشهد");
        AppHost.waitFor(() -> false, 200);
        String mashhad = Utils.getInstance(context).getNextOghatTime(now(), false);
        assertTrue(tehran != null && mashhad != null);
        // The two cities' texts must differ, so the chosen city has to reach the computation.
        assertNotEquals(tehran, mashhad);
    }

    private static Clock now() {
        Calendar now = Calendar.getInstance();
        // Reads hour and minute in the default zone, the one morning set.
        return new Clock(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
    }

    @Test
    public void theIslamicOffsetChangesTheIslamicDate() throws Exception {
        SettingsActivity settings = openSettings("09120000072", R.id.manage_app_settings);
        settings.findViewById(R.id.islamic_offset).performClick();
        choose(shownDialog(), "یک روز جلو");
        AppHost.waitFor(() -> false, 200);
        Utils utils = Utils.getInstance(settings);
        // Choosing one day ahead stores an offset of 1.
        assertEquals(1, utils.getIslamicOffset());
        // the next update of the notification and the widgets
        UpdateUtils.getInstance(settings).update(false);
        String shown = String.valueOf(UpdateUtils.getInstance(settings).getExtensionData().expandedBody());
        CivilDate today = new CivilDate(Calendar.getInstance());
        // Today's civil date converted with offset 1 must appear in the expanded body.
        assertTrue(shown, shown.contains(utils.dateToString(DateConverter.civilToIslamic(today, 1))));
    }

    @Test
    public void aNonNumericAthanGapIsStoredAsNoGap() throws Exception {
        SettingsActivity settings = openSettings("09120000073", R.id.manage_athan);
        Utils utils = Utils.getInstance(settings);
        // Each pair is the typed text and the gap stored: surrounding spaces are trimmed, and a
        // word with no digits is stored as 0.
        for (String[] typed : new String[][]{{" 10 ", "10"}, {"ده", "0"}}) {
            typeAthanGap(settings, typed[0]);
            AppHost.waitFor(() -> false, 200);
            assertEquals(typed[1], utils.getAthanGap());
        }
    }

    @Test
    public void aDownloadedMoazenChosenBecomesTheAthanSound() throws Exception {
        SettingsActivity settings = openSettings("09120000074", R.id.manage_athan);
        // The download service is bound and started so the moazen download can run.
        AppHost.bindDownloadService();
        Robolectric.buildService(DownloaderService.class).create().startCommand(0, 0);

        settings.findViewById(R.id.moazen).performClick();
        AppHost.waitFor(() -> AppHost.textsNow(settings).contains(settings.getString(R.string.moazen_title_1)));
        // The first row of the moazen list is the one downloaded and chosen.
        View first = ((RecyclerView) settings.findViewById(R.id.recycler)).getChildAt(0);
        first.findViewById(R.id.download).performClick();
        // The play button is shown once the download completes, which can take up to 30 seconds.
        assertTrue(AppHost.waitFor(() -> first.findViewById(R.id.play1).isShown(), 30000));
        first.findViewById(R.id.checkBox).performClick();
        String uri = Utils.getInstance(settings).getStringMoazenUri();
        // The chosen sound must be a stored mp3 file that exists on disk.
        assertTrue(uri, uri.endsWith(".mp3") && Util.isFileExists(uri));
    }
}
