/*
 * Shows the download state of one media post item and, once the download has finished, lets the
 * user open it. The constructor starts a single background lookup of the download task by URL. A
 * task still in progress hands off to a handler that repeats the lookup 100 ms after each result
 * and updates the progress views. A finished task goes to setMedia, which wires audio into the
 * shared PlayerConstants playlist and player controls, sends video to PlayerActivity and opens
 * other files in an external viewer. PlayerConstants is global, so the audio wiring is shared with
 * every other holder.
 */
package com.valreto.nasim.ui.model;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import com.valreto.nasim.databinding.ViewPostViewItemBinding;
import com.valreto.nasim.platform.db.downloader.dao.MediaTaskDao;
import com.valreto.nasim.platform.db.downloader.entity.MediaTaskModel;
import com.valreto.nasim.platform.db.downloader.service.DownloaderService;
import com.valreto.nasim.platform.utility.AsyncJob;
import com.valreto.nasim.platform.utility.FileOpen;
import com.valreto.nasim.platform.utility.Util;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.platform.utility.player.Controls;
import com.valreto.nasim.platform.utility.player.MediaItem;
import com.valreto.nasim.platform.utility.player.PlayerConstants;
import com.valreto.nasim.platform.utility.player.SongService;
import com.valreto.nasim.platform.utility.player.UtilFunctions;
import com.valreto.nasim.ui.Application;
import com.valreto.nasim.ui.activity.PlayerActivity;
import com.valreto.nasim.ui.activity.WebViewActivity;
import com.valreto.nasim.ui.listener.ChangeUIListener;
import com.valreto.nasim.ui.widget.Toaster;
import com.sibvas.hodhod.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaViewHolderClass implements ChangeUIListener {
    /**
     * Used for the download request and for the generated HTML page.
     */
    private String title = "";
    final ViewPostViewItemBinding binding;
    /**
     * Key for both task lookups, and also passed to PlayerActivity.
     */
    String url = "";
    /**
     * Chooses the branch in setMedia and is passed to startDownload.
     */
    private int mediaType;
    /**
     * Only its getPath() is read, as the image path for the generated HTML.
     */
    private final ImageViewHolderClass holder;
    MediaTaskDao taskDao;
    /**
     * Created in the constructor with no looper argument, so it binds to the calling thread's
     * looper; it runs mUpdateTimeTask.
     */
    private Handler mHandler;
    /**
     * Built once and started once, from the constructor.
     */
    private AsyncJob<MediaTaskModel> asyncCheck;
    /**
     * This holder's entry in the shared SONGS_LIST; it stays null until setMedia takes the audio
     * branch.
     */
    private MediaItem mediaItem;

    public MediaViewHolderClass(ViewPostViewItemBinding binding, String title, String url, int mediaType, ImageViewHolderClass holder) {
        this.binding = binding;
        this.holder = holder;
        this.title = title;
        this.url = url;
        this.mediaType = mediaType;
        // Polling starts right after the download request so the progress views begin updating
        // without a rebind.
        this.binding.downloadMedia.setOnClickListener(view -> {
            Utility.startDownload(url, title, mediaType);
            createObserver();
        });
        taskDao = Application.getDownloadDatabase(Utility.getActivity()).mediaTaskDao();
        mHandler = new Handler();

        // Runs last because the background lookup uses taskDao and its result may call
        // createObserver, which needs mHandler.
        createAsyncCheck();
        asyncCheck.start();
    }

    /**
     * One polling pass that starts a fresh background lookup. In-progress and not-found results
     * reschedule the pass, so a task that is not yet recorded just after a tap is picked up later.
     * A Completed result calls setMedia, and status 6, 8 or 9 shows the download button again;
     * neither reschedules, so polling ends there.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            new AsyncJob.AsyncJobBuilder<MediaTaskModel>()
                    .doInBackground(() -> {
                        // DownloaderService is asked first; the DAO is only queried when it
                        // returns null.
                        MediaTaskModel mediaTaskModel;
                        // Get a task by its url.
                        mediaTaskModel = DownloaderService.getByUrl(Utility.getActivity(), url);
                        if (mediaTaskModel != null)
                            return mediaTaskModel;

                        // Get a task by its url.
                        List<MediaTaskModel> mediaTaskModelList = taskDao.getsByUrl(url);
                        if (mediaTaskModelList == null)
                            return null;
                        // With an empty list mediaTaskModel is still the null from the first
                        // lookup, so the result is null.
                        if (mediaTaskModelList.size() > 0)
                            mediaTaskModel = mediaTaskModelList.get(0);

                        return mediaTaskModel;
                    })
                    .doWhenFinished(mediaTaskModel -> {
                        if (mediaTaskModel != null) {
                            if (mediaTaskModel.getStatus() == 4) {//Completed
                                setMedia(mediaTaskModel);
                            } else if (mediaTaskModel.getStatus() == 6 ||
                                    mediaTaskModel.getStatus() == 8 ||
                                    mediaTaskModel.getStatus() == 9) {//Not downloading any more
                                binding.taskPb.setVisibility(View.GONE);
                                binding.precentage.setVisibility(View.GONE);
                                binding.transparent.setVisibility(View.GONE);
                                binding.downloadMedia.setVisibility(View.VISIBLE);
                            } else {
                                binding.taskPb.setVisibility(View.VISIBLE);
                                // The same percentage feeds both the bar and the text formatted by
                                // Util.getPercentage.
                                binding.taskPb.setPercent(mediaTaskModel.getPercentage());
                                String per = Util.getPercentage(mediaTaskModel.getPercentage());
                                binding.precentage.setVisibility(View.VISIBLE);
                                binding.precentage.setText(per);
                                binding.transparent.setVisibility(View.VISIBLE);
                                binding.downloadMedia.setVisibility(View.GONE);
                                // Keeps polling while the task is still in progress.
                                createObserver();
                            }

                        } else {
                            binding.taskPb.setVisibility(View.GONE);
                            binding.precentage.setVisibility(View.GONE);
                            binding.transparent.setVisibility(View.GONE);
                            binding.downloadMedia.setVisibility(View.VISIBLE);
                            // A missing task keeps polling here, unlike the initial check, which
                            // stops.
                            createObserver();
                        }

                    }).create().start();

        }
    };

    /**
     * Removing before posting keeps at most one pending pass, so repeated download taps or
     * overlapping results do not stack parallel polls.
     */
    final void createObserver() {
        mHandler.removeCallbacks(mUpdateTimeTask);
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Uses the same lookup as mUpdateTimeTask but decides the initial state. A missing task leaves
     * the download button visible without polling. An in-progress task does not draw progress
     * itself; the first poll, 100 ms later, does.
     */
    private void createAsyncCheck() {
        asyncCheck = new AsyncJob.AsyncJobBuilder<MediaTaskModel>()
                .doInBackground(() -> {
                    MediaTaskModel mediaTaskModel;
                    // Get a task by its url.
                    mediaTaskModel = DownloaderService.getByUrl(Utility.getActivity(), url);
                    if (mediaTaskModel != null)
                        return mediaTaskModel;

                    // Get a task by its url.
                    List<MediaTaskModel> mediaTaskModelList = taskDao.getsByUrl(url);
                    if (mediaTaskModelList == null)
                        return null;
                    if (mediaTaskModelList.size() > 0)
                        mediaTaskModel = mediaTaskModelList.get(0);

                    return mediaTaskModel;
                })
                .doWhenFinished(mediaTaskModel -> {
                    if (mediaTaskModel != null) {
                        if (mediaTaskModel.getStatus() == 4) {//Completed
                            setMedia(mediaTaskModel);
                        } else if (mediaTaskModel.getStatus() == 6 ||
                                mediaTaskModel.getStatus() == 8 ||
                                mediaTaskModel.getStatus() == 9) {//Not downloading any more
                            binding.taskPb.setVisibility(View.GONE);
                            binding.precentage.setVisibility(View.GONE);
                            binding.transparent.setVisibility(View.GONE);
                            binding.downloadMedia.setVisibility(View.VISIBLE);
                        } else {
                            createObserver();
                        }

                    } else {
                        binding.taskPb.setVisibility(View.GONE);
                        binding.precentage.setVisibility(View.GONE);
                        binding.transparent.setVisibility(View.GONE);
                        binding.downloadMedia.setVisibility(View.VISIBLE);
                    }

                }).create();
    }

    /**
     * Only called for a Completed task. It sets up the save/show HTML buttons, then the viewer for
     * the item's type.
     */
    final void setMedia(MediaTaskModel model) {
        binding.saveMediaToDownload.setVisibility(View.VISIBLE);
        // An empty result for this task id selects the save button; anything else selects the show
        // button.
        if (Util.existHtmlStringFromPost(String.valueOf(model.getId())).equals("")) {
            binding.showMediaToDownload.setVisibility(View.GONE);
            binding.saveMediaToDownload.setVisibility(View.VISIBLE);
        } else {
            binding.showMediaToDownload.setVisibility(View.VISIBLE);
            binding.saveMediaToDownload.setVisibility(View.GONE);
        }
        // Both buttons share this listener. If no HTML is stored yet, it builds the page from the
        // post content tag (which must be a String or null), the holder's image path or "" when it
        // has none, and the file path, type, id and title. It then swaps the buttons and shows a
        // toast. Either way the HTML opens in WebViewActivity.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String html = Util.existHtmlStringFromPost(String.valueOf(model.getId()));
                if (html.equals("")) {
                    html = Util.getHtmlStringFromPost(Utility.getActivity(), (String) binding.postContent.getTag(),
                            holder.getPath() != null ? holder.getPath() : "",
                            model.getPath(), model.getType(), String.valueOf(model.getId()), title);
                    binding.showMediaToDownload.setVisibility(View.VISIBLE);
                    binding.saveMediaToDownload.setVisibility(View.GONE);
                    Toaster.toast(Utility.getActivity(), Utility.getActivity().getString(R.string.media_saved), Toast.LENGTH_LONG);
                }
                Utility.getActivity()
                        .startActivity(WebViewActivity.newInstance(Utility.getActivity(), 1, html));
            }
        };
        binding.showMediaToDownload.setOnClickListener(clickListener);
        binding.saveMediaToDownload.setOnClickListener(clickListener);

        // The download is finished, so the progress views are hidden for every media type.
        binding.taskPb.setVisibility(View.GONE);
        binding.precentage.setVisibility(View.GONE);

        if (mediaType == 20) {//MEDIA AUDIO
            binding.transparent.setVisibility(View.GONE);
            binding.showMusic.setVisibility(View.GONE);
            binding.downloadMedia.setVisibility(View.GONE);
            binding.playerLayout.setVisibility(View.VISIBLE);
            // The shared playlist is created lazily by whichever holder first reaches this point.
            if (PlayerConstants.SONGS_LIST == null)
                PlayerConstants.SONGS_LIST = new ArrayList<>();

            // Each completed audio item is appended to the shared list once; SONG_NUMBER is set
            // to this item's position when its play button is tapped.
            if (mediaItem == null || !PlayerConstants.SONGS_LIST.contains(mediaItem)) {
                mediaItem = new MediaItem(model.getName(), model.getPath());
                PlayerConstants.SONGS_LIST.add(mediaItem);
            }
            // Wires the player controls only for audio items.
            setListeners();
        } else if (mediaType == 19) {//MEDIA VIDEO
            binding.showVideo.setVisibility(View.VISIBLE);
            // Keeps the overlay visible for video, unlike audio, which hides it.
            binding.transparent.setVisibility(View.VISIBLE);
            binding.downloadMedia.setVisibility(View.GONE);
            binding.mediaMediaImage.setOnClickListener(view -> {
                // Stops the audio service first so it is not left playing alongside the video
                // player.
                stopPlayer();
                Utility.getActivity()
                        .startActivity(PlayerActivity.newInstance(Utility.getActivity(), url, model.getPath()));
            });
            // The image and the separate video button open the same player with the same URL and
            // path.
            binding.showVideo.setOnClickListener(view -> {
                stopPlayer();
                Utility.getActivity()
                        .startActivity(PlayerActivity.newInstance(Utility.getActivity(), url, model.getPath()));
            });
        } else {//MEDIA FILE
            //CUSTOM FILE
            // Other media types are handed to an external viewer when the item is tapped. A
            // failure is reported, not thrown.
            binding.mediaMediaImage.setOnClickListener(view -> {
                try {
                    // Opens the downloaded file at the path recorded on the task.
                    FileOpen.openFile(Utility.getActivity(), new File(model.getPath()));
                } catch (Exception e) {
                    Utility.report(e);
                }
            });
        }
    }

    /**
     * Stops the service only when it is reported as running.
     */
    private void stopPlayer() {
        if (UtilFunctions.isServiceRunning(SongService.class.getName(), Utility.getActivity().getApplicationContext())) {
            Intent mServiceIntent = new Intent(Utility.getActivity().getApplicationContext(), SongService.class);
            Utility.getActivity().stopService(mServiceIntent);
        }
    }

    /**
     * Overwrites the global listener and progress handler, so the holder that called this most
     * recently receives player updates.
     */
    private void setListeners() {
        PlayerConstants.changeUIListener = MediaViewHolderClass.this;
        // msg.obj must be an Integer array with at least three entries, read as elapsed time,
        // total time and seekbar progress.
        PlayerConstants.PROGRESSBAR_HANDLER = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Integer[] data = (Integer[]) msg.obj;
                binding.runTime.setText(UtilFunctions.getDuration(data[0]));
                binding.totalTime.setText(UtilFunctions.getDuration(data[1]));
                binding.mediaSeekbar.setProgress(data[2]);
            }
        };
        binding.mediaSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek, so the setProgress calls from the progress handler
                // do not feed back into the player.
                if (fromUser)
                    Controls.seekControl(Utility.getActivity().getApplicationContext(), progress);
            }
        });
        binding.play.setOnClickListener(view -> {
            // A running service is signalled to switch tracks, so it picks up the SONG_NUMBER set
            // here for this item.
            int index = PlayerConstants.SONGS_LIST.indexOf(mediaItem);
            // Re-appends the item if it has left the shared list; for example, with three entries
            // and this item absent, it is added at index 3 and that index is used.
            if (index < 0) {
                PlayerConstants.SONGS_LIST.add(mediaItem);
                index = PlayerConstants.SONGS_LIST.size() - 1;
            }
            PlayerConstants.SONG_NUMBER = index;
            if (!UtilFunctions.isServiceRunning(SongService.class.getName(), Utility.getActivity().getApplicationContext())) {
                Intent mServiceIntent = new Intent(Utility.getActivity().getApplicationContext(), SongService.class);
                Utility.getActivity().startService(mServiceIntent);
            } else {
                PlayerConstants.SONG_CHANGE_HANDLER.sendMessage(
                        PlayerConstants.SONG_CHANGE_HANDLER.obtainMessage()
                );
            }
            // Cleared before playControl and changeButton so the button shows pause.
            PlayerConstants.SONG_PAUSED = false;
            Controls.playControl(Utility.getActivity().getApplicationContext());
            changeButton();
        });
        // Sets the shared paused flag before telling the player, then updates the buttons to
        // match.
        binding.pause.setOnClickListener(view -> {
            PlayerConstants.SONG_PAUSED = true;
            Controls.pauseControl(Utility.getActivity().getApplicationContext());
            changeButton();
        });
    }

    /**
     * Invoked through PlayerConstants.changeUIListener, which setListeners points at this holder.
     */
    @Override
    public void changeUI() {
        changeButton();
    }

    /**
     * Reads the global SONG_PAUSED flag, so the buttons follow the shared player state rather than
     * anything specific to this item.
     */
    public void changeButton() {
        if (PlayerConstants.SONG_PAUSED) {
            binding.pause.setVisibility(View.GONE);
            binding.play.setVisibility(View.VISIBLE);
        } else {
            binding.pause.setVisibility(View.VISIBLE);
            binding.play.setVisibility(View.GONE);
        }
    }

}
