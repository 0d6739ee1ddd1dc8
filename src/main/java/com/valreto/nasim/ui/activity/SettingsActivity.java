/*
 * Hosts the settings screens: MainSettingsFragment starts in the container, and a
 * SettingFragmentOrganizer built over the support fragment manager is shared through
 * getFragmentOrganizer. Back closes the drawer first, then asks the organizer to step back, and
 * only then leaves the activity.
 */
package com.valreto.nasim.ui.activity;

import android.content.Context;
import android.os.Bundle;

import com.sibvas.hodhod.R;
import com.valreto.nasim.platform.utility.SettingFragmentOrganizer;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.fragment.settings.MainSettingsFragment;

/**
 * The settings: MainSettingsFragment, whose rows open each group of settings over it.
 */
public class SettingsActivity extends DrawerActivity {

    private SettingFragmentOrganizer fragmentOrganizer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setTitleToolbar(getString(R.string.settings_quick));
        fragmentOrganizer = new SettingFragmentOrganizer(this, getSupportFragmentManager());
        // Only on a fresh start: after a recreation the fragment manager restores the shown
        // fragment, and replacing it would drop the screen the user was on.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_frame_fragments_container, MainSettingsFragment.newInstance()).commit();
    }

    public SettingFragmentOrganizer getFragmentOrganizer() {
        return fragmentOrganizer;
    }

    @Override
    public void onBackPressed() {
        if (isDrawerOpen())
            closeDrawer();
        else if (!fragmentOrganizer.handleBackNavigation())
            super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.setActivity(this);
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
