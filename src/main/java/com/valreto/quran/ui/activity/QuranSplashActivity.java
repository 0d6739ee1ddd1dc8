/*
 * An activity that only shows the activity_quran layout, with none of QuranActivity's binding,
 * organizer or back handling.
 */
package com.valreto.quran.ui.activity;

import android.os.Bundle;

import com.valreto.nasim.ui.activity.BaseActivity;
import com.sibvas.hodhod.R;

public class QuranSplashActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quran);
    }
}
