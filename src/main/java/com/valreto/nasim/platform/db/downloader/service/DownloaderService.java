/*
 * Runs as a started background service that drives file downloads for media_tasks rows through the
 * FileDownloader library. Each start binds the library's download service if it is not connected
 * and schedules PollTask for five seconds later. PollTask reads the pending rows, starts, pauses
 * or deletes downloads, and reschedules itself through createObserver. The model list held by
 * Application is the runtime copy of the tasks, searched by processId or url, while
 * TaskDownloadListener writes state and percentage back to the table.
 */
package com.valreto.nasim.platform.db.downloader.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.valreto.nasim.platform.db.downloader.dao.MediaTaskDao;
import com.valreto.nasim.platform.db.downloader.entity.MediaTaskModel;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.Application;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.util.Objects;

public class DownloaderService extends Service {
    /**
     * Set and cleared only by PollTask under this service's monitor, and true while a poll cycle
     * is processing rows.
     */
    boolean isRunning = false;
    private MediaTaskDao taskDao;
    private Handler mHandler;
    private FileDownloadConnectListener listener;
    /**
     * A single Runnable instance, so removeCallbacks in createObserver and onDestroy can cancel
     * the pending poll.
     */
    private Runnable mUpdateTimeTask = new PollTask(this);


    public DownloaderService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Every start reschedules the poll on the service's one handler. START_STICKY has the system
     * recreate the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        try {
            taskDao = Application.getDownloadDatabase(this).mediaTaskDao();
            // Created on the first start and bound to the thread running onStartCommand, then
            // reused so the same Runnable can be removed from it.
            if (mHandler == null) mHandler = new Handler();
            createObserver();

            if (!FileDownloader.getImpl().isServiceConnected()) {
                FileDownloader.getImpl().bindService();
                // The listener is registered together with the bind, and
                // registerServiceConnectionListener first removes any earlier one.
                registerServiceConnectionListener(this);
            }
        } catch (Exception e) {
            Utility.report(e);
        }
        return START_STICKY;
    }


    /**
     * Fetches the DAO lazily for background callers and returns null if the database lookup
     * throws, so every caller checks for null.
     */
    final MediaTaskDao getTaskDao() {
        try {
            if (taskDao != null) return taskDao;
            taskDao = Application.getDownloadDatabase(this).mediaTaskDao();
            return taskDao != null ? taskDao : null;
        } catch (Exception e) {
            Utility.report(e);
            return null;
        }
    }

    public void postNotifyDataChanged() {
    }


    /**
     * Removing the previous listener first keeps at most one of this service's listeners
     * registered with the library.
     */
    private void registerServiceConnectionListener(final DownloaderService activity) {
        if (listener != null) {
            FileDownloader.getImpl().removeServiceConnectListener(listener);
        }

        listener = new FileDownloadConnectListener() {

            @Override
            public void connected() {
                activity.postNotifyDataChanged();
            }

            @Override
            public void disconnected() {
                activity.postNotifyDataChanged();
            }
        };

        FileDownloader.getImpl().addServiceConnectListener(listener);
    }

    @Override
    public void onDestroy() {
        // Cancels the poll that is waiting on the handler before the listener is removed.
        if (mHandler != null) mHandler.removeCallbacks(mUpdateTimeTask);
        unregisterServiceConnectionListener();
        super.onDestroy();
    }

    private void unregisterServiceConnectionListener() {
        FileDownloader.getImpl().removeServiceConnectListener(listener);
        listener = null;
    }

    public boolean isReady() {
        return FileDownloader.getImpl().isServiceConnected();
    }


    /**
     * Searches the in-memory model list linearly by the library's download id, not by the row id,
     * and returns null when nothing matches or the lookup throws.
     */
    public MediaTaskModel getById(int processId) {
        try {
            for (MediaTaskModel m : Application.getModelList(this)) {
                if (m.getProcessId() == processId) return m;
            }
        } catch (Exception e) {
            Utility.report(e);
        }
        return null;
    }


    /**
     * Static, so callers without a service instance can look a task up; Objects.equals lets a null
     * url match a model whose url is null.
     */
    public static MediaTaskModel getByUrl(Context context, String url) {
        try {
            for (MediaTaskModel m : Application.getModelList(context)) {
                if (Objects.equals(m.getUrl(), url)) return m;
            }
        } catch (Exception e) {
            Utility.report(e);
        }
        return null;
    }


    public int getStatus(int processId) {
        return FileDownloader.getImpl().getStatus(processId, null);
    }


    /**
     * Sets the save path, derives the library's id from url and path, and returns an in-memory
     * model that already has that id instead of adding a duplicate. Returns null for an empty url,
     * because createPath then yields a null path.
     */
    public MediaTaskModel addTask(MediaTaskModel taskModel) {
        taskModel.setPath(createPath(taskModel.getUrl(), taskModel.getType()));

        if (TextUtils.isEmpty(taskModel.getUrl()) || TextUtils.isEmpty(taskModel.getPath()))
            return null;

        // The id depends on both url and path, so the same url saved with a different media-type
        // extension gets a different id.
        int id = FileDownloadUtils.generateId(taskModel.getUrl(), taskModel.getPath());

        MediaTaskModel model = getById(id);
        if (model != null) return model;

        taskModel.setProcessId(id);

        // The row write runs on its own thread, while the in-memory list below is updated at once
        // without waiting for it.
        new Thread(() -> {
            try {
                MediaTaskDao dao = getTaskDao();
                if (dao != null)
                    dao.updateTaskById(taskModel.getId(), taskModel.getProcessId(), taskModel.getPath());
            } catch (Exception e) {
                Utility.report(e);
            }
        }).start();


        Application.getModelList(this).add(taskModel);

        return taskModel;
    }


    /**
     * Appends an extension chosen by media type to the library's default save path for the url,
     * and any other type gets no extension; type 19, for example, gives the default path plus
     * .mp4.
     */
    public String createPath(String url, int mediaType) {
        if (TextUtils.isEmpty(url)) return null;

        String path = FileDownloadUtils.getDefaultSaveFilePath(url);

        // file extension by media type
        if (mediaType == 18)
            path += ".jpg";
        else if (mediaType == 19)
            path += ".mp4";
        else if (mediaType == 20)
            path += ".mp3";
        else if (mediaType == 1021)
            path += ".apk";

        return path;
    }


    /**
     * Removing first keeps a single pending poll, so repeated starts and cycle ends do not stack
     * runs; the next poll fires 5000 ms later.
     */
    final void createObserver() {
        mHandler.removeCallbacks(mUpdateTimeTask);
        int sec = 5000;
        mHandler.postDelayed(mUpdateTimeTask, sec);
    }


    final void startDownloadTask(MediaTaskModel taskModel) {
        // Only rows with status 1 are started here.
        if (taskModel.getStatus() != 1) return;
        if (taskModel == null) return;

        //create a new task
        MediaTaskModel task = addTask(taskModel);
        if (task != null) {
            // The library reports progress up to 300 times per download and updates speed at most
            // every 400 ms.
            FileDownloader.getImpl()
                    .create(task.getUrl())
                    .setPath(task.getPath())
                    .setCallbackProgressTimes(300)
                    .setMinIntervalUpdateSpeed(400)
                    .setListener(taskDownloadListener)
                    .start();
        }
    }


    /**
     * Shared by downloads started here and by PollTask, so all callbacks pass through one listener
     * and its single write thread.
     */
    FileDownloadListener taskDownloadListener = new TaskDownloadListener(this);


    /**
     * Returns the downloaded fraction in 0..1, not a percent, or 0 when either count is zero or
     * negative; 250 of 1000 bytes gives 0.25.
     */
    float getDivdision(int soFarBytes, int totalBytes) {
        return (soFarBytes > 0 && totalBytes > 0) ? soFarBytes / (float) totalBytes : 0;
    }

    /**
     * Long overload used with the task's large-file byte counters.
     */
    float getDivdision(long soFarBytes, long totalBytes) {
        return (soFarBytes > 0 && totalBytes > 0) ? soFarBytes / (float) totalBytes : 0;
    }


}
