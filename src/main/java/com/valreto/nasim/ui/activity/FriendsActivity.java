/*
 * Shows a tabbed pager of six friend-related lists, each tab built from a Category that holds a
 * title string and a type code. onCreate fills categoryList and then attaches FriendPageAdapter,
 * which reads the list for the page count, titles and fragments, so the list must be filled before
 * the adapter is set. The tabs are then linked to the pager, the pager opens on its last page, and
 * the tab fonts are replaced last, once the tab views exist.
 */
package com.valreto.nasim.ui.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valreto.nasim.platform.model.Category;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.Application;
import com.valreto.nasim.ui.fragment.FollowerOrUserListFragment;
import com.valreto.nasim.ui.fragment.FriendsPostListFragment;
import com.valreto.nasim.ui.fragment.UsersRequestListFragment;
import com.sibvas.hodhod.R;

import java.util.ArrayList;
import java.util.List;

public class FriendsActivity extends DrawerActivity {

    private List<Category> categoryList;

    @BindView(R.id.main_tab_layout)
    public TabLayout tabLayout;

    @BindView(R.id.main_view_pager)
    public ViewPager viewPager;

    @Override
    public String getChildClassName() {
        return this.getClass().getName();
    }


    private FriendPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);

        // bind fills tabLayout and viewPager, and every later step here uses them.
        ButterKnife.bind(this);

        // The order of these entries matters: the adapter shows them reversed, so the last one
        // added becomes the first tab.
        categoryList = new ArrayList<>();
        categoryList.add(new Category(getResources().getString(R.string.all_users), 12));
        categoryList.add(new Category(getResources().getString(R.string.all_users_posts), 10023));
        categoryList.add(new Category(getResources().getString(R.string.followers), 8));
        categoryList.add(new Category(getResources().getString(R.string.friends), 9));
        categoryList.add(new Category(getResources().getString(R.string.requests), 10));
        categoryList.add(new Category(getResources().getString(R.string.view_freinds_contents), 11));

        setTitleToolbar(getString(R.string.view_freinds));
        adapter = new FriendPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // The last page maps to index 0 of categoryList, so the screen opens on the first category
        // added, the all_users one.
        viewPager.setCurrentItem(adapter.getCount() - 1);
        changeTabsFont();
    }

    /**
     * Takes the TabLayout's first child and treats each of its children as a tab group, then sets
     * primaryTypeFace on every direct TextView child. It finds tabs only after setupWithViewPager
     * has created them.
     */
    private void changeTabsFont() {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Application.primaryTypeFace, Typeface.NORMAL);
                }
            }
        }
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

    /**
     * Maps a pager position to categoryList by index = getCount() - position - 1, so with six
     * entries position 0 gives index 5 and position 5 gives index 0.
     */
    public class FriendPageAdapter extends FragmentPagerAdapter {

        public FriendPageAdapter(FragmentManager fm) {
            super(fm);
        }

        // Pages are laid out in reverse order of categoryList
        @Override
        public Fragment getItem(int position) {
            position = getCount() - position;
            Fragment fragment;
            // Picks the fragment by type code: 11 and 10023 get a post list given that type, and
            // 10 gets the request list with no arguments. Every other type (12, 8 and 9 here) gets
            // the follower or user list given that type.
            if (categoryList.get(position - 1).getType() == 11
                    || categoryList.get(position - 1).getType() == 10023) {
                fragment = FriendsPostListFragment.newInstance(categoryList.get(position - 1).getType());
            } else if (categoryList.get(position - 1).getType() == 10) {
                fragment = UsersRequestListFragment.newInstance();
            } else {
                fragment = FollowerOrUserListFragment.newInstance(categoryList.get(position - 1).getType());
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return categoryList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            position = getCount() - position;
            return categoryList.get(position - 1).getTitle();
        }
    }
}
