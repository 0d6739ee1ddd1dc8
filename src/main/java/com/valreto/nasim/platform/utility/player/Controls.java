/*
 * Turns player requests into messages on the handlers kept in PlayerConstants. Play and pause
 * carry a localized command word, and seek carries that word and the percent joined by a comma.
 * Track changes first update the shared SONG_NUMBER and SONG_PAUSED, then post a message with no
 * command. Any request whose handler is still null is dropped.
 */
package com.valreto.nasim.platform.utility.player;

import android.content.Context;
import android.os.Handler;

import com.sibvas.hodhod.R;

/**
 * Sends play, pause, seek and track changes to the running SongService through its handlers.
 */
public class Controls {

    public static void playControl(Context context) {
        send(PlayerConstants.PLAY_PAUSE_HANDLER, context.getString(R.string.play));
    }

    public static void pauseControl(Context context) {
        send(PlayerConstants.PLAY_PAUSE_HANDLER, context.getString(R.string.pause));
    }

    /** Seeks to the given percentage of the track. */
    public static void seekControl(Context context, int percent) {
        send(PlayerConstants.SONG_SEEK_HANDLER, context.getString(R.string.seek) + "," + percent);
    }

    public static void nextControl(Context context) {
        changeSong(PlayerConstants.SONG_NUMBER + 1);
    }

    public static void previousControl(Context context) {
        changeSong(PlayerConstants.SONG_NUMBER - 1);
    }

    private static void changeSong(int number) {
        if (PlayerConstants.SONGS_LIST == null || PlayerConstants.SONGS_LIST.isEmpty())
            return;
        // floorMod wraps in both directions: with 5 tracks, next from 4 gives 5 → 0, and previous
        // from 0 gives -1 → 4.
        PlayerConstants.SONG_NUMBER = Math.floorMod(number, PlayerConstants.SONGS_LIST.size());
        PlayerConstants.SONG_PAUSED = false;
        send(PlayerConstants.SONG_CHANGE_HANDLER, null);
    }

    private static void send(Handler handler, String command) {
        if (handler != null)
            handler.sendMessage(handler.obtainMessage(0, command));
    }
}
