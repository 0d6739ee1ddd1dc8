/*
 * Searches posts and users by keyword in two tabs, posts first and users second. The first
 * non-empty search attaches a pager adapter, and that adapter's fragments are built with that
 * keyword. Each later search leaves the fragments in place and posts a SearchRefreshStatus on the
 * EventBus with the new keyword for them to pick up.
 */
package com.valreto.nasim.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.sibvas.hodhod.R;
import com.valreto.nasim.platform.utility.Util;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.fragment.SearchPostListFragment;
import com.valreto.nasim.ui.fragment.SearchUserListFragment;
import com.valreto.nasim.ui.listener.SearchRefreshStatus;

import org.greenrobot.eventbus.EventBus;

/**
 * Searches posts and users by a keyword, in two tabs. An empty keyword searches nothing.
 */
public class SearchActivity extends DrawerActivity {

    private EditText searchText;
    private ViewPager viewPager;

    public static Intent newInstance(Context context) {
        return new Intent(context, SearchActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setTitleToolbar(getString(R.string.view_search));
        searchText = findViewById(R.id.search_text);
        viewPager = findViewById(R.id.main_view_pager);
        ((TabLayout) findViewById(R.id.main_tab_layout)).setupWithViewPager(viewPager);
        findViewById(R.id.search_button).setOnClickListener(v -> search());
    }

    private void search() {
        String keyword = searchText.getText().toString().trim();
        // The keyword is trimmed first, so text of only spaces counts as empty and nothing
        // happens, not even hiding the keyboard.
        if (keyword.isEmpty())
            return;
        Util.hideKeyboard(this);
        // No adapter means no search has run yet; until then the pager and its tabs stay empty.
        if (viewPager.getAdapter() == null) {
            // the tabs search their first keyword as they start
            viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    // Position 0 is the posts tab and position 1 the users tab, matching
                    // getPageTitle.
                    return position == 0 ? SearchPostListFragment.newInstance(keyword) : SearchUserListFragment.newInstance(keyword);
                }

                @Override
                public int getCount() {
                    return 2;
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return getString(position == 0 ? R.string.posts : R.string.all_users);
                }
            });
        } else {
            // The tabs already exist, so the new keyword reaches them as an event and not as a new
            // adapter.
            EventBus.getDefault().post(new SearchRefreshStatus(keyword));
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

    @Override
    public String getChildClassName() {
        return getClass().getName();
    }
}
