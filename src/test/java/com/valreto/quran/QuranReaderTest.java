/*
 * UI tests of the Quran reader, opened from the main screen of a signed-in user. Each test starts
 * in QuranActivity, whose fragment organizer first shows the lists of suras. Tests then open a
 * sura or a juz, toggle a bookmark, change the font size, or play a page. playedFrom replaces the
 * media player's info provider to record each source prepared and to give it a 50 ms length, so
 * playback moves on quickly. recitedAndTranslated builds the expected order of reciter and
 * translation files for a list of ayat.
 */
package com.valreto.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sibvas.hodhod.R;
import com.valreto.AppHost;
import com.valreto.nasim.ui.activity.MainActivity;
import com.valreto.quran.ui.activity.QuranActivity;
import com.valreto.quran.platform.service.PlayService;
import com.valreto.quran.ui.fragment.QuranFragment;
import com.valreto.quran.ui.fragment.QuranPagerFragment;
import com.valreto.quran.ui.fragment.SettingFragment;
import com.valreto.quran.ui.fragment.SurasFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class QuranReaderTest {

    private QuranActivity quran;

    @Before
    public void openTheQuran() throws Exception {
        MainActivity main = AppHost.openMain("09120000015");
        main.findViewById(R.id.quran).performClick();
        quran = AppHost.open(AppHost.nextStarted());
        // The sura list's recycler view appearing marks the screen as ready.
        AppHost.waitFor(() -> quran.findViewById(R.id.quran_recycler) != null);
    }

    @Test
    public void theSuraListHolds114AndSura2OpensOnItsFirstPage() throws Exception {
        RecyclerView suras = quran.findViewById(R.id.quran_recycler);
        assertTrue(AppHost.waitFor(() -> suras.getAdapter() != null && suras.getAdapter().getItemCount() >= 114));
        // The wait accepts 114 or more, so this exact check is what fails if there are extra rows.
        assertEquals(114, suras.getAdapter().getItemCount());
        AppHost.click(suras, "البقرة");
        // Tapping a sura replaces the lists with a QuranFragment in the organizer.
        assertTrue(AppHost.waitFor(() -> quran.getFragmentOrganizer().getOpenFragment() instanceof QuranFragment));
        // page 2: sura 2 from its first aye
        assertTrue(AppHost.waitFor(() -> AppHost.textsNow(quran).contains("الٓمٓ ﴿۱﴾")));
        assertTrue(AppHost.textsNow(quran).contains("هُمُ ٱلۡمُفۡلِحُونَ ﴿۵﴾"));
    }

    @Test
    public void aTapOnTheScreensBackgroundLeavesTheQuranOpen() {
        // Clicks the decor view itself, a spot that no child view handles.
        quran.getWindow().getDecorView().performClick();
        assertFalse(quran.isFinishing());
    }

    /** Sura 2 opened from the sura list, on its first page. */
    private QuranFragment openSura2() throws Exception {
        AppHost.click(quran.findViewById(R.id.quran_recycler), "البقرة");
        AppHost.waitFor(() -> AppHost.textsNow(quran).contains("الٓمٓ ﴿۱﴾"));
        return (QuranFragment) quran.getFragmentOrganizer().getOpenFragment();
    }

    @Test
    public void aBookmarkSetOnAPageStaysWithThePage() throws Exception {
        QuranFragment page = openSura2();
        // The bookmark state shows in the icon's drawable resource: filled when set and outline
        // when not.
        page.bookmarkIcon.performClick();
        assertEquals(R.drawable.ic_bookmark_white_36dp, shadowOf(page.bookmarkIcon.getDrawable()).getCreatedFromResId());
        // Going back and reopening sura 2 builds a new fragment, so its filled icon must come from
        // stored state.
        page.getActivity().onBackPressed();
        AppHost.waitFor(() -> quran.getFragmentOrganizer().getOpenFragment() instanceof QuranPagerFragment);
        QuranFragment again = openSura2();
        assertEquals(R.drawable.ic_bookmark_white_36dp, shadowOf(again.bookmarkIcon.getDrawable()).getCreatedFromResId());
        // a second tap removes it
        again.bookmarkIcon.performClick();
        assertEquals(R.drawable.ic_bookmark_outline_white_36dp, shadowOf(again.bookmarkIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theFontSizeSettingChangesThePageText() throws Exception {
        QuranFragment page = openSura2();
        // Each page's ayat TextView is tagged "ayat1" plus the page position, so this finds the
        // page now shown.
        TextView ayat = page.viewPager.findViewWithTag("ayat1" + page.viewPager.getCurrentItem());
        float before = ayat.getTextSize();
        page.getView().findViewById(R.id.setting_icon).performClick();
        assertTrue(AppHost.waitFor(() -> quran.getFragmentOrganizer().getOpenFragment() instanceof SettingFragment));
        SettingFragment settings = (SettingFragment) quran.getFragmentOrganizer().getOpenFragment();
        // The new size is expected to reach the already shown text view at once, without reopening
        // the page.
        settings.fontSizeSeekBar.setProgress(9);
        assertTrue(ayat.getTextSize() > before);
    }

    @Test
    public void aJuzOpensItsSuras() throws Exception {
        QuranPagerFragment lists = (QuranPagerFragment) quran.getFragmentOrganizer().getOpenFragment();
        AppHost.selectTab(lists.tabLayout, quran.getString(R.string.juz_juz_quran));
        // After switching to the juz tab, the test taps the entry for the second juz.
        AppHost.click(lists.viewPager, "جزء 2");
        assertTrue(AppHost.waitFor(() -> quran.getFragmentOrganizer().getOpenFragment() instanceof SurasFragment));
        // the second juz lies in sura 2 alone
        String shown = AppHost.texts(quran);
        assertTrue(shown, shown.contains("البقرة"));
        assertFalse(shown, shown.contains("الفاتحة"));
    }

    /** The first six sources played from the page's play control, a short sound each. */
    private static List<DataSource> playedFrom(QuranFragment page) throws Exception {
        List<DataSource> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            // MediaInfo(50, 0) gives a 50 ms duration and no preparation delay, so each source
            // ends quickly and the next one is prepared.
            return new ShadowMediaPlayer.MediaInfo(50, 0);
        });
        page.playPage.performClick();
        // The click is expected to ask for PlayService, and the test builds that service from the
        // recorded intent and starts it itself.
        Robolectric.buildService(PlayService.class, AppHost.startedService(PlayService.class)).create().startCommand(0, 1);
        assertTrue(AppHost.waitFor(() -> played.size() >= 6));
        // Only the first six are compared, because playback keeps going past them.
        return played.subList(0, 6);
    }

    /**
     * These are URL prefixes. Each file is named by a three-digit sura and a three-digit aye, for
     * example 001001 for 1:1.
     */
    private static final String RECITER = "http://www.everyayah.com/data/Alafasy_64kbps/", TRANSLATION = "http://tanzil.net/res/audio/makarem/";

    /** Each aye by the reciter, then its translation. */
    private static List<DataSource> recitedAndTranslated(String... ayat) {
        List<DataSource> sources = new ArrayList<>();
        for (String aye : ayat) {
            sources.add(DataSource.toDataSource(RECITER + aye + ".mp3"));
            sources.add(DataSource.toDataSource(TRANSLATION + aye + ".mp3"));
        }
        return sources;
    }

    @Test
    public void playingAPageQueuesItsAyatInOrder() throws Exception {
        AppHost.click(quran.findViewById(R.id.quran_recycler), "الفاتحة");
        AppHost.waitFor(() -> AppHost.textsNow(quran).contains("﴿۷﴾"));
        QuranFragment page = (QuranFragment) quran.getFragmentOrganizer().getOpenFragment();
        // Three ayat, each played by the reciter and then in translation, give the six sources.
        assertEquals(recitedAndTranslated("001001", "001002", "001003"), playedFrom(page));
    }

    @Test
    public void translationOnlyPlaysTheTranslationsOfSuccessiveAyat() throws Exception {
        // "پخش ترجمه" in the Quran's settings
        PreferenceManager.getDefaultSharedPreferences(quran).edit().putInt("PLAY_TYPE", 1).commit();
        AppHost.click(quran.findViewById(R.id.quran_recycler), "الفاتحة");
        AppHost.waitFor(() -> AppHost.textsNow(quran).contains("﴿۷﴾"));
        List<DataSource> translations = new ArrayList<>();
        // These are the translation files for ayat 1:1 to 1:6, with no recitation between them.
        for (int aye = 1; aye <= 6; aye++)
            translations.add(DataSource.toDataSource(TRANSLATION + "00100" + aye + ".mp3"));
        assertEquals(translations, playedFrom((QuranFragment) quran.getFragmentOrganizer().getOpenFragment()));
    }

    @Test
    public void aSurasFirstPagePlaysOnPastTheBesmelah() throws Exception {
        // the besmelah (1:1) and its translation, then the sura's own ayat
        assertEquals(recitedAndTranslated("001001", "002001", "002002"), playedFrom(openSura2()));
    }
}
