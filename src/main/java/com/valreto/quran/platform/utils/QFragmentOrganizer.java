/*
 * A base for fragment organizers that puts a first fragment into the container as soon as one is
 * made.
 */
package com.valreto.quran.platform.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.valreto.nasim.platform.utility.FragmentOrganizer;

/**
 * A fragment organizer that starts with the fragment its screen opens on.
 */
public abstract class QFragmentOrganizer extends FragmentOrganizer {

    public QFragmentOrganizer(FragmentManager fragmentManager, int containerId, Context context) {
        super(fragmentManager, containerId, context);
        // This runs inside the constructor, so a subclass's getInitialFragment is called before
        // that subclass's own fields are set.
        fragmentManager.beginTransaction().replace(containerId, getInitialFragment()).commit();
    }

    protected abstract Fragment getInitialFragment();
}
