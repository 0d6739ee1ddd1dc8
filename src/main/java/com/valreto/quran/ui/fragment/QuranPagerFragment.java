/*
 * Shows the Quran index as three tabs (suras, juzes and hizbs), each backed by a list fragment in
 * a ViewPager linked to a TabLayout. onCreate builds the category list, and onCreateView then
 * hands it to the adapter, so onCreate must run first. The adapter reads categories in reverse
 * page order. The pager therefore opens on its last page, which shows the first category. Tab
 * fonts are swapped only after the tabs have been created from the pager.
 */
package com.valreto.quran.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valreto.nasim.platform.model.Category;
import com.valreto.nasim.ui.Application;
import com.valreto.quran.ui.activity.QuranActivity;
import com.sibvas.hodhod.R;

import java.util.ArrayList;
import java.util.List;

public class QuranPagerFragment extends QuranBaseFragment {

    @BindView(R.id.main_tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.main_view_pager)
    public ViewPager viewPager;

    private QuranPageAdapter adapter;
    /**
     * Filled in onCreate with one entry per tab; the adapter keeps this same list reference.
     */
    private List<Category> categoryList;


    public static QuranPagerFragment newInstance() {
        return new QuranPagerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_quran_pager, container, false);
        ButterKnife.bind(this, view);

        // categoryList is already filled here because onCreate runs before onCreateView.
        adapter = new QuranPageAdapter(getChildFragmentManager(), categoryList);

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Opens the last page, which the reversed mapping ties to index 0. With three categories,
        // page 2 becomes 3 - 2 = 1 and reads get(0), the suras entry.
        viewPager.setCurrentItem(adapter.getCount()-1);
        // Must follow setupWithViewPager, since the tab views it walks are only created there.
        changeTabsFont();

        ((QuranActivity) getActivity()).setToolbarTitle(getString(R.string.view_quran_list));
        return view;
    }

    private void changeTabsFont() {
        // Treats the TabLayout's first child as the strip that holds one view per tab, then sets
        // the app typeface on every TextView directly inside each tab.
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        categoryList = new ArrayList<Category>();

        // The integer is the type code that getItem switches on: 6 gives SurasFragment, 12 gives
        // JuzesFragment, and any other value, such as 10023, gives HizbFragment.
        categoryList.add(new Category(getResources().getString(R.string.sura_sura_quran), 6));
        categoryList.add(new Category(getResources().getString(R.string.juz_juz_quran), 12));
        categoryList.add(new Category(getResources().getString(R.string.hizb_hizb_quran), 10023));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Maps pager positions to categories in reverse order, so page 0 shows the last category in
     * the list.
     */
    public class QuranPageAdapter extends FragmentPagerAdapter {

        private List<Category> categoryList;

        public QuranPageAdapter(FragmentManager fm, List<Category> categoryList) {
            super(fm);

            this.categoryList = categoryList;
        }

        @Override
        public Fragment getItem(int position) {
            // Reverses the index: with 3 categories, position 0 becomes 3 and reads get(2), the
            // hizb entry.
            position = getCount() - position;

            if (categoryList.get(position-1).getType() == 12)
                return new JuzesFragment();
            else if (categoryList.get(position-1).getType() == 6)
                return new SurasFragment();
            else return new HizbFragment();
        }

        @Override
        public int getCount() {
            return categoryList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same reversal as getItem, so each tab title matches its page.
            position = getCount() - position;

            return categoryList.get(position-1).getTitle();
        }
    }
}
