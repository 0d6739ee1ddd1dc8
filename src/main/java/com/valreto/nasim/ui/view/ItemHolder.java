/*
 * Shows one post row's download state and switches it between a download button, a progress bar
 * and an open button. setMediaLoaded must run first. It stores the title, url and media type,
 * fetches the download DAO, creates the Handler and starts asyncCheck, which looks up the url's
 * task once. While a download is started or still running, createObserver schedules the shared
 * UpdateTimeTask. That task reads taskDao and url from this holder and repeats until the status is
 * 4, 6, 8 or 9. Status 4 leads to setMedia, which makes the open button launch a gallery, the
 * player or a file viewer, chosen by the task type.
 */
package com.valreto.nasim.ui.view;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valreto.nasim.databinding.ViewPostListItemBinding;
import com.valreto.nasim.platform.db.downloader.dao.MediaTaskDao;
import com.valreto.nasim.platform.db.downloader.entity.MediaTaskModel;
import com.valreto.nasim.platform.db.downloader.service.DownloaderService;
import com.valreto.nasim.platform.utility.AsyncJob;
import com.valreto.nasim.platform.utility.FileOpen;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.platform.utility.player.SongService;
import com.valreto.nasim.platform.utility.player.UtilFunctions;
import com.valreto.nasim.ui.Application;
import com.valreto.nasim.ui.activity.GalleryActivity;
import com.valreto.nasim.ui.activity.PlayerActivity;

import java.io.File;
import java.util.List;

public class ItemHolder extends RecyclerView.ViewHolder {

    public final ViewPostListItemBinding binding;
    /**
     * Rebuilt on each setMediaLoaded call. Its background step reads this holder's url field when
     * it runs.
     */
    private AsyncJob<MediaTaskModel> asyncCheck;
    /**
     * Created in setMediaLoaded on the calling thread, so posted polls run on that thread's
     * looper. createObserver needs it to be set.
     */
    private Handler mHandler;
    private String title = "";
    private int mediaType;
    /**
     * Package-private, like url, because UpdateTimeTask reads both fields directly from this
     * holder.
     */
    MediaTaskDao taskDao;
    String url = "";
    /**
     * A single Runnable per holder. Because it is one instance, removeCallbacks in createObserver
     * can cancel the pending poll before posting a new one.
     */
    private Runnable mUpdateTimeTask = new UpdateTimeTask(this);

    public ItemHolder(ViewPostListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Order matters here. taskDao and mHandler must exist before asyncCheck starts, because its
     * background step queries taskDao and its result may call createObserver.
     */
    public void setMediaLoaded(String title, String url, int type) {
        this.title = title;
        this.url = url;
        mediaType = type;
        binding.itemProductListDownload.setOnClickListener(view -> {
            // The lambda reads the fields at click time, so a later setMediaLoaded call changes
            // what this button downloads. Polling starts right after the download request.
            Utility.startDownload(this.url, this.title, mediaType);
            createObserver();


        });

        taskDao = Application.getDownloadDatabase(Utility.getActivity()).mediaTaskDao();

        mHandler = new Handler();
        createAsyncCheck();
        asyncCheck.start();
    }


    final void createObserver() {
        // Removing first keeps at most one poll queued, even when the download button is tapped
        // repeatedly.
        mHandler.removeCallbacks(mUpdateTimeTask);
        // Poll the download state again in 100 ms
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Builds the one-time startup check. The downloader service's record for the url wins. Only if
     * it has none is the first DAO row for the url used. A null or empty row list yields null.
     */
    private void createAsyncCheck() {
        asyncCheck = new AsyncJob.AsyncJobBuilder<MediaTaskModel>()
                .doInBackground(() -> {
                    MediaTaskModel item = DownloaderService.getByUrl(Utility.getActivity(), url);
                    if (item != null) return item;
                    List<MediaTaskModel> allTasks = taskDao.getsByUrl(url);
                    if (allTasks == null) {
                        return null;
                    }
                    if (allTasks.size() > 0) {
                        item = allTasks.get(0);
                        return item;
                    } else {
                        return null;
                    }
                })
                .doWhenFinished(result -> {
                    MediaTaskModel task = result;
                    if (task != null) {
                        // Status 4 goes straight to the open button. Statuses 6, 8 and 9 restore
                        // the download button. Any other status hands over to polling without
                        // changing the views yet.
                        if (task.getStatus() == 4) {
                            setMedia(task);
                        } else if (task.getStatus() == 6 || task.getStatus() == 8
                                || task.getStatus() == 9) {
                            binding.itemProductListShowDownload.setVisibility(View.GONE);
                            binding.itemProductListDownload.setVisibility(View.VISIBLE);
                            binding.taskPb.setVisibility(View.GONE);
                        } else {
                            createObserver();
                        }
                    } else {
                        binding.itemProductListShowDownload.setVisibility(View.GONE);
                        binding.itemProductListDownload.setVisibility(View.VISIBLE);
                        binding.taskPb.setVisibility(View.GONE);
                    }
                })
                .create();
    }

    /**
     * Shows the open button and binds it to this task's type and path. The task is captured by the
     * listener, so later taps use it even after polling has stopped.
     */
    final void setMedia(MediaTaskModel task) {
        binding.itemProductListShowDownload.setVisibility(View.VISIBLE);
        binding.itemProductListDownload.setVisibility(View.GONE);
        binding.taskPb.setVisibility(View.GONE);
        binding.itemProductListShowDownload.setOnClickListener(view -> {
            // Type 18 opens the path in GalleryActivity. Types 19 and 20 first stop any running
            // SongService, then pass both the remote url and the local path to PlayerActivity.
            // Every other type goes to FileOpen, and any exception it throws is reported.
            if (task.getType() == 18) {
                Utility.getActivity().startActivity(GalleryActivity.newInstance(Utility.getActivity(), task.getPath()));
            } else if (task.getType() == 20 || task.getType() == 19) {
                stopPlayer();
                Utility.getActivity().startActivity(PlayerActivity.newInstance(Utility.getActivity(), url, task.getPath()));
            } else {
                try {
                    FileOpen.openFile(Utility.getActivity(), new File(task.getPath()));
                } catch (Exception e) {
                    Utility.report(e);
                }
            }


        });
    }

    /**
     * Stops SongService only when UtilFunctions reports it running, so calling this with no player
     * active does nothing.
     */
    private void stopPlayer() {
        if (UtilFunctions.isServiceRunning(SongService.class.getName(), Utility.getActivity().getApplicationContext())) {
            Intent intent = new Intent(Utility.getActivity().getApplicationContext(), SongService.class);
            Utility.getActivity().stopService(intent);
        }
    }

}
