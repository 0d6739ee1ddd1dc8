package com.valreto.nasim.platform.utility;

import android.app.Activity;
import android.util.Log;

import com.valreto.nasim.platform.db.downloader.DownloadDatabase;
import com.valreto.nasim.platform.db.downloader.entity.MediaTaskModel;
import com.valreto.nasim.platform.db.downloader.repository.AppExecutors;

import java.util.concurrent.TimeUnit;

/**
 * App-wide helpers: the activity in front, error reports, text checks and server media urls.
 */
public class Utility {

    private static final String TAG = "hodhod";
    private static Activity activity;

    public static Activity getActivity() {
        return activity;
    }

    /**
     * Each screen sets itself here when it comes to the front.
     */
    public static void setActivity(Activity mActivity) {
        activity = mActivity;
    }

    public static void report(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void print(String tag, Object value) {
        Log.d(TAG, tag + ": " + value);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /**
     * Whole minutes from the given time stamp (milliseconds) to now.
     */
    public static long getDurationMinutesWithToday(long timeStamp) {
        return TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - timeStamp);
    }

    /**
     * The download url of a media id on the server.
     */
    public static String getUrl(long mediaId) {
        return Constants.webServiceRoot + Constants.webServicePostsController
                + Constants.webServiceMediaDownloadPic + mediaId;
    }

    /**
     * Queues a download of the url: the download service picks up tasks of status 1.
     */
    public static void startDownload(String url, String title, int mediaType) {
        MediaTaskModel task = new MediaTaskModel();
        task.setUrl(url);
        task.setName(title);
        task.setType(mediaType);
        task.setStatus(1);
        DownloadDatabase database = DownloadDatabase.getInstance(activity, new AppExecutors());
        new AsyncJob.AsyncJobBuilder<Void>().doInBackground(() -> {
            database.mediaTaskDao().addTask(task);
            return null;
        }).create().start();
    }
}
