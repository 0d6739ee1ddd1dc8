/*
 * Plays each aye's recitation and translation audio through the shared player from MyMediaPlayer,
 * with the playback position and mode kept in QuranCache. A start command prepares the current
 * aye, and onPrepared starts it once it is ready. Each completion decides whether to play the same
 * aye's translation, insert a besmelah, or move to the next aye from SuraDao. It then prepares the
 * next track, which closes the loop. Start, stop and failure events are passed on to
 * MyMediaPlayer's listeners.
 */
package com.valreto.quran.platform.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.PowerManager;

import com.valreto.nasim.platform.utility.Utility;
import com.valreto.quran.platform.QuranCache;
import com.valreto.quran.platform.db.quran.SuraDao;
import com.valreto.quran.platform.model.Aye;
import com.valreto.quran.platform.utils.MyMediaPlayer;

public class PlayService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {
    MediaPlayer mediaPlayer;
    String url;
    private QuranCache quranCache;
    /**
     * Id of the aye last prepared, which prepareMediaPlayer compares to tell a new aye from a
     * replay of the same one.
     */
    Long currentPlayingAye = null;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command prepares again from whatever QuranCache holds, and START_STICKY lets
        // the system recreate the service after killing it.
        prepareMediaPlayer();
        return Service.START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        quranCache = QuranCache.getInstance(this);
        mediaPlayer = MyMediaPlayer.getMyMediaPlayer();
        // A partial wake lock keeps the CPU running so playback continues with the screen off.
        mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        // The listeners are attached once per service creation to the shared player, so later
        // resets keep them.
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
    }


    @Override
    public void onCompletion(MediaPlayer mPlayer) {
        boolean nextTrack = false;
        // With PLAY_TYPE 2, the default, playTranslation flips on each completion, and only the
        // end of the translated track moves on. PLAY_TYPE 0 and 1 move on after each track, and
        // prepareMediaPlayer plays type 1's translation.
        if (quranCache.sharedPreferences.getInt("PLAY_TYPE", 2) == 2) {
            if (quranCache.playTranslation) {
                quranCache.playTranslation = false;
                nextTrack = true;
            } else {
                quranCache.playTranslation = true;
                nextTrack = false;
            }
        } else {
            quranCache.playTranslation = false;
            nextTrack = true;
        }

        // The DAO is opened only for this single lookup and closed right after.
        SuraDao suraDao = new SuraDao(this);
        suraDao.open();
        Aye nextAye = null;

        // With no current aye, which happens while a besmelah plays, the aye parked behind it is
        // used instead of a database lookup.
        if (quranCache.currentPlayingAye != null) {
            nextAye = suraDao.getNextAye(quranCache.currentPlayingAye);
        } else if (quranCache.nextPlayingAye != null) {
            nextAye = quranCache.nextPlayingAye;
        }
        suraDao.close();

        // The first aye of any sura except 1 and 9 is held back in nextPlayingAye, and nextTrack
        // is cleared so the besmelah plays before it.
        if (nextAye != null
                && nextAye.getAyeNo() == 1
                && nextAye.getSura().getSuraNo() != 1
                && nextAye.getSura().getSuraNo() != 9
                && !quranCache.playBesmelah) {
            quranCache.playBesmelah = true;
            quranCache.nextPlayingAye = nextAye;
            nextTrack = false;
        } else {
            // The aye parked behind the besmelah is kept until the besmelah's translation has
            // played too.
            if (!quranCache.playTranslation) {
                quranCache.playBesmelah = false;
                quranCache.nextPlayingAye = null;
            }
        }

        // PLAY_TYPE 0 and 1 always reach here with playTranslation false, so the current aye is
        // cleared; it is set again below, or stays null at the end so prepareMediaPlayer stops the
        // player.
        if (!quranCache.playTranslation && quranCache.sharedPreferences.getInt("PLAY_TYPE", 2) != 2) {
            quranCache.currentPlayingAye = null;
        } else {
            // Recitation just ended in mode 2, so the same aye is prepared again and its
            // translation plays, without advancing.
            if (quranCache.playTranslation && quranCache.sharedPreferences.getInt("PLAY_TYPE", 2) == 2 && !quranCache.playSingleAye) {
                MyMediaPlayer.trackStopPlaying();
                startNextMusicIfNotLast();
                return;
            }
            if (!quranCache.playTranslation && quranCache.sharedPreferences.getInt("PLAY_TYPE", 2) != 2 && !quranCache.playSingleAye) {
                MyMediaPlayer.trackStopPlaying();
                startNextMusicIfNotLast();
                return;
            }
        }

        // Listeners hear about the stop before the position changes.
        MyMediaPlayer.trackStopPlaying();

        // The aye advances only when nextTrack is set. If no next aye exists, currentPlayingAye
        // keeps its value.
        if (nextAye != null && nextTrack) {
            quranCache.currentPlayingAye = nextAye;
        }
        // In single-aye mode with PLAY_TYPE 2, the translation still plays after the recitation.
        // Once it ends, the aye advances but playback stops.
        if (!quranCache.playSingleAye) {
            startNextMusicIfNotLast();
        } else if (quranCache.sharedPreferences.getInt("PLAY_TYPE", 2) == 2 && quranCache.playTranslation){
            startNextMusicIfNotLast();
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // A besmelah starts even with no current aye, and isMpPrepared is not set for it.
        if (quranCache.playBesmelah) {
            mediaPlayer.start();
            MyMediaPlayer.trackStartPlaying();
            return;
        }
        // If the aye was cleared while the track prepared, the prepared track is not started.
        if (quranCache.currentPlayingAye == null) {
            return;
        }
        mediaPlayer.start();
        quranCache.isMpPrepared = true;
        MyMediaPlayer.trackStartPlaying();
    }

    @Override
    public void onDestroy() {
        mediaPlayer.stop();
        super.onDestroy();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        MyMediaPlayer.trackFailedPlaying();

        return true;
    }

    private void startNextMusicIfNotLast() {
        // The end of the list is detected inside prepareMediaPlayer, which stops the player when
        // no aye is left.
        prepareMediaPlayer();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void prepareMediaPlayer() {

        // A different aye id resets playTranslation, so each new aye starts with its recitation.
        // The same aye keeps the flag, which is how its translation gets chosen.
        if (quranCache.currentPlayingAye != null) {
            if (currentPlayingAye == null
                    || !currentPlayingAye.equals((quranCache.currentPlayingAye.getId()))) {
                quranCache.playTranslation = false;
            }
            currentPlayingAye = quranCache.currentPlayingAye.getId();
        }
        quranCache.isPlayed = true;
        if (quranCache.playBesmelah) {
            url = quranCache.besmelahAye.getAyeUrl(quranCache);
            // setDataSource is only valid on an idle player, so reset comes first.
            mediaPlayer.reset();
            try {
                // PLAY_TYPE 1 forces the translation, so that mode plays translations only.
                if (quranCache.sharedPreferences.getInt("PLAY_TYPE", 2) == 1) {
                    quranCache.playTranslation = true;
                }
                if (quranCache.playTranslation)
                    url = quranCache.besmelahAye.getAyeUrlTranslate();
                mediaPlayer.setDataSource(url);
                // Preparation runs in the background; onPrepared starts playback, and isMpPrepared
                // stays false until then.
                mediaPlayer.prepareAsync();
                quranCache.isMpPrepared = false;
            } catch (Exception e) {
                Utility.report(e);
            }
        } else if (quranCache.currentPlayingAye != null) {
            url = quranCache.currentPlayingAye.getAyeUrl(quranCache);
            mediaPlayer.reset();
            try {
                if (quranCache.sharedPreferences.getInt("PLAY_TYPE", 2) == 1) {
                    quranCache.playTranslation = true;
                }
                if (quranCache.playTranslation)
                    url = quranCache.currentPlayingAye.getAyeUrlTranslate();
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
                quranCache.isMpPrepared = false;
            } catch (Exception e) {
                Utility.report(e);
            }
        } else {
            // With no besmelah and no current aye, playback ends here.
            mediaPlayer.stop();
        }
    }
}
