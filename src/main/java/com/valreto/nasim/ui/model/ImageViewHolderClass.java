/*
 * Shows a downloaded image for a URL in an ImageView once the download database has a status-4 row
 * with a path for that URL. The constructor starts a one-off lookup, which requests a download
 * with media type 18 if nothing is ready. It also starts a Handler loop that repeats the same
 * lookup about every 100 ms. Whichever lookup finds the path stores it in res and loads it with
 * Glide, and when flag is set, a click opens the image in GalleryActivity. recycle() stops the
 * loop and clears the view.
 */
package com.valreto.nasim.ui.model;

import android.os.Handler;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;
import com.valreto.nasim.platform.GlideApp;
import com.valreto.nasim.platform.db.downloader.entity.MediaTaskModel;
import com.valreto.nasim.platform.utility.AsyncJob;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.Application;
import com.valreto.nasim.ui.activity.GalleryActivity;
import com.sibvas.hodhod.R;

import java.util.List;

public class ImageViewHolderClass {

    ImageView imageView;
    /**
     * When true, a found path also gives the image a click listener that opens that path in
     * GalleryActivity.
     */
    final boolean flag;
    private String title;
    /**
     * Path of the finished download, set by whichever lookup finds it; stays null until then and
     * is what getPath() returns.
     */
    String res;

    private AsyncJob<String> asyncCheck;

    String url;

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one; the one-off check and the polling loop both start here and run side by side.
     */
    public ImageViewHolderClass(ImageView imageView, String title, String url, boolean flag) {
        this.imageView = imageView;
        this.flag = flag;
        this.title = title;
        this.url = url;
        mHandler = new Handler();

        createAsyncCheck();
        asyncCheck.start();

        createObserver();
    }

    /**
     * Removing any queued run first keeps at most one poll pending on this handler, so a repeated
     * call restarts the 100 ms delay instead of stacking polls.
     */
    final void createObserver() {
        mHandler.removeCallbacks(mUpdateTimeTask);
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Only builds the job; the constructor calls start() right after.
     */
    private void createAsyncCheck() {
        asyncCheck = new AsyncJob.AsyncJobBuilder<String>()
                .doInBackground(() -> {
                    // Only the first row for the URL is considered; a null list and an empty list
                    // both produce null.
                    List<MediaTaskModel> taskModelList = Application.getDownloadDatabase(Utility.getActivity()).mediaTaskDao().getsByUrl(url);
                    if (taskModelList == null) {
                        return null;
                    } else {
                        // status 4: download finished
                        return taskModelList.size() > 0 && taskModelList.get(0).getStatus() == 4 ? taskModelList.get(0).getPath() : null;
                    }
                })
                .doWhenFinished(o -> {
                    if (o == null) {
                        // No finished row yet, so a download is requested; the polling loop
                        // started in the constructor keeps watching for its result.
                        Utility.startDownload(url, title, 18);
                    } else {
                        res = o.toString();
                        if (flag) {
                            imageView.setOnClickListener(view -> Utility.getActivity().startActivity(GalleryActivity.newInstance(Utility.getActivity(), o.toString())));
                        }
                        // override caps the width at 350 pixels while SIZE_ORIGINAL keeps the
                        // source height, and the preloader drawable shows until the file is
                        // decoded.
                        GlideApp.with(Utility.getActivity())
                                .load(o.toString())
                                .override(350, Target.SIZE_ORIGINAL)
                                .fitCenter()
                                .placeholder(R.drawable.ic_preloader)
                                .into(imageView);
                    }
                })
                .create();
    }

    /**
     * Setting recycled makes an in-flight poll drop its result, removeCallbacks cancels the queued
     * poll, and clearing Glide stops the load into this view so a reused view does not receive
     * this image.
     */
    public void recycle() {
        recycled = true;
        mHandler.removeCallbacks(mUpdateTimeTask);
        GlideApp.with(Utility.getActivity()).clear(imageView);
    }

    /**
     * Null until a lookup has found a finished file.
     */
    public String getPath() {
        return res;
    }

    private final Handler mHandler;

    /**
     * Read only by the polling callback; once true, that callback returns without touching the
     * view or queuing another run.
     */
    private boolean recycled;

    /**
     * Each run builds and starts a fresh lookup job identical to the one-off check; a null result
     * calls createObserver to queue the next run about 100 ms later.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            new AsyncJob.AsyncJobBuilder<String>()
                    .doInBackground(() -> {
                        List<MediaTaskModel> taskModelList = Application.getDownloadDatabase(Utility.getActivity()).mediaTaskDao().getsByUrl(url);
                        if (taskModelList == null) {
                            return null;
                        } else {
                            return taskModelList.size() > 0 && taskModelList.get(0).getStatus() == 4 ? taskModelList.get(0).getPath() : null;
                        }
                    })
                    .doWhenFinished(o -> {
                        // The loop ends once a status-4 row with a path is found or the holder is recycled.
                        if (recycled) {
                            return;
                        }
                        if (o == null) {
                            createObserver();
                        } else {
                            // Same display steps as the one-off check, so if both lookups find the
                            // path, the image is loaded into the view twice.
                            res = o.toString();
                            if (flag) {
                                imageView.setOnClickListener(view -> Utility.getActivity().startActivity(GalleryActivity.newInstance(Utility.getActivity(), o.toString())));
                            }
                            GlideApp.with(Utility.getActivity())
                                    .load(o.toString())
                                    .override(350, Target.SIZE_ORIGINAL)
                                    .fitCenter()
                                    .placeholder(R.drawable.ic_preloader)
                                    .into(imageView);
                        }
                    })
                    .create()
                    .start();
        }
    };
}
