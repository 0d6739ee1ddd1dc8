/*
 * Drives the download button and progress bar of one vertical list item for a media URL. The
 * constructor wires the button to start a download and begin polling, then runs a one-off lookup
 * that asks DownloaderService for the task and falls back to the first database row. Status 4
 * turns the button into an open action, and status 6, 8 or 9 restores the download button. Any
 * other status starts a Handler poll that repeats the lookup about every 100 ms and shows the
 * percentage. Polling stops only on status 4, 6, 8 or 9; a missing task keeps it going.
 */
package com.valreto.nasim.ui.model;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.valreto.nasim.databinding.ViewProductListVerticalItemBinding;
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
import java.util.List;

public class MediaProductVerticalViewHolderClass {

    ViewProductListVerticalItemBinding binding;

    private int mediaType;
    private String title = "";
    String url = "";

    private AsyncJob<MediaTaskModel> asyncCheck;

    /**
     * Fetched once in the constructor and used as the fallback source by both the one-off check
     * and every poll.
     */
    MediaTaskDao taskDao;

    /**
     * The Handler created here belongs to the constructing thread's Looper; setMedia later
     * replaces the download click listener set here once a finished task is found.
     */
    public MediaProductVerticalViewHolderClass(ViewProductListVerticalItemBinding binding, String title, String url, int mediaType) {

        this.binding = binding;
        this.title = title;
        this.url = url;
        this.mediaType = mediaType;

        // A tap both requests the download and starts polling; because createObserver removes any
        // queued run first, repeated taps leave only one poll pending.
        this.binding.productDownload.setOnClickListener(view -> {
            Utility.startDownload(url, title, mediaType);
            createObserver();
        });

        taskDao = Application.getDownloadDatabase(Utility.getActivity()).mediaTaskDao();

        mHandler = new Handler();

        createAsyncCheck();
        asyncCheck.start();

    }

    /**
     * Replaces any queued poll with one due 100 ms from now.
     */
    final void createObserver() {
        mHandler.removeCallbacks(mUpdateTimeTask);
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
                    if (o != null) {
                        // status 4: finished; 6, 8, 9: no longer downloading
                        if (o.getStatus() == 4) {
                            setMedia(o);
                        } else if (o.getStatus() == 6 || o.getStatus() == 8 || o.getStatus() == 9) {
                            binding.taskPb.setVisibility(View.GONE);
                            binding.productDownload.setVisibility(View.VISIBLE);
                        } else {
                            // Any other status means the task is still in progress, so polling
                            // begins and the first poll shows the progress bar.
                            createObserver();
                        }
                    } else {
                        // No task known for this URL: show the download button and do not poll.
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
            binding.productDownload.setVisibility(View.VISIBLE);
            binding.productDownload.setOnClickListener(view -> {
                stopPlayer();
                Intent intent = PlayerActivity.newInstance(Utility.getActivity(), url, model.getPath());
                Utility.getActivity().startActivity(intent);
            });
        } else {
            binding.productDownload.setVisibility(View.VISIBLE);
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
     * Each run repeats the lookup. Unlike the one-off check, it shows the progress bar with the
     * task's percentage and keeps polling when no task is found.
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
                        if (o != null) {
                            if (o.getStatus() == 4) {
                                setMedia(o);
                            } else if (o.getStatus() == 6 || o.getStatus() == 8 || o.getStatus() == 9) {
                                binding.taskPb.setVisibility(View.GONE);
                                binding.productDownload.setVisibility(View.VISIBLE);
                            } else {
                                // Shows the progress bar in place of the button while the task is
                                // in progress; setPercent receives the task's current percentage,
                                // and then the next poll is queued.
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
