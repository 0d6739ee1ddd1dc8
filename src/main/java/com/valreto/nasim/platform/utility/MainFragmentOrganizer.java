/*
 * Manages fragments in the main container and handles back presses for them.
 */
package com.valreto.nasim.platform.utility;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.valreto.nasim.ui.fragment.HomeListFragment;
import com.sibvas.hodhod.R;

public class MainFragmentOrganizer extends FragmentOrganizer {
    public MainFragmentOrganizer(Context context, FragmentManager fragmentManager) {
        super(fragmentManager, R.id.main_frame_fragments_container, context);
    }

    /**
     * Returns false on the home list so the caller handles back itself; otherwise it pops the back
     * stack, which runs asynchronously, and returns true.
     */
    public boolean handleBackNavigation() {
        if (getOpenFragment() instanceof HomeListFragment)
            return false;
        fragmentManager.popBackStack();
        return true;
    }
}
