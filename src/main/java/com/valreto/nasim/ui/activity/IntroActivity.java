/*
 * Runs the first-start flow as a four-page pager: two intro pages, a login page and a phone
 * activation page. The field location holds the wanted page index, and each move sets it, calls
 * setCurrentItem and then informListeners, so registered LocationIndexChangedListener objects can
 * read getLocation. onClickNext, onBackPressed and the to...Page methods drive these moves. A
 * helper object created in onCreate receives activity results and is disposed in onDestroy, and a
 * finished purchase reported through buyProcessFinished leads on to runMainActivity.
 */
package com.valreto.nasim.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.valreto.nasim.platform.ProfileCache;
import com.valreto.nasim.platform.irancell.FinishSubsListener;
import com.valreto.nasim.platform.irancell.Irancell;
import com.valreto.nasim.platform.model.User;
import com.valreto.nasim.platform.networking.NetworkUtil;
import com.valreto.nasim.platform.utility.Util;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.adapter.pager.CustomViewPager;
import com.valreto.nasim.ui.fragment.intro.ActivatePhoneFragment;
import com.valreto.nasim.ui.fragment.intro.Intro1Fragment;
import com.valreto.nasim.ui.fragment.intro.Intro2Fragment;
import com.valreto.nasim.ui.fragment.intro.LoginFragment;
import com.valreto.nasim.ui.listener.LocationIndexChangedListener;
import com.valreto.nasim.ui.widget.Toaster;
import com.sibvas.hodhod.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class IntroActivity extends BaseActivity implements FinishSubsListener {

    private CustomViewPager viewPager;
    /**
     * This page count is used both by the adapter and as the upper bound in onClickNext.
     */
    protected final int VIEW_PAGER_SIZE = 4;

    private int location = 0;
    private boolean snackShow = false;
    private User user;
    private Irancell irancell;
    private FrameLayout frameBox;
    private ProfileCache profileCache;

    private List<LocationIndexChangedListener> locationListeners = new ArrayList<>();

    public void setUser(User user) {
        this.user = user;
    }

    public Irancell getIrancell() {
        return irancell;
    }

    public FrameLayout getFrameBox() {
        return frameBox;
    }

    public ProfileCache getProfileCache() {
        return profileCache;
    }

    public CustomViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views inflated in this
        // activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no helper the result goes straight to super; otherwise super runs only when the
        // helper's onActivityResult returns true.
        if (irancell == null) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (irancell.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // The helper is disposed before super.onDestroy, and the null check covers the case where
        // onCreate never reached its creation.
        if (irancell != null) irancell.dispose();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        profileCache = ProfileCache.getInstance(this);

        // Force English locale for the intro screens
        Locale locale = new Locale("en");
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        // setLocale exists only from API 17, so on older versions the configuration is passed to
        // updateConfiguration unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(locale);
        }
        resources.updateConfiguration(conf, dm);

        viewPager = (CustomViewPager) findViewById(R.id.view_pager);
        frameBox = (FrameLayout) findViewById(R.id.fullscreen_content);

        irancell = new Irancell(this);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
                // Scrolling sets location to the index of the first page being shown, so an
                // animated move also keeps location and the listeners in step.
                location = i;
                informListeners();
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        viewPager.setAdapter(new SplashPageAdapter(getSupportFragmentManager()));
        viewPager.setPagingEnabled(false);
        // location is reset and the listeners are told once, so they start from page 0.
        location = 0;
        viewPager.setCurrentItem(location, true);
        informListeners();
    }

    /**
     * Moves one page forward while location is below VIEW_PAGER_SIZE, but from page 1 with a user
     * already in profileCache it jumps to location 4 instead. Example: 0 goes to 1, and 1 with no
     * cached user goes to 2, the login page.
     */
    public void onClickNext() {
        if (location < VIEW_PAGER_SIZE) {
            if (location == 1 && profileCache.getUser() != null) {
                toServiceStatusPage();
            }else {
                location++;
                viewPager.setCurrentItem(location, true);
                informListeners();
            }
        }
    }

    /**
     * Listeners are told in the order they were added, and one that was added twice is told twice.
     */
    private void informListeners() {
        for (LocationIndexChangedListener locationListener : locationListeners) {
            locationListener.locationChanged();
        }
    }

    public int getLocation() {
        return location;
    }

    public void setLocationChangedListener(LocationIndexChangedListener locationChangedListener) {
        locationListeners.add(locationChangedListener);
    }

    /**
     * Hands an intent for MainActivity to Util.saveExtraToNextPage, then finishes this activity.
     */
    public void runMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        Util.saveExtraToNextPage(this, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back leaves the activity only when the pager is on page 0. From location 4 it returns to
        // 1, skipping 2 and 3; from any other page it steps back one, so 3 goes to 2.
        if (viewPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else if (location == 4) {
            location = 1;
            viewPager.setCurrentItem(location, true);
            informListeners();
        } else {
            location--;
            viewPager.setCurrentItem(location, true);
            informListeners();
        }
    }

    class SplashPageAdapter extends FragmentPagerAdapter {

        public SplashPageAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Page index to fragment: 0 and 1 are the intro pages, 2 is login and 3 is phone
         * activation; any other index gives null.
         */
        @Override
        public Fragment getItem(int i) {
            if (i == 3)
                return ActivatePhoneFragment.newInstance();
            else if (i == 2)
                return LoginFragment.newInstance();
            else if (i == 1)
                return Intro2Fragment.newInstance();
            else if (i == 0)
                return Intro1Fragment.newInstance();
            else
                return null;
        }

        @Override
        public int getCount() {
            return VIEW_PAGER_SIZE;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.setActivity(this);
    }

    @Override
    public void showMessage(String msg) {
        Toaster.toast(this, msg);
    }

    public void toActivatePhonePage() {
        location = 3;
        viewPager.setCurrentItem(location, true);
        informListeners();
    }

    public void toServiceStatusPage() {
        location = 4;
        viewPager.setCurrentItem(location, true);
        informListeners();
    }

    public void toRegisterPage() {
        location = 2;
        viewPager.setCurrentItem(location, true);
        informListeners();
    }

    @Override
    public void buyProcessFinished(boolean result) {
        // Only a successful result marks the subscription status as true and then, after a 100 ms
        // delay on a Handler for this thread, calls runMainActivity. A false result leaves the
        // screen as it is.
        if (result) {
            NetworkUtil.setUserSubStatus(true);
            new Handler().postDelayed(() -> runMainActivity(), 100);
        }
    }
}
