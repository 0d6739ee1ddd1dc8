/*
 * Runs one media download through the real queue. A user is signed in and the downloader service
 * is bound and started. A URL handed to Utility.startDownload must then end up as a stored task
 * with status 4, whose file lies under Constants.rootPath and is not empty.
 */
package com.valreto.nasim.platform.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.valreto.AppHost;
import com.valreto.nasim.platform.db.downloader.dao.MediaTaskDao;
import com.valreto.nasim.platform.db.downloader.entity.MediaTaskModel;
import com.valreto.nasim.platform.db.downloader.service.DownloaderService;
import com.valreto.nasim.platform.utility.Constants;
import com.valreto.nasim.platform.utility.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DownloadQueueTest {

    @Test
    public void aQueuedTaskIsDownloadedAndCompleted() throws Exception {
        AppHost.openMain("09120000012");
        Application app = RuntimeEnvironment.getApplication();
        AppHost.bindDownloadService();
        // Robolectric does not start services on its own, so DownloaderService is created and
        // given a start command here.
        Robolectric.buildService(DownloaderService.class).create().startCommand(0, 0);

        String url = Utility.getUrl(3);
        Utility.startDownload(url, "blue", 18);

        MediaTaskDao dao = com.valreto.nasim.ui.Application.getDownloadDatabase(app).mediaTaskDao();
        // A one-element array lets the lambda below hand out the latest query result, since a
        // lambda cannot assign a local variable.
        List<MediaTaskModel>[] done = new List[1];
        assertTrue(AppHost.waitFor(() -> {
            // The DAO is queried through inBackground rather than on the test thread. Polling ends
            // when the first task for the URL reaches status 4, or gives up after 30000 ms.
            done[0] = AppHost.inBackground(() -> dao.getsByUrl(url));
            return !done[0].isEmpty() && done[0].get(0).getStatus() == 4;
        }, 30000));
        MediaTaskModel task = done[0].get(0);
        assertEquals(4, task.getStatus());
        assertTrue(task.getPath(), task.getPath().startsWith(Constants.rootPath));
        assertTrue(Files.readAllBytes(new File(task.getPath()).toPath()).length > 0);
    }
}
