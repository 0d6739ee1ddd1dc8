package com.valreto.nasim.platform.utility;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Shows fragments in one container of a screen, each on the back stack.
 */
public class FragmentOrganizer {

    protected FragmentManager fragmentManager;
    private final int containerId;

    public FragmentOrganizer(FragmentManager fragmentManager, int containerId, Context context) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public Fragment getOpenFragment() {
        return fragmentManager.findFragmentById(containerId);
    }

    /** Puts the fragment in place of the open one. */
    public void replaceFragment(Fragment fragment, Context context) {
        fragmentManager.beginTransaction().replace(containerId, fragment).addToBackStack(null).commit();
    }

    /** Puts the fragment over the open one. */
    public void addFragment(Fragment fragment, Context context) {
        fragmentManager.beginTransaction().add(containerId, fragment).addToBackStack(null).commit();
    }
}
