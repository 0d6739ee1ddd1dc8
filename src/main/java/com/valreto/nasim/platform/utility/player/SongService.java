/*
 * Plays the current entry of PlayerConstants.SONGS_LIST in a foreground service and installs
 * handlers in PlayerConstants through which other code changes the song, seeks, or toggles play
 * and pause. onStartCommand starts playback, posts the notification and creates the three
 * handlers. Each handler updates the MediaPlayer, rebuilds the notification and calls
 * changeUIListener when one is set. A Timer fires every 100 ms and passes progress data through an
 * inner Handler to PROGRESSBAR_HANDLER. Notification buttons and, where supported, lock-screen
 * media buttons are broadcast to NotificationBroadcast.
 */
package com.valreto.nasim.platform.utility.player;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RemoteControlClient;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.valreto.nasim.platform.utility.Utility;
import com.sibvas.hodhod.R;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class SongService extends Service implements AudioManager.OnAudioFocusChangeListener {


    /**
     * Service class used to handle Play,Pause,Next and Previous controls.
     */

    /** self defined tag for logging purpose */
    String LOG_CLASS = "SongService";
    /**
     * Created in onCreate and set to null in onDestroy; the handlers check for null before
     * touching it.
     */
    private MediaPlayer mp;
    /**
     * Stays null until RegisterRemoteClient runs, which happens only when lock-screen controls are
     * supported.
     */
    private RemoteControlClient remoteControlClient;
    AudioManager audioManager;
    /**
     * Static, so it is shared by all instances; each onCreate replaces it with a new Timer.
     */
    private static Timer timer;
    /**
     * Both setListeners and RegisterRemoteClient assign this the same receiver component, and
     * onDestroy uses it to unregister the media-button receiver.
     */
    private ComponentName remoteComponentName;

    /**
     * Both flags start as true and are replaced in onCreate with the UtilFunctions results.
     */
    private static boolean currentVersionSupportBigNotification = true;
    private static boolean currentVersionSupportLockScreenControls = true;

    @Override
    public void onCreate() {
        mp = new MediaPlayer();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        currentVersionSupportBigNotification = UtilFunctions.currentVersionSupportBigNotification();
        currentVersionSupportLockScreenControls = UtilFunctions.currentVersionSupportLockScreenControls();
        timer = new Timer();


        /** MediaPlayer onCompletion Listener */
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When a track ends, playback moves on to the next song through Controls.
                Controls.nextControl(getApplicationContext());

            }
        });

        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            // An index outside the list throws here; the outer catch reports the error, and none
            // of the handlers below get installed.
            MediaItem s = PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER);

            if (currentVersionSupportLockScreenControls) {
                // Must come before playSong, which writes metadata and playback state to
                // remoteControlClient.
                RegisterRemoteClient();
            }

            playSong(s.getPath(), s);

            /** show the custom notification */
            newNotification();

            /** Play the current song and update notification and UI */
            PlayerConstants.SONG_CHANGE_HANDLER = new Handler(new Handler.Callback() {

                @Override
                public boolean handleMessage(Message msg) {

                    // The index is read when the message arrives, so a sender must update
                    // SONG_NUMBER before sending.
                    MediaItem s = PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER);
                    String path = s.getPath();
                    // The notification is rebuilt first so that it already shows the new song's
                    // title.
                    newNotification();
                    try {

                        playSong(path, s);
                        if (PlayerConstants.changeUIListener != null) {
                            PlayerConstants.changeUIListener.changeUI();
                        }
                    } catch (Exception e) {
                        Utility.report(e);
                    }
                    return false;
                }
            });

            /** Seek media player to the requested percentage */
            PlayerConstants.SONG_SEEK_HANDLER = new Handler(msg -> {
                // msg.obj must be a String; any other object throws ClassCastException here.
                String command = (String) msg.obj;
                if (mp == null)
                    return false;

                int duration = 0;

                if (command.contains(getResources().getString(R.string.seek))) {
                    // The text after the first comma is a percentage scaled by one hundredth of
                    // the duration. For example, "…,25" with a 200000 ms track gives 25 * 2000 =
                    // 50000 ms. The integer division truncates, so a track under 100 ms always
                    // gives 0.
                    duration = Integer.valueOf(command.substring(command.indexOf(",") + 1, command.length())) * (mp.getDuration() / 100);
                }

                /** update progress duration in media player if duration > 0*/
                if (duration > 0) {
                    // A result of 0, from a 0 percentage or a command without the seek text,
                    // leaves the position unchanged.
                    mp.seekTo(duration);
                }

                newNotification();
                try {
                    if (PlayerConstants.changeUIListener != null) {
                        PlayerConstants.changeUIListener.changeUI();
                    }
                } catch (Exception e) {
                    Utility.report(e);
                }
                Log.d("TAG", "TAG Pressed: " + command);
                return false;
            });

            /** play or pause mp and refresh the custom notification */
            PlayerConstants.PLAY_PAUSE_HANDLER = new Handler(new Handler.Callback() {

                @Override
                public boolean handleMessage(Message msg) {
                    String action = (String) msg.obj;
                    if (mp == null)
                        return false;
                    // The action is matched against resource strings without regard to case. Any
                    // other text changes nothing, but the notification and UI are still refreshed.
                    if (action.equalsIgnoreCase(getResources().getString(R.string.play))) {
                        PlayerConstants.SONG_PAUSED = false;
                        // The same support flag that decided whether the client was registered
                        // guards this call.
                        if (currentVersionSupportLockScreenControls)
                            remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
                        mp.start();
                    } else if (action.equalsIgnoreCase(getResources().getString(R.string.pause))) {
                        PlayerConstants.SONG_PAUSED = true;
                        if (currentVersionSupportLockScreenControls)
                            remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
                        mp.pause();

                    }
                    newNotification();
                    try {

                        if (PlayerConstants.changeUIListener != null) {
                            PlayerConstants.changeUIListener.changeUI();
                        }
                    } catch (Exception e) {
                        Utility.report(e);
                    }
                    Log.d("TAG", "TAG Pressed: " + action);
                    return false;
                }
            });
        } catch (Exception e) {
            Utility.report(e);
        }


        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    /** Builds the custom notification and keeps the service in the foreground */
    private void newNotification() {

        // The title comes from the song at the current index, so that index must be valid when
        // this runs.
        String songName = PlayerConstants.SONGS_LIST.get(PlayerConstants.SONG_NUMBER).getTitle();
        RemoteViews simpleContentView = new RemoteViews("com.sibvas.hodhod", R.layout.custom_notification);
        String channelId = "my_channel_1111";

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O; this creates or reuses the channel with
        // the fixed id on every call.
        if(Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            CharSequence name = getString(R.string.channel_name_audio);
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            // Register the channel with the system
            mChannel.setSound(null,null);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), channelId)
                .setSmallIcon(R.drawable.logo_big)
                .setAutoCancel(false)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setOngoing(true)
                .setWhen(0)
                .setDefaults(0)
                .setSound(null)
                    .setContent(simpleContentView).setContentTitle(songName);

        setListeners(simpleContentView);

        // Exactly one of the play and pause buttons is visible at a time, chosen by SONG_PAUSED.
        if (PlayerConstants.SONG_PAUSED) {
            simpleContentView.setViewVisibility(R.id.btnPause, View.GONE);
            simpleContentView.setViewVisibility(R.id.btnPlay, View.VISIBLE);
        } else {
            simpleContentView.setViewVisibility(R.id.btnPause, View.VISIBLE);
            simpleContentView.setViewVisibility(R.id.btnPlay, View.GONE);
        }


        simpleContentView.setTextViewText(R.id.textSongName, songName);

        // The fixed id means each call replaces the previous notification while keeping the
        // service in the foreground.
        startForeground(1021234, mBuilder.build());
    }

    /** set Listeners for Custom Notification Buttons (Delete,Pause,Next and Play) */


    public void setListeners(RemoteViews view) {
        /** Broadcast receiver Intent for NotificationBroadcast */
        remoteComponentName = new ComponentName(getApplicationContext(),
                new NotificationBroadcast().ComponentName());

        // An explicit component delivers each action only to NotificationBroadcast.
        Intent delete = new Intent("com.sibvas.hodhod.delete");
        delete.setComponent(remoteComponentName);

        Intent pause = new Intent("com.sibvas.hodhod.pause");
        pause.setComponent(remoteComponentName);
        Intent next = new Intent("com.sibvas.hodhod.next");
        next.setComponent(remoteComponentName);

        Intent play = new Intent("com.sibvas.hodhod.play");
        play.setComponent(remoteComponentName);


        /** Pending Intents for delete,pause,next and play buttons in notification */
        PendingIntent pDelete = PendingIntent.getBroadcast(this, 0, delete, PendingIntent.FLAG_UPDATE_CURRENT);

        // All four PendingIntents use request code 0. Their different actions keep them distinct,
        // so FLAG_UPDATE_CURRENT does not merge them.
        PendingIntent pPrevious = PendingIntent.getBroadcast(this, 0, pause, PendingIntent.FLAG_UPDATE_CURRENT);

        PendingIntent pNext = PendingIntent.getBroadcast(this, 0, next, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pPlay = PendingIntent.getBroadcast(this, 0, play, PendingIntent.FLAG_UPDATE_CURRENT);


        /** Setting clicks of buttons of notification */
        view.setOnClickPendingIntent(R.id.btnDelete, pDelete);
        // The pause button fires the pause action held in pPrevious.
        view.setOnClickPendingIntent(R.id.btnPause, pPrevious);
        view.setOnClickPendingIntent(R.id.btnNext, pNext);
        view.setOnClickPendingIntent(R.id.btnPlay, pPlay);

    }

    @Override
    public void onDestroy() {
        // The timer is cancelled so that no more progress ticks reach the released player.
        if (timer != null) {
            timer.cancel();
        }
        // Unregistering happens only when a remote control client was created.
        if (remoteControlClient != null) {
            audioManager.unregisterRemoteControlClient(remoteControlClient);
            audioManager.unregisterMediaButtonEventReceiver(remoteComponentName);
            audioManager.abandonAudioFocus(this);
        }
        /** stop media player and set it to NULL */
        if (mp != null) {
            // The player is set to null after release so the handlers and progress ticks return
            // early.
            mp.stop();
            mp.release();
            mp = null;
        }

        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service runs only when started.
        return null;
    }

    /** Play song specified by path */
    private void playSong(String path, MediaItem song) {

        try {

            // Metadata and the playing state go to the lock screen before the track is prepared.
            if (currentVersionSupportLockScreenControls) {
                UpdateMetadata(song);
                remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
            }

            // reset returns the player to the idle state, which setDataSource requires when a song
            // was already loaded.
            mp.reset();

            mp.setDataSource(path);
            // prepare is synchronous and blocks the calling thread until the source is ready. Only
            // IOException is caught here; other exceptions propagate to the caller.
            mp.prepare();
            mp.start();

            /** set timer for progress bar changes*/
            timer.scheduleAtFixedRate(new MainTask(), 0, 100);
        } catch (IOException e) {
            Utility.report(e);
        }
    }

    private class MainTask extends TimerTask {

        public void run() {

            // TimerTask runs on the timer's background thread, and sending a message moves the
            // MediaPlayer reads onto this handler's thread.
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Created without a looper argument, so it uses the looper of the thread that constructs the
     * service.
     */
    private final Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            if (mp != null) {

                int mediaPos = mp.getCurrentPosition();
                int mediaMax = mp.getDuration();
                // The guard avoids division by zero before a track is loaded. For example, 30000
                // ms into a 120000 ms track gives 30000 * 100 / 120000 = 25.
                int progress = mediaMax > 0 ? mediaPos * 100 / mediaMax : 0;
                // Holds position in ms, duration in ms and percent, in that order, for
                // PROGRESSBAR_HANDLER.
                Integer[] progressValues = new Integer[]{mp.getCurrentPosition(),
                        mp.getDuration(),progress};
                try {
                    if (PlayerConstants.PROGRESSBAR_HANDLER != null)
                        PlayerConstants.PROGRESSBAR_HANDLER.sendMessage(PlayerConstants.PROGRESSBAR_HANDLER.obtainMessage(0, progressValues));
                }catch(Exception e){
                    Utility.report(e);
                }
            }
        }
    };


    /** Register Remote control client for lock screen controls */
    private void RegisterRemoteClient() {
        remoteComponentName = new ComponentName(getApplicationContext(),
                new NotificationBroadcast().ComponentName());
        try {
            // The client is created and registered once; later calls only reset the transport
            // flags.
            if (remoteControlClient == null) {

                audioManager.registerMediaButtonEventReceiver(remoteComponentName);
                Intent mediaButtonIntent = new Intent(android.content.Intent.ACTION_MEDIA_BUTTON);
                mediaButtonIntent.setComponent(remoteComponentName);
                PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, 0);
                remoteControlClient = new RemoteControlClient(mediaPendingIntent);
                audioManager.registerRemoteControlClient(remoteControlClient);
            }
            // Enables play/pause, next, previous, pause, play and stop keys on the lock-screen
            // controls.
            remoteControlClient.setTransportControlFlags(RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE
                    | RemoteControlClient.FLAG_KEY_MEDIA_NEXT
                    | RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS
                    | RemoteControlClient.FLAG_KEY_MEDIA_PAUSE
                    | RemoteControlClient.FLAG_KEY_MEDIA_PLAY
                    | RemoteControlClient.FLAG_KEY_MEDIA_STOP);
        } catch (Exception e) {
            Utility.report(e);
        }
    }

    /** Update metadata shown by the remote control client */
    private void UpdateMetadata(MediaItem song) {

        // Nothing is updated when lock-screen controls were never registered.
        if (remoteControlClient == null)
            return;
        // Passing true clears the earlier metadata, so only the new title remains.
        RemoteControlClient.MetadataEditor metadataEditor = remoteControlClient.editMetadata(true);
        metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, song.getTitle());
        metadataEditor.apply();
        // Audio focus for the music stream is requested on each metadata update.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, 1);
    }

    /**
     * Focus changes are received but ignored, so playback continues when another app takes focus.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {

    }
}
