/*
 * Covers the downloads list and the media players. Completed download rows are written straight
 * into the download database, then checked through the downloads screen's type filter and
 * delete-all. The doa and namaz screens are opened from their lists, and the doa's audio bar is
 * driven through SongService on a shadow MediaPlayer. PlayerActivity is pointed at a local file
 * and its ExoPlayer is read by reflection. The finished helper builds rows with status 4, and
 * chooseFromPopup taps a menu item of the latest popup window by its title.
 */
package com.valreto.nasim.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.sibvas.hodhod.R;
import com.valreto.AppHost;
import com.valreto.nasim.platform.db.downloader.dao.MediaTaskDao;
import com.valreto.nasim.platform.db.downloader.entity.MediaTaskModel;
import com.valreto.nasim.platform.utility.player.SongService;
import com.valreto.nasim.ui.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DownloadsAndPlayersTest {

    private static MediaTaskModel finished(String name, int type) {
        // Path and URL are both derived from the name, so each row differs by name; none of these
        // files has to exist.
        MediaTaskModel task = new MediaTaskModel();
        task.setName(name);
        task.setType(type);
        task.setStatus(4);
        task.setPath("/sdcard/" + name);
        task.setUrl("http://127.0.0.1/" + name);
        return task;
    }

    /** Taps the item of the shown popup menu. */
    private static void chooseFromPopup(String title) {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        while (!(content instanceof ListView)) content = ((ViewGroup) content).getChildAt(0);
        ListView items = (ListView) content;
        // Clicks every item whose title matches; if none matches, nothing is clicked and the
        // test's next wait fails.
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (title.equals(((MenuItem) items.getAdapter().getItem(i)).getTitle().toString()))
                items.performItemClick(null, i, items.getAdapter().getItemId(i));
    }

    @Test
    public void aFinishedDownloadIsListedUnderItsTypeAndDeletedByDeleteAll() throws Exception {
        MainActivity main = AppHost.openMain("09120000060");
        MediaTaskDao dao = Application.getDownloadDatabase(main).mediaTaskDao();
        // The rows are written through inBackground before the screens open, so the list has them
        // on its first load.
        AppHost.inBackground(() -> {
            dao.addTask(finished("azan.mp3", 20));
            dao.addTask(finished("haram.png", 18));
            return null;
        });
        main.findViewById(R.id.toolbar_action_more).performClick();
        MoreOptionsActivity more = AppHost.open(AppHost.nextStarted());
        AppHost.click(more.getWindow().getDecorView(), more.getString(R.string.view_downloaded));
        DownloadsActivity downloads = AppHost.open(AppHost.nextStarted());
        assertTrue(AppHost.waitFor(() -> AppHost.textsNow(downloads).contains("haram.png")));

        downloads.findViewById(R.id.toolbar_action_filter_options).performClick();
        // After the audio filter only azan.mp3, written with type 20, must stay on screen, and
        // haram.png, written with type 18, must disappear.
        chooseFromPopup(downloads.getString(R.string.audio_types));
        assertTrue(AppHost.waitFor(() -> !AppHost.textsNow(downloads).contains("haram.png")));
        assertTrue(AppHost.textsNow(downloads).contains("azan.mp3"));

        downloads.findViewById(R.id.deleteAll).performClick();
        assertTrue(AppHost.waitFor(() -> !AppHost.textsNow(downloads).contains("azan.mp3")));
        // Delete-all acted only on the filtered list: the type 18 row must still be stored as the
        // one completed task.
        List<MediaTaskModel> left = AppHost.inBackground(dao::getAllCompletedTask);
        assertEquals(1, left.size());
        assertEquals("haram.png", left.get(0).getName());
    }

    @Test
    public void aDoaShowsItsTextAndItsAudioBarPlaysThroughTheSongService() throws Exception {
        MainActivity main = AppHost.openMain("09120000061");
        DoaListActivity list = AppHost.open(DoaListActivity.newInstance(main));
        AppHost.click(list.getWindow().getDecorView(), "دعای کمیل");
        DoaActivity doa = AppHost.open(AppHost.nextStarted());
        assertTrue(AppHost.waitFor(() -> AppHost.textsNow(doa).contains("اللَّهُمَّ إِنِّي أَسْأَلُكَ بِرَحْمَتِكَ")));
        assertTrue(doa.findViewById(R.id.player_layout).isShown());

        String link = "http://127.0.0.1:8080/posts/mediaDownload-4";
        // Registers media info for the stream, 60000 ms long with no preparation delay, so that
        // the shadow MediaPlayer can prepare it; Robolectric's shadow rejects data sources it has
        // no info for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(link), new ShadowMediaPlayer.MediaInfo(60000, 0));
        doa.findViewById(R.id.play).performClick();
        // The play tap only records a service start, so the service is built and started here from
        // that intent.
        Intent start = AppHost.startedService(SongService.class);
        SongService service = Robolectric.buildService(SongService.class, start).create().startCommand(0, 1).get();
        // The service's MediaPlayer is read from its private field mp by reflection.
        MediaPlayer player = ReflectionHelpers.getField(service, "mp");
        assertEquals(DataSource.toDataSource(link), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());

        doa.findViewById(R.id.pause).performClick();
        // Waits up to 1000 ms for the pause tap to reach the player.
        AppHost.waitFor(() -> !player.isPlaying(), 1000);
        assertFalse(player.isPlaying());
        assertTrue(doa.findViewById(R.id.play).isShown());
        // Ends the service's lifecycle by hand, since Robolectric does not do so itself.
        service.onDestroy();
    }

    @Test
    public void thePlayerPlaysALocalFile() throws Exception {
        MainActivity main = AppHost.openMain("09120000062");
        // The relative path is resolved against the working directory of the test run.
        File local = new File("stubs/server/media/tone.mp3").getAbsoluteFile();
        PlayerActivity screen = AppHost.open(PlayerActivity.newInstance(main, "http://127.0.0.1/none.mp3", local.getPath()));
        SimpleExoPlayer player = ReflectionHelpers.getField(screen, "player");
        // A short file may already have ended when it is polled, so ENDED passes as well as READY.
        assertTrue(AppHost.waitFor(() -> player.getPlaybackState() == Player.STATE_READY || player.getPlaybackState() == Player.STATE_ENDED));
        assertTrue(player.getDuration() > 0);
        // playWhenReady being true means playback starts as soon as the file is ready, without a
        // tap.
        assertTrue(player.getPlayWhenReady());
    }

    @Test
    public void theNamazListOpensAnEntry() throws Exception {
        MainActivity main = AppHost.openMain("09120000063");
        NamazListActivity list = AppHost.open(NamazListActivity.newInstance(main));
        AppHost.click(list.getWindow().getDecorView(), "نماز شب");
        DoaActivity namaz = AppHost.open(AppHost.nextStarted());
        // This entry's text must load even though, unlike the doa, it brings no audio bar.
        assertTrue(AppHost.waitFor(() -> AppHost.textsNow(namaz).contains("یازده رکعت")));
        // no audio for this one
        assertFalse(namaz.findViewById(R.id.player_layout).isShown());
    }
}
