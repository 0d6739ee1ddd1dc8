/*
 * Runs fragment navigation for QuranActivity in the main fragment container, starting with the
 * Quran pager. On back, the four top-level list and pager fragments are left alone, and any other
 * fragment is popped off the back stack.
 */
package com.valreto.quran.platform.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.valreto.quran.ui.activity.QuranActivity;
import com.valreto.quran.ui.fragment.HizbFragment;
import com.valreto.quran.ui.fragment.JuzesFragment;
import com.valreto.quran.ui.fragment.QuranPagerFragment;
import com.valreto.quran.ui.fragment.SurasFragment;
import com.sibvas.hodhod.R;

public class QuranFragmentOrganizer extends QFragmentOrganizer
{
    private final QuranActivity context;

    public QuranFragmentOrganizer(QuranActivity context, FragmentManager fragmentManager)
    {
        super(fragmentManager, R.id.main_frame_fragments_container, context);
        this.context = context;
    }

    @Override
    protected Fragment getInitialFragment()
    {
        return QuranPagerFragment.newInstance();
    }

    /**
     * Returns true only when back was consumed by a pop. false lets the caller handle back itself,
     * for example by leaving the activity.
     */
    public boolean handleBackNavigation()
    {
        Fragment openFragment = getOpenFragment();

        if (openFragment instanceof JuzesFragment
                || openFragment instanceof SurasFragment
                || openFragment instanceof QuranPagerFragment
                || openFragment instanceof HizbFragment)
            return false;

        // popBackStack is asynchronous, so getOpenFragment still returns the old fragment right
        // after this call.
        fragmentManager.popBackStack();
        return true;
    }
}
