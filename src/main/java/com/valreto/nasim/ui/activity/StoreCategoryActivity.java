/*
 * Shows the product categories under one parent category in a two-column grid, taking the parent
 * id from the starting intent. onCreate requests the list once, and setData fills the adapter when
 * the matching response event arrives. Events reach this activity only between onResume and
 * onPause.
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

import com.valreto.nasim.platform.networking.CustomCB;
import com.valreto.nasim.platform.networking.RetroClient;
import com.valreto.nasim.platform.networking.response.ProductCategoryListResponse;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.adapter.StoreCategoryAdapter;
import com.sibvas.hodhod.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StoreCategoryActivity extends DrawerActivity {

    @BindView(R.id.list_box)
    FrameLayout frameBox;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private StoreCategoryAdapter adapter;

    private Long categoryId;

    /**
     * Builds the intent that opens this screen; onCreate reads the id back under the same
     * "categoryId" key.
     */
    public static Intent newInstance(Context context, Long categoryId) {
        Intent intent = new Intent(context, StoreCategoryActivity.class);
        intent.putExtra("categoryId", categoryId);
        return intent;
    }

    @Override
    public String getChildClassName() {
        return this.getClass().getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_category);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getLong returns 0 when the key is absent from a non-null bundle.
            categoryId = bundle.getLong("categoryId");
        }

        setTitleToolbar(getString(R.string.view_store));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new StoreCategoryAdapter();
        recyclerView.setAdapter(adapter);
        getData();
    }

    private void getData() {

        // Asks for up to 10000 child categories from offset 0 in a single request, handing
        // frameBox to CustomCB; the response is handled in setData.
        RetroClient.getApi().getProductCategories(String.valueOf(categoryId), "0", "10000")
                .enqueue(new CustomCB<ProductCategoryListResponse>(frameBox));
    }

    @Subscribe
    public void setData(ProductCategoryListResponse response) {
        // Replaces the adapter's categories with those in the response and redraws the whole grid.
        adapter.setCategories(response.getCategories());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.setActivity(this);
        // Registered here and unregistered in onPause, so only a visible activity handles category
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    public Context getChildContext() {
        return this;
    }
}
