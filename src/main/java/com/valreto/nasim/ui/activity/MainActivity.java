/*
 * Hosts the main screen: a bottom navigation bar whose items swap fragments through a
 * MainFragmentOrganizer, and a floating button that opens PostInsertActivity. Drawer behavior is
 * inherited from DrawerActivity. The organizer is created in onCreate before the navigation
 * listener is attached, because every selection calls getFragmentOrganizer. Back presses go first
 * to the drawer. If the drawer is closed, they go to the organizer, and when its
 * handleBackNavigation returns false, to either a rating dialog or an exit confirmation.
 */
package com.valreto.nasim.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.FloatingActionButton;

import butterknife.ButterKnife;

import com.valreto.nasim.platform.ProfileCache;
import com.valreto.nasim.platform.utility.AppUpdateHelper;
import com.valreto.nasim.platform.utility.MainFragmentOrganizer;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.fragment.CategoryListFragment;
import com.valreto.nasim.ui.fragment.HomeListFragment;
import com.valreto.nasim.ui.fragment.RateDialogFragment;
import com.valreto.nasim.ui.fragment.ShowExitFragment;
import com.sibvas.hodhod.R;

public class MainActivity extends DrawerActivity {

    @Override public String getChildClassName() {
        return getClass().getName();
    }

    private MainFragmentOrganizer fragmentOrganizer;

    public BottomNavigationView getNavigation() {
        return navigation;
    }

    private BottomNavigationView navigation;
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
        = item -> {
        if (item.getItemId() == getNavigation().getSelectedItemId()) {
            return false;
        }
        if (item.getItemId() == R.id.menbar) {
            goToCategoryListFragment(2, item.getTitle().toString());
            return true;
        } else if (item.getItemId() == R.id.ganj) {
            goToCategoryListFragment(3, item.getTitle().toString());
            return true;
        } else if (item.getItemId() == R.id.niayesh) {
            getFragmentOrganizer().replaceFragment(CategoryListFragment.newInstance
                    (4, item.getTitle().toString()), this);
            return true;
        } else if (item.getItemId() == R.id.ashora) {
            getFragmentOrganizer().replaceFragment(CategoryListFragment.newInstance
                    (5, item.getTitle().toString()), this);
            return true;
        } else if (item.getItemId() == R.id.home) {
            getFragmentOrganizer().replaceFragment(HomeListFragment.newInstance(), this);
            return true;
        }
        return false;
    };

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registered with Utility here in onCreate as well as in onResume.
        Utility.setActivity(this);
        ButterKnife.bind(this);
        fragmentOrganizer = new MainFragmentOrganizer(this, getSupportFragmentManager());
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(view -> {
            startActivity(new Intent(this, PostInsertActivity.class));
        });


        navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Selecting home here goes through the listener above.
        navigation.setSelectedItemId(R.id.home);
    }


    public MainFragmentOrganizer getFragmentOrganizer() {
        return fragmentOrganizer;
    }

    @Override
    public void onBackPressed() {
        if (isDrawerOpen()) {
            closeDrawer();
        } else {
            if (!fragmentOrganizer.handleBackNavigation()) {
                // The rating dialog appears only for a stored user whose "BEFORE" flag is not set.
                // Every other case gets the exit confirmation.
                if (ProfileCache.getInstance(this).getUser() != null &&
                        !ProfileCache.getInstance(this).getBoolean("BEFORE")) {
                    RateDialogFragment.newInstance().show(getFragmentOrganizer()
                                                                 .getFragmentManager(),
                            "BaseDialogFragment");
                } else {
                    showExitOKCancel(getResources().getString(R.string.exit_note));
                }
            } else {
                // Reached when handleBackNavigation returns true. The default back handling then
                // runs as well.
                super.onBackPressed();
            }
        }
    }

    public void showExitOKCancel(final String message) {
        ShowExitFragment dialog = ShowExitFragment.newInstance(message);
        // The dialog is shown only after the organizer and its fragment manager exist.
        if (getFragmentOrganizer() != null && getFragmentOrganizer().getFragmentManager()
                != null)
            dialog.show(getFragmentManager(), "exitDialogFragment");
    }

    private void goToCategoryListFragment(final int type, String title) {
        getFragmentOrganizer().replaceFragment(CategoryListFragment.newInstance
                (type, title), this);
    }

    @Override protected void onResume() {
        super.onResume();
        Utility.setActivity(this);
        // getInstance is called on every resume and its result is discarded.
        AppUpdateHelper.getInstance(this);
    }

    @Override public Context getChildContext() {
        return this;
    }
}
