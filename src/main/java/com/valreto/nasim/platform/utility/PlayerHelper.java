/*
 * Plays one sound URL through a MediaPlayer and switches the given image between pause and play
 * icons to match. playSound throws away any earlier player, builds a new one and starts it once
 * asynchronous preparation ends. stopSound resets the player and restores the play icon.
 * isMusicPlaying holds the caller's last request, not the player's actual state.
 */
package com.valreto.nasim.platform.utility;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;
import com.valreto.nasim.platform.GlideApp;
import com.sibvas.hodhod.R;

import java.io.IOException;

public class PlayerHelper {
    private MediaPlayer mediaPlayer;
    private ImageView playFab;
    private String soundUrl;
    private boolean isMusicPlaying;
    /**
     * False while preparation is pending; set true once playback starts or completes.
     */
    private boolean canStopMusic;
    private Context context;

    public PlayerHelper(Context context, ImageView playFab, String soundUrl) {
        this.context = context;
        this.playFab = playFab;
        this.soundUrl = soundUrl;
        mediaPlayer = new MediaPlayer();
    }

    public boolean isSoundPlaying() {
        return isMusicPlaying;
    }

    public void playSound() {
        isMusicPlaying = true;
        canStopMusic = false;

        GlideApp.with(Utility.getActivity())
                .load(R.drawable.ic_post_audio_pause)
                .override(50, Target.SIZE_ORIGINAL)
                .fitCenter()
                .into(playFab);

        // Releasing before replacing means a second playSound call stops the earlier sound instead
        // of overlapping it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(soundUrl);
        } catch (IOException e) {
            Utility.report(e);
        }

        mediaPlayer.setOnCompletionListener(mp -> canStopMusic = true);

        try {
            // start runs only after prepareAsync finishes, so playSound returns before any audio
            // is fetched.
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                canStopMusic = true;
            });

            mediaPlayer.prepareAsync();

        } catch (Exception e) {

            Utility.report(e);
        }
    }

    public void stopSound() {
        // reset halts playback and clears the data source, leaving the player idle.
        mediaPlayer.reset();

        GlideApp.with(Utility.getActivity())
                .load(R.drawable.ic_post_audio_play)
                .override(50, Target.SIZE_ORIGINAL)
                .fitCenter()
                .into(playFab);
        isMusicPlaying = false;

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }
}
