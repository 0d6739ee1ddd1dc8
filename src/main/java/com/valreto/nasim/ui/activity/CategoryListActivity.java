/*
 * Shows the categories of one type in a two-column grid. The list comes from AppCache when a
 * non-empty list is stored for the id and type passed in the launch intent; otherwise it is
 * requested over the network. getData only enqueues the request, and the grid is filled when a
 * DrawerCategoryListResponse event reaches the subscriber, which caches the list by type and
 * rebuilds the adapter. The subscriber is registered only between onResume and onPause, so an
 * event posted while the screen is paused is not delivered to it.
 */
package com.valreto.nasim.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valreto.nasim.platform.AppCache;
import com.valreto.nasim.platform.model.DrawerCategory;
import com.valreto.nasim.platform.networking.CustomCB;
import com.valreto.nasim.platform.networking.RetroClient;
import com.valreto.nasim.platform.networking.response.DrawerCategoryListResponse;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.adapter.CategoryListAdapter;
import com.sibvas.hodhod.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * CategoryListActivity retrieve category from json object which link in
 * recyclerview
 *
 */

public class CategoryListActivity extends DrawerActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.list_box)
    FrameLayout frameBox;

    private List<DrawerCategory> categories;
    private CategoryListAdapter adapter;
    private int fragmentType;
    private String fragmentTitle;
    private Long fragmentId;
    private AppCache appCache;

    /**
     * Builds the launch intent; these extra keys must match the ones read in onCreate, where a
     * missing int or long comes back as 0.
     */
    public static Intent newInstance(Context context, Long fragmentId, int fragmentType, String fragmentTitle) {
        Intent intent = new Intent(context, CategoryListActivity.class);
        intent.putExtra("typeNumber", fragmentType);
        intent.putExtra("title", fragmentTitle);
        intent.putExtra("idNumber", fragmentId);
        return intent;
    }

    @Override
    public String getChildClassName() {
        return this.getClass().getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);
        ButterKnife.bind(this);
        setTitleToolbar(fragmentTitle);

        appCache = AppCache.getInstance();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fragmentType = extras.getInt("typeNumber");
            fragmentId = extras.getLong("idNumber");
            fragmentTitle = extras.getString("title");
        }
        // A null title becomes an empty string, so this call never passes null to the toolbar.
        setTitleToolbar(fragmentTitle != null && !fragmentTitle.equals("") ? fragmentTitle : "");

        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mGridLayoutManager);

        // Example: with view types 0, 1, 0, 0 the first item takes one of the two columns, the
        // type-1 item does not fit beside it and takes the next full row, and the last two items
        // share a row.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 1 spans the full row
                switch (adapter.getItemViewType(position)) {
                    case 1:
                        return 2;
                    default:
                        return 1;
                }
            }
        });

        // The cache is looked up by both id and type; a null or empty list counts as a miss and
        // triggers a network request instead.
        if (appCache.getSearchDCategoryMap(fragmentId, fragmentType) != null
                && appCache.getSearchDCategoryMap(fragmentId, fragmentType).size() > 0) {
            categories = appCache.getSearchDCategoryMap(fragmentId, fragmentType);
            setData();
        } else getData();
    }

    /**
     * Each call makes a new adapter over the current list and fragmentType, replacing any adapter
     * set before.
     */
    private void setData() {
        adapter = new CategoryListAdapter(categories, fragmentType);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void getData() {
        // Only the type is sent, so fragmentId plays no part in the request.
        RetroClient.getApi().getCategories(String.valueOf(fragmentType)).enqueue(new CustomCB<>(frameBox));
    }

    @Subscribe
    public void getCategoriesResponse(final DrawerCategoryListResponse response) {
        // A reply of another type, asked for by a screen left before it came, is not this list.
        if (!response.isOfType(fragmentType)) {
            return;
        }
        // The reply is stored by type alone through getDCategoryMap, while onCreate reads through
        // getSearchDCategoryMap with both id and type.
        appCache.getDCategoryMap().put(fragmentType, response.getCategories());
        categories = response.getCategories();
        setData();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.setActivity(CategoryListActivity.this);
        // Paired with the unregister in onPause, because EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public Context getChildContext() {
        return this;
    }
}
