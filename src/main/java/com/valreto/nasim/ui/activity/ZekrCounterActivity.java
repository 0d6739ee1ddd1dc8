/*
 * Counts taps on a button and shows the total, starting from the int stored under zekr in
 * QuranCache's shared preferences. onClick adds one for each tap on the counter button, and after
 * a confirmation dialog it resets the count to zero. Each reset and each onPause passes the count
 * to QuranCache.saveZekr. updateCounter is the single place that turns counter into text.
 */
package com.valreto.nasim.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valreto.nasim.platform.utility.Utility;
import com.valreto.quran.platform.QuranCache;
import com.sibvas.hodhod.R;

public class ZekrCounterActivity extends DrawerActivity implements View.OnClickListener {

    @BindView(R.id.toolbar_action_drawer)
    View toolbarDrawerBtn;
    @BindView(R.id.toolbar_action_back)
    View toolbarBackBtn;

    /**
     * These three views are looked up by hand in onCreate, not bound by ButterKnife.
     */
    private TextView counterTV;
    private View counterIV;
    private View zeroCounterTV;
    /**
     * Changed only by the tap and reset handlers in onClick, after the initial read in onCreate.
     */
    private int counter;


    @Override
    public String getChildClassName() {
        return ZekrCounterActivity.this.getClass().getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_zekr_counter);
        ButterKnife.bind(this);

        this.setTitleToolbar(this.getString(R.string.view_zekr));

        counterTV = (TextView) findViewById(R.id.counter_tv);
        counterIV = findViewById(R.id.counter_bt);
        zeroCounterTV = findViewById(R.id.zero_counter_tv);

        counterIV.setOnClickListener(this);
        zeroCounterTV.setOnClickListener(this);

        // The count saved at the last pause is shown again, so the next pause keeps it.
        counter = QuranCache.getInstance(this).sharedPreferences.getInt("zekr", 0);
        updateCounter();
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.counter_bt:
                counter++;
                updateCounter();
                // Returning here keeps the tap case from falling through into the reset case
                // below.
                return;

            case R.id.zero_counter_tv:
                Utility.showExitOKCancel(this, this.getResources().getString(R.string.assure_note),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button resets, and the zero is saved at once
                                // rather than waiting for the next pause.
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    counter = 0;
                                    updateCounter();
                                    QuranCache.getInstance(ZekrCounterActivity.this).saveZekr(counter);
                                }
                            }
                        }
                );

        }
    }

    @Override
    public void onPause() {
        super.onPause();

        Utility.setActivity(this);
        QuranCache.getInstance(this).saveZekr(counter);
    }

    private void updateCounter() {
        // Zero shows as 000, but other values are not padded: 7 shows as 7 and 1234 as 1234.
        if (counter == 0)
            counterTV.setText("000");
        else
            counterTV.setText("" + counter);
    }

    @Override
    public Context getChildContext() {
        return this;
    }
}
