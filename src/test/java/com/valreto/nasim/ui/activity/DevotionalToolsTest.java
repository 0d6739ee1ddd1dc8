/*
 * Exercises the devotional tools reached from the main screen: the Mafatih and estekhareh texts,
 * the missed-prayer counts, the zekr and rakat counters, and the Qibla bearing. Each test starts
 * from a MainActivity opened for a signed-in user. shortcut taps a main-screen button and opens
 * the activity that tap started, and text reads a TextView's current text. Counts are compared as
 * the exact strings shown, which is why the zekr counter's untouched "000" and its tapped "3"
 * differ in form.
 */
package com.valreto.nasim.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.sibvas.hodhod.R;
import com.valreto.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DevotionalToolsTest {

    private MainActivity main;

    @Before
    public void startSubscribed() throws Exception {
        main = AppHost.openMain("09120000011");
    }

    @SuppressWarnings("unchecked")
    private <T extends android.app.Activity> T shortcut(int id) throws Exception {
        main.findViewById(id).performClick();
        return (T) AppHost.open(AppHost.nextStarted());
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theMafatihListOpensAText() throws Exception {
        MafatihListActivity list = AppHost.open(MafatihListActivity.newInstance(main));
        AppHost.click(list.getWindow().getDecorView(), "دعای روز");
        MafatihActivity text = AppHost.open(AppHost.nextStarted());
        // Waits for the first phrase to appear; the assertion that follows checks a second phrase
        // of the same text.
        AppHost.waitFor(() -> AppHost.textsNow(text).contains("سُبْحَانَ اللَّهِ"));
        assertTrue(AppHost.textsNow(text).contains("الْحَمْدُ لِلَّهِ"));
    }

    @Test
    public void estekharehShowsAnAyeAndItsTranslation() throws Exception {
        EstekharehActivity estekhareh = shortcut(R.id.estekhareh);
        estekhareh.findViewById(R.id.show).performClick();
        // The aye is filled in after the tap, so the test waits for it before checking the
        // translation and the surah title.
        AppHost.waitFor(() -> !text(estekhareh, R.id.aye).isEmpty());
        assertFalse(text(estekhareh, R.id.aye).isEmpty());
        assertFalse(text(estekhareh, R.id.translation).isEmpty());
        assertTrue(text(estekhareh, R.id.title).startsWith("سوره"));
    }

    @Test
    public void aMissedPrayerAddedIsStoredAndShownOnReopening() throws Exception {
        NamazGhazaActivity ghaza = shortcut(R.id.namaz_ghaza);
        // Each wait makes sure the previous count is shown before the next tap, so the count goes
        // 0, 1, 2 in order.
        AppHost.waitFor(() -> text(ghaza, R.id.namaz_ghaza_tv_sobh_count).equals("0"));
        ghaza.findViewById(R.id.namaz_ghaza_bt_sobh_add).performClick();
        AppHost.waitFor(() -> text(ghaza, R.id.namaz_ghaza_tv_sobh_count).equals("1"));
        ghaza.findViewById(R.id.namaz_ghaza_bt_sobh_add).performClick();
        AppHost.waitFor(() -> text(ghaza, R.id.namaz_ghaza_tv_sobh_count).equals("2"));
        ghaza.finish();

        // A fresh intent and a new activity instance must still show 2, so the count has to come
        // from storage.
        NamazGhazaActivity reopened = AppHost.open(new android.content.Intent(main, NamazGhazaActivity.class));
        assertTrue(AppHost.waitFor(() -> text(reopened, R.id.namaz_ghaza_tv_sobh_count).equals("2")));
    }

    @Test
    public void theAddDialogAddsTheTypedDaysToTheTickedPrayersAlone() throws Exception {
        NamazGhazaActivity ghaza = shortcut(R.id.namaz_ghaza);
        AppHost.waitFor(() -> text(ghaza, R.id.namaz_ghaza_tv_sobh_count).equals("0"));
        ghaza.findViewById(R.id.insert).performClick();
        // A condition that is never true turns waitFor into a 200 ms pause, giving the dialog time
        // to show before it is read.
        AppHost.waitFor(() -> false, 200);
        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.dialog_namazghaza_et_day)).setText("3");
        // Ticks the sobh and asr boxes by their labels and leaves zohr unticked.
        AppHost.click(dialog, ghaza.getString(R.string.namaz_ghaza_sobh));
        AppHost.click(dialog, ghaza.getString(R.string.namaz_ghaza_asr));
        dialog.findViewById(R.id.confirm_btn).performClick();

        // With 3 typed days, sobh and asr each go from 0 to 3 while zohr stays at 0.
        assertTrue(AppHost.waitFor(() -> text(ghaza, R.id.namaz_ghaza_tv_sobh_count).equals("3")));
        assertTrue(AppHost.waitFor(() -> text(ghaza, R.id.namaz_ghaza_tv_asr_count).equals("3")));
        assertEquals("0", text(ghaza, R.id.namaz_ghaza_tv_zohr_count));
    }

    @Test
    public void theZekrCounterCountsTapsAndResetsAfterConfirming() throws Exception {
        ZekrCounterActivity zekr = shortcut(R.id.zekr_shomar);
        // An untouched counter shows three zeros, but after taps it shows the bare number.
        assertEquals("000", text(zekr, R.id.counter_tv));
        for (int i = 0; i < 3; i++) zekr.findViewById(R.id.counter_bt).performClick();
        assertEquals("3", text(zekr, R.id.counter_tv));

        zekr.findViewById(R.id.zero_counter_tv).performClick();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button dismisses the confirm dialog without resetting, so the count stays
        // at 3.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.waitFor(() -> false, 100);
        assertEquals("3", text(zekr, R.id.counter_tv));
        zekr.findViewById(R.id.zero_counter_tv).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> false, 100);
        assertEquals("000", text(zekr, R.id.counter_tv));
    }

    @Test
    public void theZekrCountIsKeptWhenTheCounterIsOpenedAgain() throws Exception {
        main.findViewById(R.id.zekr_shomar).performClick();
        android.content.Intent start = AppHost.nextStarted();
        // Built with ActivityController so the first instance can be paused and stopped by hand
        // instead of finished.
        ActivityController<ZekrCounterActivity> zekr = Robolectric.buildActivity(ZekrCounterActivity.class, start).setup();
        for (int i = 0; i < 3; i++) zekr.get().findViewById(R.id.counter_bt).performClick();
        zekr.pause().stop();

        // A second instance started from the same intent must show 3, so the count is saved by the
        // time the first instance is stopped.
        ZekrCounterActivity again = Robolectric.buildActivity(ZekrCounterActivity.class, start).setup().get();
        assertEquals("3", text(again, R.id.counter_tv));
    }

    @Test
    public void theRakatCounterCountsTwoSejdehsARakat() throws Exception {
        RakatCounterActivity rakat = shortcut(R.id.rakat_shomar);
        // A new counter shows rakat 1 of 2.
        assertEquals(rakat.getString(R.string.rakat_of, 1, 2), text(rakat, R.id.rakat_text));
        for (int i = 0; i < 2; i++) rakat.findViewById(R.id.sejdeh_bt).performClick();
        // Two sejdeh taps complete one rakat and move the text to rakat 2 of 2.
        assertEquals(rakat.getString(R.string.rakat_of, 2, 2), text(rakat, R.id.rakat_text));
        for (int i = 0; i < 3; i++) rakat.findViewById(R.id.sejdeh_bt).performClick();
        // Five taps in all, more than the four that two rakats take, must end on the prayer_done
        // text.
        assertEquals(rakat.getString(R.string.prayer_done), text(rakat, R.id.rakat_text));
    }

    @Test
    public void theQiblaOfTehranIsSouthWest() {
        // great-circle bearing from Tehran to the Kaaba: about 218.4 degrees
        assertEquals(218.4, QibleActivity.getQiblaBearing(35.6892, 51.3890), 0.5);
        // A second point, at latitude 51.5 and just west of Greenwich, must give about 119
        // degrees. That is south-east where Tehran gives south-west, so the bearing is checked on
        // both sides of due south.
        assertEquals(119.0, QibleActivity.getQiblaBearing(51.5074, -0.1278), 0.5);
    }
}
