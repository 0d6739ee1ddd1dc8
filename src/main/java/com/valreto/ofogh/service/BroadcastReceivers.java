/*
 * Sorts incoming broadcasts by action. The athan action plays the athan, and time ticks and
 * screen-on ask for a light update. Any other action makes a full update and sends a local
 * "day-passed" broadcast.
 */
package com.valreto.ofogh.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v4.content.LocalBroadcastManager;

import com.valreto.nasim.platform.utility.Utility;
import com.valreto.ofogh.util.UpdateUtils;
import com.valreto.ofogh.util.Utils;

/**
 * Keeps the widgets and the date notification current as time passes, and plays the athan when
 * its alarm fires.
 */
public class BroadcastReceivers extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Utils.ACTION_ATHAN.equals(action)) {
            playAthan(context);
        } else if (Intent.ACTION_TIME_TICK.equals(action) || Intent.ACTION_SCREEN_ON.equals(action)) {
            UpdateUtils.getInstance(context).update(false);
        } else {
            UpdateUtils.getInstance(context).update(true);
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("day-passed"));
        }
    }

    private void playAthan(Context context) {
        Utils utils = Utils.getInstance(context);
        MediaPlayer player = null;
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Sets the alarm stream to the stored athan volume, 1 by default, with flags 0 so no
            // volume panel or sound is shown.
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, utils.getAthanVolume(), 0);
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_ALARM);
            player.setDataSource(context, utils.getAthanUri());
            // The player releases itself once playback ends.
            player.setOnCompletionListener(MediaPlayer::release);
            player.prepare();
            player.start();
        } catch (Exception e) {
            // On any failure the half-built player is released and the error reported, so a bad
            // file or uri leaves the athan silent.
            if (player != null) player.release();
            Utility.report(e);
        }
    }
}
