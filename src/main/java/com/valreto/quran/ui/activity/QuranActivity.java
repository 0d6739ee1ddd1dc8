/*
 * Hosts the Quran screens and routes back presses through a QuranFragmentOrganizer. onCreate
 * inflates activity_quran, binds the toolbar views with ButterKnife and creates the organizer over
 * the support fragment manager. The adapters call back into this activity through setToolbarTitle
 * and getFragmentOrganizer to swap fragments, so those calls only work after onCreate has run. A
 * back press goes to the organizer first, and the activity closes only when the organizer does not
 * handle it.
 */
package com.valreto.quran.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valreto.nasim.ui.activity.BaseActivity;
import com.valreto.quran.platform.utils.QuranFragmentOrganizer;
import com.sibvas.hodhod.R;

public class QuranActivity extends BaseActivity {
    private QuranFragmentOrganizer fragmentOrganizer;

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    @BindView(R.id.toolbar_action_title)
    AppCompatTextView toolbarTitle;

    public static Intent newInstance(final Context context) {
        return new Intent(context, QuranActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quran);

        // This must follow setContentView, because the bound views are looked up in that layout.
        ButterKnife.bind(this);

        fragmentOrganizer = new QuranFragmentOrganizer(this, getSupportFragmentManager());

        View backImageButton = findViewById(R.id.toolbar_action_back);
        // The layout may lack a back view, and then only the system back key navigates.
        if (backImageButton != null) {
            backImageButton.setOnClickListener(v -> onBackPressed());
        }
    }


    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    public void setToolbarTitle(String title) {
        toolbar.setVisibility(View.VISIBLE);
        toolbarTitle.setText(title);
    }


    @Override
    public void onBackPressed() {
        if (!fragmentOrganizer.handleBackNavigation()) {
            onBackPress();
            finish();
        }
    }

    public QuranFragmentOrganizer getFragmentOrganizer() {
        return fragmentOrganizer;
    }

    public void onBackPress() {
        finish();
    }
}
