/*
 * Shows one of the user's activity logs in a RecyclerView, picked by an int pageType passed in
 * through newInstance. onCreate reads pageType, builds a LogsAdapter for it, sets the toolbar
 * title and enqueues the matching request with a CustomCB given frameBox. Responses are taken by
 * the @Subscribe methods, which EventBus chooses by parameter type, and each handler hands its
 * list to the adapter and refreshes it. The activity is registered on the default EventBus only
 * between onResume and onPause.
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
import com.valreto.nasim.platform.networking.response.CommentsListResponse1;
import com.valreto.nasim.platform.networking.response.PostListResponse6;
import com.valreto.nasim.platform.networking.response.ProductListResponse1;
import com.valreto.nasim.platform.networking.response.TransactionListResponse;
import com.valreto.nasim.platform.networking.response.UserFollowListResponse;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.adapter.LogsAdapter;
import com.sibvas.hodhod.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LogContentsActivity extends DrawerActivity {

    private int pageType;
    private LogsAdapter adapter;

    @BindView(R.id.list_box)
    public FrameLayout frameBox;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Build the launch intent here, because onCreate throws IllegalArgumentException when the
     * intent has no extras.
     */
    public static Intent newInstance(Context context, int pageType) {
        Intent intent = new Intent(context, LogContentsActivity.class);
        intent.putExtra("pageType", pageType);
        return intent;
    }

    @Override
    public String getChildClassName() {
        return this.getClass().getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_contents);

        ButterKnife.bind(this);
        Utility.setActivity(this);


        Bundle extras = getIntent().getExtras();
        if (extras == null)
            throw new IllegalArgumentException("arguments not passed");

        // A missing pageType key reads as 0, which matches no case below.
        pageType = extras.getInt("pageType");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LogsAdapter(pageType);
        recyclerView.setAdapter(adapter);

        String title = "";

        // Codes 10, 2, 3, 4, 5, 6 and 7 each choose a title and a request. Any other value leaves
        // the title empty and sends no request.
        switch (pageType) {
            case 10:
                title = getString(R.string.hint_consume);
                setTransactions();
                break;

            case 2:
                title = getString(R.string.buy);
                setBuys();
                break;

            case 3:
                title = getString(R.string.likes);
                setLikes();
                break;

            case 4:
                title = getString(R.string.rates);
                setRates();
                break;

            case 5:
                title = getString(R.string.comments);
                setComments();
                break;

            case 6:
                title = getString(R.string.friend);
                setFriends();
                break;

            case 7:
                title = getString(R.string.posts);
                setPosts();
                break;
        }

        setTitleToolbar(title);
    }

    /**
     * Each set... method only enqueues its request, and nothing is shown until a matching response
     * reaches a handler.
     */
    private void setPosts() {
        RetroClient
                .getApi()
                .getUserLogPosts()
                .enqueue(new CustomCB<>(frameBox));
    }

    /**
     * Called for each PostListResponse6 posted to the default bus while this activity is
     * registered; it passes the posts to the adapter and then redraws the list.
     */
    @Subscribe
    public void getPost(PostListResponse6 response) {
        adapter.setPosts(response.getPosts());
        adapter.notifyDataSetChanged();
    }

    private void setFriends() {
        RetroClient
                .getApi()
                .getUserLogFriends(String.valueOf(23))
                .enqueue(new CustomCB<>(frameBox));
    }

    /**
     * Like the other handlers, this one runs only while the activity is registered, so a response
     * posted while it is paused does not reach it.
     */
    @Subscribe
    public void getFriends(UserFollowListResponse response) {
        adapter.setUserFollows(response.getUserFollows());
        adapter.notifyDataSetChanged();
    }

    private void setComments() {
        RetroClient
                .getApi()
                .getUserLogComments()
                .enqueue(new CustomCB<>(frameBox));
    }

    @Subscribe
    public void getComments(CommentsListResponse1 response) {
        adapter.setComments(response.getComments());
        adapter.notifyDataSetChanged();
    }

    private void setRates() {
        RetroClient
                .getApi()
                .getUserLogRates()
                .enqueue(new CustomCB<>(frameBox));
    }

    private void setLikes() {
        RetroClient
                .getApi()
                .getUserLogLikes()
                .enqueue(new CustomCB<>(frameBox));
    }

    private void setBuys() {
        RetroClient
                .getApi()
                .getUserLogProducts()
                .enqueue(new CustomCB<>(frameBox));
    }

    @Subscribe
    public void getBuys(ProductListResponse1 response) {
        adapter.setProducts(response.getProducts());
        adapter.notifyDataSetChanged();
    }

    private void setTransactions() {
        RetroClient
                .getApi()
                .getUserLogTransactions()
                .enqueue(new CustomCB<>(frameBox));
    }

    @Subscribe
    public void getTransactions(TransactionListResponse response) {
        adapter.setTransactions(response.getTransactions());
        // notifyDataSetChanged rebinds all rows at once rather than animating single items.
        adapter.notifyDataSetChanged();
    }

    /**
     * Unregistering here pairs with registering in onResume, so the bus holds no registration for
     * a paused activity. The two calls must stay balanced, because EventBus throws if the same
     * subscriber is registered twice.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        Utility.setActivity(this);
    }

    @Override
    public Context getChildContext() {
        return this;
    }
}
