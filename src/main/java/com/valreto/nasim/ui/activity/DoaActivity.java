/*
 * Shows one prayer entry, chosen by a type and an id from the launch Intent, and lets the user
 * play its audio when it has a sound link. onCreate reads the extras, binds the views and starts
 * LoadData. LoadData parses a raw JSON resource off the main thread, and onPostExecute fills the
 * title and description or closes the screen. When the entry has audio, it is appended to the
 * static PlayerConstants state and this activity registers itself there as the UI listener and
 * progress handler. onDestroy releases those registrations only while this instance still holds
 * them.
 */
package com.valreto.nasim.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valreto.nasim.platform.model.Doa;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.platform.utility.player.Controls;
import com.valreto.nasim.platform.utility.player.MediaItem;
import com.valreto.nasim.platform.utility.player.PlayerConstants;
import com.valreto.nasim.platform.utility.player.SongService;
import com.valreto.nasim.platform.utility.player.UtilFunctions;
import com.valreto.nasim.ui.listener.ChangeUIListener;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.sibvas.hodhod.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DoaActivity extends DrawerActivity implements ChangeUIListener{

    private Doa fragmentDoa;
    private int fragmentId;
    private int fragmentType;

    ProgressWheel progress;

    private SeekBar mMediaSeekBar;
    private TextView mRunTime, mTotalTime, title, description;
    private ViewGroup mPlayerContainer;
    private View mPlayMedia, mPauseMedia;

    /**
     * onCreate needs both extras. "doa" picks the file: 2 reads R.raw.doa and any other value
     * reads R.raw.namaz. "id" is compared with the id of each entry in that file.
     */
    public static Intent newInstance(Context context, int doaType, int id) {
        Intent intent = new Intent(context, DoaActivity.class);
        intent.putExtra("doa", doaType);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    public String getChildClassName() {
        return getClass().getName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doa);
        Bundle extras = getIntent().getExtras();
        // Only a wholly missing Bundle throws. If one key is absent, getInt returns 0 for it, so
        // type 0 loads namaz and id 0 is searched for.
        if (extras == null)
            throw new IllegalArgumentException("arguments not passed");

        fragmentType = extras.getInt("doa");
        fragmentId = extras.getInt("id");

        setTitleToolbar("");
        title = (TextView) findViewById(R.id.titleTv);
        description = (TextView) findViewById(R.id.dscTv);

        mPlayerContainer = (ViewGroup) findViewById(R.id.player_layout);
        progress = (ProgressWheel) findViewById(R.id.progress_wheel);
        // The player stays hidden unless onPostExecute finds a non-empty sound link.
        mPlayerContainer.setVisibility(View.GONE);

        mPlayMedia = findViewById(R.id.play);
        mPauseMedia = findViewById(R.id.pause);
        mMediaSeekBar = (SeekBar) findViewById(R.id.media_seekbar);
        mRunTime = (TextView) findViewById(R.id.run_time);
        mTotalTime = (TextView) findViewById(R.id.total_time);

        // The wheel spins until onPostExecute succeeds; on failure the activity leaves instead.
        progress.setVisibility(View.VISIBLE);
        new LoadData(this).execute();
    }

    /**
     * Appends the entry to the shared song list and points SONG_NUMBER at its last index, so the
     * next play targets this entry. For example, with three items already queued, the entry lands
     * at index 3 and SONG_NUMBER becomes 3. Each call appends a new item, and earlier items stay
     * in the list.
     */
    private void showCurrentAudioView(){
        mPlayerContainer.setVisibility(View.VISIBLE);


        if (PlayerConstants.SONGS_LIST == null) {
            PlayerConstants.SONGS_LIST = new ArrayList<>();
        }

        PlayerConstants.SONGS_LIST.add(new MediaItem(fragmentDoa.getTitle(), fragmentDoa.getSoundLink()));
        PlayerConstants.SONG_NUMBER = PlayerConstants.SONGS_LIST.size()-1;
        setListeners();
    }

    /**
     * Replaces whatever listener and handler were registered before. After this, progress messages
     * and UI callbacks from the player reach this activity's views.
     */
    private void setListeners(){

        PlayerConstants.changeUIListener = this;
        PlayerConstants.PROGRESSBAR_HANDLER = new Handler() {

            @Override

            public void handleMessage(Message msg) {
                // Senders must put an Integer[] of at least three values in obj: elapsed time,
                // total time and seek bar progress, in that order. Anything else fails on the cast
                // or the indexing.
                Integer[] integers = (Integer[]) msg.obj;

                mRunTime.setText(UtilFunctions.getDuration(integers[0]));
                mTotalTime.setText(UtilFunctions.getDuration(integers[1]));
                mMediaSeekBar.setProgress(integers[2]);
            }

        };
        mMediaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Seeking happens only for user drags. Progress set by the handler above reports
                // fromUser false, so it does not seek again.
                if (fromUser == true) {
                    Controls.seekControl(Utility.getActivity().getApplicationContext(), progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });
        DoaActivity activity = this;
        mPlayMedia.setOnClickListener(v -> {
            // Starts SongService when it is not running. Otherwise it posts an empty message to
            // SONG_CHANGE_HANDLER. Both paths then clear the pause flag and send the play control.
            if (!UtilFunctions.isServiceRunning(SongService.class
                    .getName(), Utility.getActivity().getApplicationContext())) {
                Intent intent = new Intent(Utility.getActivity().getApplicationContext(),
                        SongService.class);
                Utility.getActivity().startService(intent);
            } else {
                PlayerConstants.SONG_CHANGE_HANDLER.sendMessage(PlayerConstants.SONG_CHANGE_HANDLER.obtainMessage());
            }
            // The flag must change before changeButton, which reads it to choose the visible
            // button.
            PlayerConstants.SONG_PAUSED = false;
            Controls.playControl(Utility.getActivity().getApplicationContext());
            activity.changeButton();
        });

        mPauseMedia.setOnClickListener(v -> {
            PlayerConstants.SONG_PAUSED = true;
            Controls.pauseControl(Utility.getActivity().getApplicationContext());
            activity.changeButton();
        });
    }


    /**
     * Exactly one of play and pause is visible. A paused song shows play, otherwise pause is
     * shown.
     */
    public void changeButton() {
        if (PlayerConstants.SONG_PAUSED) {
            mPauseMedia.setVisibility(View.GONE);
            mPlayMedia.setVisibility(View.VISIBLE);
        } else {
            mPauseMedia.setVisibility(View.VISIBLE);
            mPlayMedia.setVisibility(View.GONE);
        }
    }

    @Override
    public void changeUI() {
        changeButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player click handlers take their context from Utility.getActivity(), so each resume
        // makes this activity the current one.
        Utility.setActivity(this);
    }

    @Override
    protected void onDestroy() {
        // The static listener and handler are set together in setListeners, so both are
        // released only while this activity is still the registered one.
        if (PlayerConstants.changeUIListener == this) {
            PlayerConstants.changeUIListener = null;
            if (PlayerConstants.PROGRESSBAR_HANDLER != null) {
                PlayerConstants.PROGRESSBAR_HANDLER.removeCallbacksAndMessages(null);
            }
            PlayerConstants.PROGRESSBAR_HANDLER = null;
        }
        super.onDestroy();
    }

    @Override
    public Context getChildContext() {
        return this;
    }

    /**
     * Holds the passed Context but reads resources and fields through the outer activity.
     */
    class LoadData extends AsyncTask<Integer, Void, Doa> {
        private Context mContext;

        public LoadData(Context context){
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Doa doInBackground(Integer... ints) {
            // Stays null when no entry matches or reading or parsing fails; onPostExecute then
            // calls onBackPressed.
            Doa doa = null;
            try {

                InputStream inputStream;

                if (fragmentType == 2){
                    inputStream = getResources().openRawResource(R.raw.doa);
                }else {
                    inputStream = getResources().openRawResource(R.raw.namaz);
                }

                // Copies the stream one byte at a time. toString() then decodes the bytes with the
                // platform default charset.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                int ctr;
                try {
                    ctr = inputStream.read();
                    while (ctr != -1) {
                        byteArrayOutputStream.write(ctr);
                        ctr = inputStream.read();
                    }
                    inputStream.close();
                } catch (IOException e) {
                    Utility.report(e);
                }
                try {

                    JSONObject obj = new JSONObject(byteArrayOutputStream.toString());
                    JSONArray categories = obj.getJSONArray("data");

                    for (int i = 0; i < categories.length(); i++) {
                        Doa item = new Doa(categories.getJSONObject(i));
                        // The first entry with a matching id wins. Later entries with the same id
                        // are never reached.
                        if (item.getId().longValue() == fragmentId)
                            return item;
                    }
                }catch (Exception e) {
                    Utility.report(e);
                }
            } catch (Exception ex){
                Utility.report(ex);
            }
            return  doa;
        }

        @Override
        protected void onPostExecute(Doa result) {
            super.onPostExecute(result);

            if (result != null) {
                fragmentDoa = result;

                //if is has sound config player
                if (fragmentDoa.getSoundLink() != null && !fragmentDoa.getSoundLink().equals("")){
                    showCurrentAudioView();
                }

                title.setText(fragmentDoa.getTitle());
                description.setText(fragmentDoa.getDescription());
                progress.setVisibility(View.GONE);
            } else {
                // Closes the screen when the lookup found nothing.
                onBackPressed();
            }
        }

    }
}
