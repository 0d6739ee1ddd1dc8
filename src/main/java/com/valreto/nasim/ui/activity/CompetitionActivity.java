/*
 * Lists the competition posts for one post id in a vertical list. onCreate reads the id from the
 * launch intent and requests page 0. Further pages are requested when onRequestMoreData is called
 * with a page number, and each request asks for 50 items. Results reach the adapter through the
 * EventBus subscriber, which is registered only between onResume and onPause.
 */
package com.valreto.nasim.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valreto.nasim.platform.networking.CustomCB;
import com.valreto.nasim.platform.networking.RetroClient;
import com.valreto.nasim.platform.networking.response.PostListResponse9;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.adapter.PostListAdapter;
import com.valreto.nasim.ui.listener.LoadMoreListener;
import com.sibvas.hodhod.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CompetitionActivity extends DrawerActivity implements LoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.list_box)
    FrameLayout frameBox;

    private Long cPostId;
    private PostListAdapter adapter;


    public static Intent newInstance(Context context, Long post) {
        Intent intent = new Intent(context, CompetitionActivity.class);
        intent.putExtra("cPostId", post);
        return intent;
    }

    @Override
    public String getChildClassName() {
        return this.getClass().getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition);
        ButterKnife.bind(this);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            cPostId = b.getLong("cPostId");
        }
        setTitleToolbar(getString(R.string.view_competition));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given this activity, which implements LoadMoreListener.
        adapter = new PostListAdapter(this);
        recyclerView.setAdapter(adapter);

        getCompetitions(0);
    }

    private void getCompetitions(int page) {
        // Id, page and page size are all sent as strings, and the page size is fixed at 50.
        RetroClient.getApi().getCompetitions(String.valueOf(cPostId), String.valueOf(page),
                String.valueOf(50))
                .enqueue(new CustomCB<>(frameBox));
    }

    @Subscribe
    public void setCompetitions(PostListResponse9 response) {
        // Every PostListResponse9 posted while this screen is registered is passed on, whichever
        // page it answers.
        adapter.setPosts(response.getPosts());
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        Utility.setActivity(CompetitionActivity.this);
    }

    @Override
    public void onRequestMoreData(int page) {
        getCompetitions(page);
    }

    @Override
    public Context getChildContext() {
        return this;
    }
}
