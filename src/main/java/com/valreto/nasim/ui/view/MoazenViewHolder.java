/*
 * A RecyclerView row for one Moazen item that shows a download button, a progress bar or a play
 * button depending on the item's download task, and for media type 20 connects the row to the
 * shared player. setMediaLoad binds the item, resets the views and runs a one-shot lookup of the
 * task, first through DownloaderService and then through the DAO. If the task is unfinished,
 * mUpdateTimeTask repeats the lookup every 100 ms on mHandler and updates the progress bar until
 * status 4 (setMedia) or status 6, 8 or 9 (download shown again). Both async callbacks compare the
 * Moazen captured at start with the current one, so results that arrive after the row is rebound
 * to another item are dropped. Playback state is shared through static fields of PlayerConstants,
 * with Controls and SongService doing the playing.
 */
package com.valreto.nasim.ui.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;

import com.valreto.nasim.databinding.ViewMoazenItemBinding;
import com.valreto.nasim.platform.db.downloader.dao.MediaTaskDao;
import com.valreto.nasim.platform.db.downloader.entity.MediaTaskModel;
import com.valreto.nasim.platform.db.downloader.service.DownloaderService;
import com.valreto.nasim.platform.utility.AsyncJob;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.platform.utility.player.Controls;
import com.valreto.nasim.platform.utility.player.MediaItem;
import com.valreto.nasim.platform.utility.player.PlayerConstants;
import com.valreto.nasim.platform.utility.player.SongService;
import com.valreto.nasim.platform.utility.player.UtilFunctions;
import com.valreto.nasim.ui.Application;
import com.valreto.nasim.ui.fragment.settings.extend.Moazen;
import com.valreto.nasim.ui.listener.ChangeUIListener;
import com.valreto.nasim.ui.listener.PlayerVisiblePos;

import java.util.ArrayList;
import java.util.List;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class MoazenViewHolder extends RecyclerView.ViewHolder implements ChangeUIListener {

    /**
     * Item currently bound to this row; async callbacks compare it by reference to detect that the
     * row was rebound while a lookup ran.
     */
    private Moazen moazen;
    private int mediaType;
    /**
     * Replaced on every bind after its pending polls are removed; the no-argument Handler uses the
     * Looper of the thread that calls setMediaLoad.
     */
    private Handler mHandler;
    MediaTaskDao taskDao;
    /**
     * Download URL that both lookups use to find the task; read when each lookup runs, so a rebind
     * switches all later polls to the new URL.
     */
    String url;
    /**
     * Receives the row position when play1 is tapped.
     */
    private PlayerVisiblePos playerVisiblePos;

    public ViewMoazenItemBinding binding;

    public MoazenViewHolder(ViewMoazenItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Binds a new item: resets the row to show only the download button, cancels any poll left
     * from the previous item, and starts the one-shot state check.
     */
    public void setMediaLoad(Moazen moazen, String url, int mediaType, PlayerVisiblePos playerVisiblePos) {
        this.playerVisiblePos = playerVisiblePos;
        this.moazen = moazen;
        this.url = url;
        this.mediaType = mediaType;
        binding.download.setVisibility(VISIBLE);
        binding.play1.setVisibility(GONE);
        binding.taskPb.setVisibility(GONE);
        binding.playerLayout.setVisibility(GONE);
        // Tapping download starts the download and begins polling right away, so the progress bar
        // appears without waiting for a rebind.
        binding.download.setOnClickListener(view -> {
            Utility.startDownload(url, moazen.getTitle(), mediaType);
            createObserver();
        });
        taskDao = Application.getDownloadDatabase(Utility.getActivity()).mediaTaskDao();
        // Without this removal a poll scheduled for the previous item would keep running alongside
        // the new one.
        if (mHandler != null)
            mHandler.removeCallbacks(mUpdateTimeTask);
        mHandler = new Handler();
        createAsyncCheck();
        asyncCheck.start();
    }

    // Polls the download task and updates progress until it finishes
    private Runnable mUpdateTimeTask = new Runnable() {
        // One polling step: looks up the task off the UI thread, then either stops or schedules
        // the next step through createObserver.
        public void run() {
            // Captured before the lookup so the callback can tell whether the row still shows the
            // same item.
            final Moazen taskMoazen = moazen;
            new AsyncJob.AsyncJobBuilder<MediaTaskModel>().doInBackground(() -> {
                // The service's in-memory task is preferred; the DAO is asked only when the
                // service returns null, and the first row of its list is used.
                MediaTaskModel mediaTaskModel = DownloaderService.getByUrl(Utility.getActivity(), url);
                if (mediaTaskModel != null)
                    return mediaTaskModel;
                List<MediaTaskModel> mediaTaskModels = taskDao.getsByUrl(url);
                if (mediaTaskModels == null)
                    return null;
                if (mediaTaskModels.size() > 0)
                    return mediaTaskModels.get(0);
                return null;
            }).doWhenFinished(mediaTaskModel -> {
                // The row was rebound during the lookup, so this result belongs to another item
                // and must not touch the views or reschedule.
                if (taskMoazen != moazen)
                    return;
                if (mediaTaskModel != null) {
                    // Status 4 hands off to setMedia and ends polling, because no further
                    // createObserver call is made on this branch.
                    if (mediaTaskModel.getStatus() == 4) {
                        setMedia(mediaTaskModel);
                    } else if (mediaTaskModel.getStatus() == 6
                            || mediaTaskModel.getStatus() == 8
                            || mediaTaskModel.getStatus() == 9) {
                        // Statuses 6, 8 and 9 also end polling and put the download button back so
                        // the user can start it again.
                        binding.taskPb.setVisibility(GONE);
                        binding.download.setVisibility(VISIBLE);
                        binding.play1.setVisibility(GONE);
                    } else {
                        // Any other status counts as in progress: the progress bar shows the
                        // task's percentage and the next poll is scheduled.
                        binding.download.setVisibility(GONE);
                        binding.taskPb.setVisibility(VISIBLE);
                        binding.taskPb.setSmoothPercent(mediaTaskModel.getPercentage());
                        createObserver();
                    }
                } else {
                    // Unlike the one-shot check, a missing task keeps polling here, which covers
                    // the gap between tapping download and the task being registered.
                    binding.download.setVisibility(VISIBLE);
                    binding.play1.setVisibility(GONE);
                    createObserver();
                }
            }).create().start();
        }
    };

    /**
     * Removing before posting keeps at most one pending poll, so repeated calls never create
     * parallel polling loops; mHandler must already be set by setMediaLoad.
     */
    final void createObserver() {
        mHandler.removeCallbacks(mUpdateTimeTask);
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    private AsyncJob<MediaTaskModel> asyncCheck;

    /**
     * Builds, but does not start, the first lookup for the bound item; setMediaLoad starts it
     * right after creating it.
     */
    private void createAsyncCheck() {
        final Moazen checkMoazen = moazen;
        asyncCheck = new AsyncJob.AsyncJobBuilder<MediaTaskModel>().doInBackground(() -> {

            MediaTaskModel mediaTaskModel = DownloaderService.getByUrl(Utility.getActivity(), url);
            if (mediaTaskModel != null)
                return mediaTaskModel;
            List<MediaTaskModel> mediaTaskModels = taskDao.getsByUrl(url);
            if (mediaTaskModels == null)
                return null;
            if (mediaTaskModels.size() > 0)
                return mediaTaskModels.get(0);
            return null;
        }).doWhenFinished(mediaTaskModel -> {
            // Dropped when the row was rebound to another item before the lookup finished.
            if (checkMoazen != moazen)
                return;
            if (mediaTaskModel != null) {
                if (mediaTaskModel.getStatus() == 4) {
                    setMedia(mediaTaskModel);
                } else if (mediaTaskModel.getStatus() == 6
                        || mediaTaskModel.getStatus() == 8
                        || mediaTaskModel.getStatus() == 9) {
                    binding.taskPb.setVisibility(GONE);
                    binding.download.setVisibility(VISIBLE);
                    binding.play1.setVisibility(GONE);
                    binding.playerLayout.setVisibility(GONE);
                } else {
                    // Only an unfinished task starts the repeated polling; statuses 4, 6, 8, 9 and
                    // a missing task settle the row in one pass.
                    createObserver();
                }
            } else {
                // No task exists yet, so the row stays in its download state and no polling
                // begins.
                binding.download.setVisibility(VISIBLE);
                binding.play1.setVisibility(GONE);
                binding.taskPb.setVisibility(GONE);
                binding.playerLayout.setVisibility(GONE);
            }
        }).create();
    }

    /**
     * Shows the play button and, only for media type 20, stores the downloaded file's path on the
     * item and wires the player controls; other types get the visible button without any listener
     * set here.
     */
    final void setMedia(MediaTaskModel mediaTaskModel) {
        binding.taskPb.setSmoothPercent(100);
        binding.download.setVisibility(GONE);
        binding.play1.setVisibility(VISIBLE);
        binding.taskPb.setVisibility(GONE);
        if (mediaType == 20) {
            moazen.setPath(mediaTaskModel.getPath());
            setListeners();
        }
    }

    /**
     * Registers this row as the global UI listener and progress handler, so the row whose download
     * most recently resolved receives player updates.
     */
    private void setListeners() {
        PlayerConstants.changeUIListener = this;
        PlayerConstants.PROGRESSBAR_HANDLER = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The player is expected to send an Integer array of elapsed time, total time and
                // seek bar progress, in that order.
                Integer[] pos = (Integer[]) msg.obj;
                binding.runTime.setText(UtilFunctions.getDuration(pos[0]));
                binding.totalTime.setText(UtilFunctions.getDuration(pos[1]));
                binding.mediaSeekbar.setProgress(pos[2]);
            }
        };
        binding.mediaSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
                // Only seeks on user drags; the setProgress calls from the progress handler report
                // false here and so do not cause a seek.
                if (arg2) {
                    Controls.seekControl(Utility.getActivity().getApplicationContext(), arg1);
                }
            }
        });

        binding.play1.setOnClickListener(view -> {
            // The adapter must have put an Integer position in the button's tag, or this cast
            // fails.
            int position = (int) view.getTag();
            playerVisiblePos.setPos(position);
            if (PlayerConstants.SONGS_LIST == null) {
                PlayerConstants.SONGS_LIST = new ArrayList<>();
            }
            // Each tap appends a new entry for this item and points SONG_NUMBER at it, so the last
            // appended entry is the one played.
            PlayerConstants.SONGS_LIST.add(new MediaItem(moazen.getTitle(), moazen.getPath()));
            PlayerConstants.SONG_NUMBER = PlayerConstants.SONGS_LIST.size() - 1;
            binding.play1.setVisibility(GONE);

            // A stopped service is started; a running one is told through SONG_CHANGE_HANDLER to
            // switch to the new SONG_NUMBER.
            if (!UtilFunctions.isServiceRunning(SongService.class.getName(),
                    Utility.getActivity().getApplicationContext())) {
                Intent intent = new Intent(Utility.getActivity().getApplicationContext(), SongService.class);
                Utility.getActivity().startService(intent);
            } else {
                PlayerConstants.SONG_CHANGE_HANDLER.sendMessage(PlayerConstants.SONG_CHANGE_HANDLER.obtainMessage());
            }
            PlayerConstants.SONG_PAUSED = false;
            Controls.playControl(Utility.getActivity().getApplicationContext());
            changeButton();
        });

        // Resumes playback, starting the service first if it is not running, without adding to the
        // song list.
        binding.play.setOnClickListener(view -> {

            if (!UtilFunctions.isServiceRunning(SongService.class.getName(),
                    Utility.getActivity().getApplicationContext())) {
                Intent intent = new Intent(Utility.getActivity().getApplicationContext(), SongService.class);
                Utility.getActivity().startService(intent);
            }
            PlayerConstants.SONG_PAUSED = false;
            Controls.playControl(Utility.getActivity().getApplicationContext());
            changeButton();
        });
        binding.pause.setOnClickListener(view -> {
            PlayerConstants.SONG_PAUSED = true;
            Controls.pauseControl(Utility.getActivity().getApplicationContext());
            changeButton();
        });
    }

    /**
     * Shows whichever of play or pause is the opposite of the shared paused flag, so the visible
     * button always offers the other action.
     */
    public void changeButton() {
        if (PlayerConstants.SONG_PAUSED) {
            binding.pause.setVisibility(GONE);
            binding.play.setVisibility(VISIBLE);
        } else {
            binding.pause.setVisibility(VISIBLE);
            binding.play.setVisibility(GONE);
        }
    }

    /**
     * Called through PlayerConstants.changeUIListener so player state changes made elsewhere
     * update this row's buttons.
     */
    @Override
    public void changeUI() {
        changeButton();
    }
}
