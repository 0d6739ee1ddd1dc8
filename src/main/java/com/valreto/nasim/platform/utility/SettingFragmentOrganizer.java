/*
 * Shows settings screens in the main fragment container and decides how the back button moves
 * through them.
 */
package com.valreto.nasim.platform.utility;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.valreto.nasim.ui.fragment.settings.MainSettingsFragment;
import com.sibvas.hodhod.R;

public class SettingFragmentOrganizer extends FragmentOrganizer {

    public SettingFragmentOrganizer(Context app, FragmentManager fragmentManager) {
        super(fragmentManager, R.id.main_frame_fragments_container, app);
    }

    /**
     * Returns false on the root settings screen so that the caller handles back itself; otherwise
     * it pops one screen and reports the event as handled.
     */
    public boolean handleBackNavigation() {
        if (getOpenFragment() instanceof MainSettingsFragment) {
            return false;
        }
        fragmentManager.popBackStack();
        return true;
    }
}
