package com.valreto.nasim.platform.utility;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.sibvas.hodhod.R;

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

    /**
     * Where a download of the url is saved: FileDownloader's path for it, with the extension of
     * its type (18 jpg, 19 mp4, 20 mp3, 1021 apk).
     */
    public static String createPath(String url, int mediaType) {
        if (TextUtils.isEmpty(url)) return null;
        String path = FileDownloadUtils.getDefaultSaveFilePath(url);
        if (mediaType == 18) path += ".jpg";
        else if (mediaType == 19) path += ".mp4";
        else if (mediaType == 20) path += ".mp3";
        else if (mediaType == 1021) path += ".apk";
        return path;
    }

    /** Asks to confirm; the listener hears which button was pressed. */
    public static void showExitOKCancel(Context context, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.accept, listener)
                .setNegativeButton(R.string.cancel, listener)
                .show();
    }
}
