/*
 * Lists online tours in a two-column grid. onCreate sets up an empty ZiaratOnlineAdapter and
 * starts the getOnlineTours request. Tours reach the adapter only through getMessage, which
 * EventBus calls with a TourListResponse while the activity is registered between onResume and
 * onPause.
 */
package com.valreto.nasim.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valreto.nasim.platform.networking.CustomCB;
import com.valreto.nasim.platform.networking.RetroClient;
import com.valreto.nasim.platform.networking.response.TourListResponse;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.adapter.ZiaratOnlineAdapter;
import com.sibvas.hodhod.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZiaratOnlineActivity extends DrawerActivity {

    @BindView(R.id.toolbar_action_drawer)
    View toolbarDrawerBtn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ZiaratOnlineAdapter adapter;


    @Override
    public String getChildClassName() {
        return ZiaratOnlineActivity.this.getClass().getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_ziarat_online);

        ButterKnife.bind(this);

        this.setTitleToolbar(this.getString(R.string.view_online_tour));

        // The adapter starts empty, so the grid shows nothing until getMessage supplies tours.
        adapter = new ZiaratOnlineAdapter(new ArrayList<>());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(gridLayoutManager);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 2 spans the whole row, all others take one column
                if (adapter.getItemViewType(position) == 2) {
                    return 2;
                }
                return 1;
            }
        });

        callWebService();

    }

    public void callWebService() {
        // The callback is given the drawer layout; no result is read here, only in getMessage.
        RetroClient.getApi().getOnlineTours().enqueue(new CustomCB<>((DrawerLayout) findViewById(R.id.drawer_layout)));
    }

    /**
     * Subscribed methods receive events only while registered, so a response posted while the
     * activity is paused does not reach the adapter.
     */
    @Subscribe
    public void getMessage(TourListResponse response) {
        adapter.setTours(response.getTours());
    }


    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here pairs with the unregister in onPause, so registration happens once per
        // visible period.
        EventBus.getDefault().register(this);
        Utility.setActivity(this);
    }

    @Override
    public Context getChildContext() {
        return this;
    }

}
