/*
 * Counts sejdeh taps and turns them into the rak'at in progress: each tap adds one sejdeh, two
 * sejdehs close a rak'at, and the prayer is done once the count reaches twice the rak'at number
 * read from QuranCache. The reset button sets the count back to zero. The settings button opens a
 * dialog, and its SettingSejdehEvent reaches loadSettings through the EventBus while the screen is
 * resumed, so the options are read again and the text redrawn.
 */
package com.valreto.nasim.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.TextView;

import com.sibvas.hodhod.R;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.fragment.SettingSejdehDialogFragment;
import com.valreto.nasim.ui.listener.SettingSejdehEvent;
import com.valreto.quran.platform.QuranCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Counts the rak'at of a prayer from the sejdehs tapped: two a rak'at, up to the rak'at count of
 * the sejdeh settings, with a takbir shown and a vibration at the end when they are chosen.
 */
public class RakatCounterActivity extends DrawerActivity {

    private TextView rakatText, takbirText;
    private int sejdehs;
    private int rakatCount;
    private boolean vibrate, takbir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rakat_counter);
        setTitleToolbar(getString(R.string.view_rakat_counter));
        rakatText = findViewById(R.id.rakat_text);
        takbirText = findViewById(R.id.takbir_text);
        findViewById(R.id.sejdeh_bt).setOnClickListener(v -> onSejdeh());
        findViewById(R.id.reset_bt).setOnClickListener(v -> {
            sejdehs = 0;
            showCount();
        });
        findViewById(R.id.setting_bt).setOnClickListener(v -> SettingSejdehDialogFragment.newInstance()
                .show(getSupportFragmentManager(), SettingSejdehDialogFragment.class.getName()));
        // Called directly with a null event so the options are read and the text drawn before the
        // first resume; the method never reads its argument.
        loadSettings(null);
    }

    @Subscribe
    public void loadSettings(SettingSejdehEvent event) {
        QuranCache quranCache = QuranCache.getInstance(this);
        vibrate = quranCache.getBooleans("Vibrate");
        takbir = quranCache.getBooleans("Takbir");
        String rakat = quranCache.getString("Rakat");
        // A missing or empty "Rakat" value means a two-rak'at prayer, so the end comes at four
        // sejdehs.
        rakatCount = rakat == null || rakat.isEmpty() ? 2 : Integer.parseInt(rakat);
        showCount();
    }

    private void onSejdeh() {
        // Taps after the last sejdeh are ignored, so the count stays at its end until reset.
        if (sejdehs >= rakatCount * 2)
            return;
        sejdehs++;
        takbirText.setText(takbir ? getString(R.string.takbir) : "");
        if (sejdehs == rakatCount * 2 && vibrate)
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
        showCount();
    }

    private void showCount() {
        // Shows sejdehs / 2 + 1 as the rak'at in progress: with rakatCount 4 and 3 sejdehs it
        // shows rak'at 2 of 4, and at 8 sejdehs it shows the done text.
        rakatText.setText(sejdehs >= rakatCount * 2 ? getString(R.string.prayer_done)
                : getString(R.string.rakat_of, sejdehs / 2 + 1, rakatCount));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.setActivity(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Context getChildContext() {
        return this;
    }

    @Override
    public String getChildClassName() {
        return getClass().getName();
    }
}
