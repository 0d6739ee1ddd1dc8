/*
 * Lists surveys and competitions together in one adapter. onCreate attaches the adapter and starts
 * both requests at once. Each response arrives as its own EventBus event, passes only its own list
 * to the adapter and redraws it, so the two can return in either order. Events reach this activity
 * only between onResume and onPause.
 */
package com.valreto.nasim.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valreto.nasim.platform.networking.CustomCB;
import com.valreto.nasim.platform.networking.RetroClient;
import com.valreto.nasim.platform.networking.response.PostListResponse8;
import com.valreto.nasim.platform.networking.response.SurveyListResponse;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.adapter.SurveyListAdapter;
import com.sibvas.hodhod.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SurveysActivity extends DrawerActivity {

    @BindView(R.id.list_box)
    FrameLayout frameBox;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SurveyListAdapter adapter;

    @Override
    public String getChildClassName() {
        return this.getClass().getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surveys);
        ButterKnife.bind(this);

        setTitleToolbar(getString(R.string.view_surveys_compt));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SurveyListAdapter();
        recyclerView.setAdapter(adapter);
        // Both requests hand the same frameBox to CustomCB.
        getSurveys();
        getCompetitions();
    }

    private void getSurveys() {
        RetroClient.getApi()
                .getSurveys()
                .enqueue(new CustomCB<SurveyListResponse>(frameBox));
    }

    private void getCompetitions() {
        RetroClient.getApi()
                .getCompetitions()
                .enqueue(new CustomCB<PostListResponse8>(frameBox));
    }

    @Subscribe
    public void setSurveys(SurveyListResponse response) {
        // Passes only the surveys; the competition posts reach the adapter separately, through
        // setCompetitions.
        adapter.setSurveys(response.getSurveys());
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void setCompetitions(PostListResponse8 response) {
        // Passes only the competition posts, then redraws the whole list.
        adapter.setPosts(response.getPosts());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // While unregistered, events posted to EventBus are not delivered to this activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.setActivity(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public Context getChildContext() {
        return this;
    }
}
