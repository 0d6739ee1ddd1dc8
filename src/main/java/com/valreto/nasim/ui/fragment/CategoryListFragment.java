/*
 * Shows the categories of one type as a two-column grid. onCreate reads the type and title from
 * the arguments that newInstance stores. onCreateView builds the grid and marks the bottom
 * navigation item for the type. It then reuses a non-empty list cached in AppCache under that
 * type, or asks the server for it. A fetched list reaches getCategoriesResponse over the event
 * bus, which caches it and hands it to setData, the one place the adapter is built and attached.
 */
package com.valreto.nasim.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valreto.nasim.platform.AppCache;
import com.valreto.nasim.platform.model.DrawerCategory;
import com.valreto.nasim.platform.networking.CustomCB;
import com.valreto.nasim.platform.networking.RetroClient;
import com.valreto.nasim.platform.networking.response.DrawerCategoryListResponse;
import com.valreto.nasim.ui.activity.MainActivity;
import com.valreto.nasim.ui.adapter.CategoryListAdapter;
import com.sibvas.hodhod.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CategoryListFragment extends Fragment {

    private CategoryListAdapter adapter;
    private RecyclerView recyclerview;
    private List<DrawerCategory> categories;
    private String fragmentTitle;
    /**
     * Category type used as the request parameter, the AppCache key and the navigation choice;
     * read once in onCreate.
     */
    private int fragmentType;
    private AppCache appCache;

    FrameLayout frameBox;

    /**
     * Stores the type and title under the keys onCreate reads back; a fragment created without
     * these arguments makes onCreate throw.
     */
    public static CategoryListFragment newInstance(int typeNumber, String title) {
        CategoryListFragment f = new CategoryListFragment();
        Bundle args = new Bundle();
        args.putInt("typeNumber", typeNumber);
        args.putString("title", title);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments there is no type to load, so creation stops here with an exception.
        if (getArguments() == null) {
            throw new IllegalArgumentException("arguments not passed");
        }
        fragmentType = getArguments().getInt("typeNumber");
        fragmentTitle = getArguments().getString("title");
        appCache = AppCache.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);
        // A fresh empty list for each view; it is replaced by the cached or fetched list before
        // the adapter is built.
        categories = new ArrayList<>();
        recyclerview = view.findViewById(R.id.recyclerview);
        frameBox = view.findViewById(R.id.frame_box);

        // Two columns; the span lookup below lets some rows fill both.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerview.setLayoutManager(layoutManager);
        setBottomNavigation();

        // adapter is only set in setData, where it is assigned before being attached to the list.
        // An item of view type 1 returns 2 and fills the row; any other type returns 1, so two
        // such items sit side by side.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 1 takes the whole row, everything else one column
                if (adapter.getItemViewType(position) != 1) {
                    return 1;
                }
                return 2;
            }
        });

        // A missing or empty cached list counts as not cached, so an empty result is fetched again
        // the next time this view is built.
        if (appCache.getDCategoryMap().get(fragmentType) != null && appCache.getDCategoryMap().get(fragmentType).size() > 0) {
            this.categories = appCache.getDCategoryMap().get(fragmentType);
            setData();
        } else {
            getData();
        }
        return view;
    }

    /**
     * Types 2 to 5 each select their own bottom navigation item; any other type leaves the
     * selection as it is. The cast requires the host activity to be a MainActivity.
     */
    private void setBottomNavigation() {
        if (fragmentType == 2) {
            getMainActivity().getNavigation().setSelectedItemId(R.id.menbar);
        } else if (fragmentType == 3) {
            getMainActivity().getNavigation().setSelectedItemId(R.id.ganj);
        } else if (fragmentType == 4) {
            getMainActivity().getNavigation().setSelectedItemId(R.id.niayesh);
        } else if (fragmentType == 5) {
            getMainActivity().getNavigation().setSelectedItemId(R.id.ashora);
        }
    }

    private void setData() {
        // Type 3 gets two local entries at the head of the list, with ids and media ids of -1 and
        // -2.
        if (fragmentType == 3) {
            DrawerCategory doa = new DrawerCategory();
            doa.setTitle(getString(R.string.doa_list));
            doa.setId(-1L);
            doa.setMediaId(-1);
            DrawerCategory namaz = new DrawerCategory();
            namaz.setTitle(getString(R.string.namaz_list));
            namaz.setId(-2L);
            namaz.setMediaId(-2);
            // indexOf goes by DrawerCategory's equals, and the pair is added only when neither
            // entry is found. Adding doa at 0 and then namaz at 0 leaves namaz first and doa
            // second.
            if (categories.indexOf(doa) < 0 && categories.indexOf(namaz) < 0) {
                categories.add(0, doa);
                categories.add(0, namaz);
            }
        }
        // A new adapter is built on every call, so each result replaces the shown list entirely.
        adapter = new CategoryListAdapter(categories, fragmentType);
        recyclerview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void getData() {
        // The callback is given frameBox; the list itself is taken from the event bus by
        // getCategoriesResponse.
        RetroClient.getApi().getCategories(String.valueOf(fragmentType)).enqueue(new CustomCB<>(frameBox));
    }

    @Subscribe
    public void getCategoriesResponse(DrawerCategoryListResponse response) {
        // A reply of another type, asked for by a tab left before it came, is not this list.
        if (!response.isOfType(fragmentType)) {
            return;
        }
        // The reply is cached under the type before it is shown, so a later view of this type
        // skips the request.
        appCache.getDCategoryMap().put(fragmentType, response.getCategories());
        this.categories = response.getCategories();
        setData();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Subscribed only while resumed; a reply posted while the fragment is paused is not
        // delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @SuppressWarnings("ConstantConditions")
    private MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }


}
