/*
 * Plays one media item with ExoPlayer. onCreate picks the source uri from the intent extras and
 * builds a player that draws video on the layout's surface. It loads a progressive source through
 * the Application's data source factory and starts playback at once. A text button toggles play
 * and pause, and onDestroy releases the player.
 */
package com.valreto.nasim.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.sibvas.hodhod.R;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.Application;

import java.io.File;

/**
 * Plays an audio or video: the local copy when one is there, else from its url.
 */
public class PlayerActivity extends AppCompatActivity {

    private SimpleExoPlayer player;

    public static Intent newInstance(Context context, String url) {
        return newInstance(context, url, null);
    }

    public static Intent newInstance(Context context, String url, String localPath) {
        return new Intent(context, PlayerActivity.class).putExtra("url", url).putExtra("localPath", localPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        String url = getIntent().getStringExtra("url");
        String localPath = getIntent().getStringExtra("localPath");
        // An existing local file comes first. Failing that, a url starting with "/" is taken as a
        // file path, and anything else is parsed as a remote uri. With no local copy, a url of
        // "/sdcard/a.mp3" plays that file, not a network stream.
        Uri uri = localPath != null && new File(localPath).exists() ? Uri.fromFile(new File(localPath))
                : url != null && url.startsWith("/") ? Uri.fromFile(new File(url)) : Uri.parse(url);
        ((TextView) findViewById(R.id.player_title)).setText(uri.getLastPathSegment());

        // The bandwidth meter is used only by the data source factory built from it.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
        player = new SimpleExoPlayer.Builder(this).build();
        player.setVideoSurfaceView((SurfaceView) findViewById(R.id.player_surface));
        player.setMediaSource(new ProgressiveMediaSource.Factory(((Application) getApplication()).buildDataSourceFactory(bandwidthMeter))
                .createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri)));
        player.prepare();
        player.setPlayWhenReady(true);
        // The control shows what a tap does: pause while playing, play while paused.
        TextView playPause = findViewById(R.id.player_play_pause);
        playPause.setOnClickListener(v -> {
            player.setPlayWhenReady(!player.getPlayWhenReady());
            // The label is read back from the player after the toggle, so it always matches the
            // state just set.
            playPause.setText(player.getPlayWhenReady() ? R.string.player_pause_icon : R.string.player_play_icon);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.setActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Releasing frees the player's decoders and threads, which would otherwise outlive the
        // screen.
        player.release();
        super.onDestroy();
    }
}
