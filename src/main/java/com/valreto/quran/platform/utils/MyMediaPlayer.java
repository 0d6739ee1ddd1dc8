/*
 * Holds one lazily created MediaPlayer for the whole process and a static list of PlayListeners.
 * PlayService reports start, stop and failure through the track methods, which pass each event on
 * to every registered listener. Every method locks on the class, so registration and notification
 * never interleave. The static list keeps each listener referenced until it is unregistered.
 */
package com.valreto.quran.platform.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

public class MyMediaPlayer {

    private static MediaPlayer mediaPlayer;

    /**
     * Null entries are allowed, because every notification loop skips them.
     */
    private static List<PlayListener> listenerList = new ArrayList<>();

    public static synchronized void registerListener(PlayListener listener) {
        listenerList.add(listener);
    }

    public static synchronized void unregisterListener(PlayListener listener) {
        listenerList.remove(listener);
    }


    /**
     * Created on the first call, with the music stream type set once at creation. Later calls
     * return the same instance.
     */
    public static synchronized MediaPlayer getMyMediaPlayer() {

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }

        return mediaPlayer;
    }

    public static void trackStartPlaying() {
        // Callbacks run on the caller's thread while holding the class lock, so registration from
        // another thread waits until every listener has returned.
        synchronized (MyMediaPlayer.class) {
            for (PlayListener listener : listenerList) {
                if (listener == null) {
                    continue;
                }
                listener.trackStartPlaying();
            }
        }
    }

    public static void trackStopPlaying() {
        synchronized (MyMediaPlayer.class) {
            for (PlayListener listener : listenerList) {
                if (listener == null) {
                    continue;
                }
                listener.trackStopPlaying();
            }
        }
    }

    public static void trackFailedPlaying() {
        synchronized (MyMediaPlayer.class) {
            for (PlayListener listener : listenerList) {
                if (listener == null) {
                    continue;
                }
                listener.trackFailedPlaying();
            }
        }
    }


    public interface PlayListener {

        void trackStartPlaying();

        void trackStopPlaying();

        void trackFailedPlaying();
    }
}
