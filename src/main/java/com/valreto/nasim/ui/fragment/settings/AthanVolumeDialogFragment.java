/*
 * A volume dialog for the athan alarm. It reads the stored volume, applies it to the system alarm
 * stream at once, and loads the chosen athan sound into a MediaPlayer on that stream. Moving the
 * slider sets the stream volume live, and releasing the slider plays the sample. The accept button
 * releases the player and saves the last slider value. onDestroyView releases the player if accept
 * did not.
 */
package com.valreto.nasim.ui.fragment.settings;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import com.valreto.nasim.platform.utility.Utility;
import com.valreto.ofogh.util.Utils;
import com.sibvas.hodhod.R;

import java.io.IOException;

public class AthanVolumeDialogFragment extends DialogFragment {

    private final String TAG = "AthanVolumeDialogFragment";
    private Button accept;


    MediaPlayer mediaPlayer;
    AudioManager audioManager;
    int volume;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_athan_volume_settings, container, false);

        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // On completion the player is stopped, not reset, so a later prepare() is legal and the
        // sample can be replayed.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.stop();
            }
        });

        volume = Utils.getInstance(getActivity()).getAthanVolume();

        try {
            // The stream type has to be set before prepare(), so the sample plays on the alarm
            // stream whose volume the slider controls.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            mediaPlayer.setDataSource(getContext(), Utils.getInstance(getContext()).getAthanUri());

            // This changes the device's alarm stream volume as soon as the dialog opens, even if
            // the user never confirms.
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, volume, 0);
        } catch (IOException e) {
            Utility.report(e);
        }

        SeekBar volumeBar = (SeekBar) v.findViewById(R.id.sbVolumeSlider);
        // setProgress runs before the listener is attached, so this initial value does not trigger
        // onProgressChanged.
        volumeBar.setProgress(volume);

        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Change the volume of the alarm stream
                volume = progress;

                // The stream volume is applied on every change, whether from the user or not, so
                // the sample's loudness follows the slider.
                audioManager.setStreamVolume(AudioManager.STREAM_ALARM, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                try {
                    // prepare() is synchronous and runs only when the player is idle. If
                    // setDataSource failed, prepare throws IllegalStateException, which is
                    // reported below instead of crashing.
                    if (!mediaPlayer.isPlaying()){
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                    }
                } catch (IOException | IllegalStateException e) {
                    Utility.report(e);
                }
            }
        });

        accept = (Button) v.findViewById(R.id.accept);
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
            }
        });
        return v;
    }

    private void closeDialog(){

        // Only the accept path saves the volume; the player is also released when the view is
        // destroyed. The volume saved is the last slider value.
        mediaPlayer.release();
        mediaPlayer = null;
        Utils.getInstance(getActivity()).updateAthanVolume(volume);
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // The null check skips a second release when closeDialog has already released the player
        // and cleared the field.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroyView();
    }
}
