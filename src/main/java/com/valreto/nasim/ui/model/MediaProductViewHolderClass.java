/*
 * Drives the download button and progress bar of one vertical product item for a media URL,
 * guarding against a binding reused by a newer holder. Each holder registers itself in a static
 * weak map keyed by its binding, so only the latest holder for a binding is current. The
 * constructor runs a one-off lookup through DownloaderService with a database fallback. Status 4
 * turns the button into an open action, 6, 8 or 9 restore the download button, and other statuses
 * start a 100 ms poll that shows progress. A holder that stops being current drops its results and
 * stops polling.
 */
package com.valreto.nasim.ui.model;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.valreto.nasim.databinding.ViewProductVerticalItemBinding;
import com.valreto.nasim.platform.db.downloader.dao.MediaTaskDao;
import com.valreto.nasim.platform.db.downloader.entity.MediaTaskModel;
import com.valreto.nasim.platform.db.downloader.service.DownloaderService;
import com.valreto.nasim.platform.utility.AsyncJob;
import com.valreto.nasim.platform.utility.FileOpen;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.platform.utility.player.SongService;
import com.valreto.nasim.platform.utility.player.UtilFunctions;
import com.valreto.nasim.ui.Application;
import com.valreto.nasim.ui.activity.PlayerActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class MediaProductViewHolderClass {

    /**
     * Final because it is this holder's key in CURRENT for its whole life.
     */
    final ViewProductVerticalItemBinding binding;

    private int mediaType;
    private String title = "";
    String url = "";

    private AsyncJob<MediaTaskModel> asyncCheck;

    MediaTaskDao taskDao;

    /**
     * Registration in CURRENT has to happen before the lookup starts, because its callback returns
     * early unless this holder is current for the binding.
     */
    public MediaProductViewHolderClass(ViewProductVerticalItemBinding binding, String title, String url, int mediaType) {

        this.binding = binding;
        this.title = title;
        this.url = url;
        this.mediaType = mediaType;

        this.binding.productDownload.setOnClickListener(view -> {
            Utility.startDownload(url, title, mediaType);
            createObserver();
        });

        taskDao = Application.getDownloadDatabase(Utility.getActivity()).mediaTaskDao();

        mHandler = new Handler();

        // Overwrites the entry for this binding, so any older holder bound to the same view
        // becomes stale and its next callback or poll does nothing.
        CURRENT.put(binding, new WeakReference<>(this));
        createAsyncCheck();
        asyncCheck.start();

    }

    /**
     * The queued poll is always removed, but a new one is posted only while this holder is still
     * current, which is how a stale holder's loop ends.
     */
    final void createObserver() {
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (!isCurrent()) return;
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    private void createAsyncCheck() {
        asyncCheck = new AsyncJob.AsyncJobBuilder<MediaTaskModel>()
                .doInBackground(() -> {
                    // The task from DownloaderService wins; the database is read only when it
                    // returns null, and then only its first row for the URL counts.
                    MediaTaskModel model = DownloaderService.getByUrl(Utility.getActivity(), url);
                    if (null != model) {
                        return model;
                    } else {
                        List<MediaTaskModel> taskModelList = taskDao.getsByUrl(url);
                        if (taskModelList == null) {
                            return null;
                        } else {
                            return taskModelList.size() > 0 ? taskModelList.get(0) : null;
                        }
                    }
                })
                .doWhenFinished(o -> {
                    // Drops the result if a newer holder has taken this binding, so a stale lookup
                    // cannot overwrite the newer item's button.
                    if (!isCurrent()) return;
                    if (o != null) {
                        // status 4: finished; 6, 8, 9: no longer downloading
                        if (o.getStatus() == 4) {
                            setMedia(o);
                        } else if (o.getStatus() == 6 || o.getStatus() == 8 || o.getStatus() == 9) {
                            binding.taskPb.setVisibility(View.GONE);
                            binding.productDownload.setVisibility(View.VISIBLE);
                        } else {
                            createObserver();
                        }
                    } else {
                        // No task for the URL: show the download button and leave polling off.
                        binding.taskPb.setVisibility(View.GONE);
                        binding.productDownload.setVisibility(View.VISIBLE);
                    }

                })
                .create();
    }

    /**
     * Relabels the button and binds it to the file at model.getPath(); media type 19 or 20 opens
     * PlayerActivity with the URL and path, and any other type goes through FileOpen.
     */
    final void setMedia(MediaTaskModel model) {
        binding.productDownload.setVisibility(View.VISIBLE);
        binding.productDownload.setText("مشاهده");
        binding.taskPb.setVisibility(View.GONE);
        if (mediaType == 20 || mediaType == 19) {
            binding.productDownload.setOnClickListener(view -> {
                stopPlayer();
                Intent intent = PlayerActivity.newInstance(Utility.getActivity(), url, model.getPath());
                Utility.getActivity().startActivity(intent);
            });
        } else {
            binding.productDownload.setOnClickListener(view -> {
                stopPlayer();
                // A failure while opening, such as new File throwing on a null path, is passed to
                // Utility.report instead of escaping the click handler.
                try {
                    File file = new File(model.getPath());
                    FileOpen.openFile(Utility.getActivity(), file);
                } catch (Exception e) {
                    Utility.report(e);
                }
            });
        }
    }

    /**
     * Sends stopService only when SongService is reported running; both open actions call this
     * before launching.
     */
    private void stopPlayer() {
        if (UtilFunctions.isServiceRunning(SongService.class.getName(), Utility.getActivity().getApplicationContext())) {
            Intent i = new Intent(Utility.getActivity().getApplicationContext(), SongService.class);
            Utility.getActivity().stopService(i);
        }
    }

    private Handler mHandler;

    /**
     * Static and shared by all instances. WeakHashMap releases an entry once its binding key is
     * otherwise unreachable. The value is a WeakReference because the holder refers to its
     * binding, and a strong value would keep that weak key reachable forever.
     */
    private static final Map<ViewProductVerticalItemBinding, WeakReference<MediaProductViewHolderClass>> CURRENT = new WeakHashMap<>();

    /**
     * True only when the entry for this binding still points at this exact instance; a missing
     * entry or a cleared reference counts as not current.
     */
    private boolean isCurrent() {
        WeakReference<MediaProductViewHolderClass> ref = CURRENT.get(binding);
        return ref != null && ref.get() == this;
    }

    /**
     * Each run repeats the lookup. Unlike the one-off check, it shows progress while the task is
     * under way and keeps polling when no task is found, as long as the holder stays current.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            new AsyncJob.AsyncJobBuilder<MediaTaskModel>()
                    .doInBackground(() -> {
                        MediaTaskModel model = DownloaderService.getByUrl(Utility.getActivity(), url);
                        if (null != model) {
                            return model;
                        } else {
                            List<MediaTaskModel> taskModelList = taskDao.getsByUrl(url);
                            if (taskModelList == null) {
                                return null;
                            } else {
                                return taskModelList.size() > 0 ? taskModelList.get(0) : null;
                            }
                        }
                    })
                    .doWhenFinished(o -> {
                        // Same staleness guard as the one-off check; returning here also skips
                        // createObserver, so the loop ends.
                        if (!isCurrent()) return;
                        if (o != null) {
                            if (o.getStatus() == 4) {
                                setMedia(o);
                            } else if (o.getStatus() == 6 || o.getStatus() == 8 || o.getStatus() == 9) {
                                binding.taskPb.setVisibility(View.GONE);
                                binding.productDownload.setVisibility(View.VISIBLE);
                            } else {
                                // Shows the progress bar with the task's percentage in place of
                                // the button, then queues the next poll.
                                binding.taskPb.setVisibility(View.VISIBLE);
                                binding.taskPb.setPercent(o.getPercentage());
                                binding.productDownload.setVisibility(View.GONE);

                                createObserver();
                            }
                        } else {
                            // A missing task does not end polling here, so a task recorded after a
                            // download tap is still picked up.
                            binding.taskPb.setVisibility(View.GONE);
                            binding.productDownload.setVisibility(View.VISIBLE);
                            createObserver();
                        }
                    })
                    .create()
                    .start();

        }
    };
}
