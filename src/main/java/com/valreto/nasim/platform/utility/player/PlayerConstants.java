package com.valreto.nasim.platform.utility.player;

import android.os.Handler;

import com.valreto.nasim.ui.listener.ChangeUIListener;

import java.util.List;

/**
 * The player's shared state: the play list, the track playing, and the handlers SongService
 * installs to take commands and to report progress.
 */
public class PlayerConstants {
    public static List<MediaItem> SONGS_LIST;
    public static int SONG_NUMBER = 0;
    public static boolean SONG_PAUSED = true;
    public static Handler SONG_CHANGE_HANDLER;
    public static Handler PLAY_PAUSE_HANDLER;
    public static Handler SONG_SEEK_HANDLER;
    public static Handler PROGRESSBAR_HANDLER;
    public static ChangeUIListener changeUIListener;
}
