/*
 * Shows the user's point breakdown. onCreate binds the table views, links each row to a log screen
 * and wires the store, sum and consume controls, then requests the full point record. Replies are
 * handled by EventBus subscribers, which are registered only between onResume and onPause. setUser
 * fills every count and point cell from one UserPointResponse and updates the cached profile
 * credit. A consume request leads to setResConsume, which fetches the point record again so the
 * table reflects the change.
 */
package com.valreto.nasim.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valreto.nasim.platform.ProfileCache;
import com.valreto.nasim.platform.networking.CustomCB;
import com.valreto.nasim.platform.networking.RetroClient;
import com.valreto.nasim.platform.networking.response.ActivateBaseResponse7;
import com.valreto.nasim.platform.networking.response.UserPointResponse;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.fragment.SumPointDialogFragment;
import com.valreto.nasim.ui.listener.UserChangeEvent;
import com.sibvas.hodhod.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PointsActivity extends DrawerActivity implements View.OnClickListener {
    @BindView(R.id.count_posts)
    public TextView countPostsTV;
    @BindView(R.id.point_posts)
    public TextView pointPostsTV;
    @BindView(R.id.count_comments)
    public TextView countCommentsTV;
    @BindView(R.id.point_comments)
    public TextView pointCommentsTV;
    @BindView(R.id.count_consume)
    public TextView countConsumeTV;
    @BindView(R.id.point_consume)
    public TextView pointConsumeTV;
    @BindView(R.id.count_friends)
    public TextView countFriendsTV;
    @BindView(R.id.point_friends)
    public TextView pointFriendsTV;
    @BindView(R.id.count_likes)
    public TextView countLikesTV;
    @BindView(R.id.point_likes)
    public TextView pointLikesTV;
    @BindView(R.id.count_bought)
    public TextView countBoughtTV;
    @BindView(R.id.point_bought)
    public TextView pointBoughtTV;
    @BindView(R.id.sum_point_all)
    public TextView sumPointTV;
    @BindView(R.id.count_gift_point)
    public TextView countSpecTV;
    @BindView(R.id.point_gift_point)
    public TextView pointSpecTV;
    @BindView(R.id.count_rate)
    public TextView countRateTV;
    @BindView(R.id.point_rate)
    public TextView pointRateTV;
    @BindView(R.id.sum_all)
    public TextView sumTV;
    @BindView(R.id.user_buys)
    public View userBuys;
    @BindView(R.id.store_container)
    public View storeContainer;
    @BindView(R.id.sum_point_contain)
    public View sumPointContainer;
    @BindView(R.id.user_likes)
    public View userLikes;
    @BindView(R.id.user_rates)
    public View userRates;
    @BindView(R.id.user_comments)
    public View userComments;
    @BindView(R.id.user_friends)
    public View userFriends;
    @BindView(R.id.user_posts)
    public View userPosts;
    @BindView(R.id.user_consume)
    public View userConsumes;
    /**
     * Shared profile store obtained in onCreate; setUser writes the new total credit into its user
     * so other code reading the cache sees it.
     */
    private ProfileCache profileCache;
    /**
     * Guards consume so repeated taps cannot send several requests; once set, nothing in this
     * class clears it, so at most one consume request goes out per instance of this screen.
     */
    boolean consumeActionFlag=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points);
        // Binding must follow setContentView, because each bound field is looked up in the
        // inflated layout and a missing view makes the binding throw.
        ButterKnife.bind(this);
        setTitleToolbar(getString(R.string.view_points));

        profileCache = ProfileCache.getInstance(this);
        userConsumes.setOnClickListener(this);
        userBuys.setOnClickListener(this);
        userLikes.setOnClickListener(this);
        userRates.setOnClickListener(this);
        userComments.setOnClickListener(this);
        userFriends.setOnClickListener(this);
        userPosts.setOnClickListener(this);
        // The two consume buttons pass 2 and 1 as the consume type.
        findViewById(R.id.consume_freecode).setOnClickListener(view -> consume(2));
        findViewById(R.id.consume_sms).setOnClickListener(view -> consume(1));
        // -1L is handed to the store screen as its category argument.
        storeContainer.setOnClickListener(view -> startActivity(StoreCategoryActivity.newInstance(this, -1L)));
        sumPointContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SumPointDialogFragment testDialog = SumPointDialogFragment.newInstance();
                testDialog.show(getSupportFragmentManager(), "BaseDialogFragment");
            }
        });
        findViewById(R.id.user_pelle_link).setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.pellle_url)))));
        // Requests the point record as soon as the screen is built; setUser fills the table with
        // the reply.
        getUser_2();
    }

    /**
     * Sends one consume request with the type as a string, e.g. type 2 is sent as "2"; the reply
     * is handled in setResConsume.
     */
    private void consume(int type) {
        if(!consumeActionFlag) {
            consumeActionFlag=true;
            RetroClient.getApi().addUserConsumes(String.valueOf(type)).enqueue(new CustomCB<>());
        }
    }

    /**
     * Any consume reply triggers a fresh point fetch, because the response content is never read
     * here.
     */
    @Subscribe
    public void setResConsume(ActivateBaseResponse7 response) {
        getUser_2();
    }

    /**
     * Asks for the complete point record with a fixed string argument; the result is handled by
     * setUser.
     */
    private void getUser_2() {
        RetroClient.getApi().getFullUserPoints("com.sibvas.hodhod").enqueue(new CustomCB<>());
    }

    /**
     * Prefixing each value with "" turns it into text, so setText never receives a bare number
     * that it would treat as a resource id.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe
    public void setUser(UserPointResponse response) {
        // The cache is updated before the event below is posted, so listeners reacting to
        // UserChangeEvent read the new credit.
        profileCache.getUser().setAllCredit(response.getUserPoint().getAllCredit());
        countPostsTV.setText("" + response.getUserPoint().getCountPosts());
        pointPostsTV.setText("" + response.getUserPoint().getPostPoints());
        countLikesTV.setText("" + response.getUserPoint().getCountLikes());
        pointLikesTV.setText("" + response.getUserPoint().getLikePoints());
        countFriendsTV.setText("" + response.getUserPoint().getCountFriends());
        pointFriendsTV.setText("" + response.getUserPoint().getFriendPoints());
        countCommentsTV.setText("" + response.getUserPoint().getCountComments());
        pointCommentsTV.setText("" + response.getUserPoint().getCommentPoints());
        countRateTV.setText("" + response.getUserPoint().getCountRates());
        pointRateTV.setText("" + response.getUserPoint().getRatePoints());
        countSpecTV.setText("" + response.getUserPoint().getCountSpecs());
        pointSpecTV.setText("" + response.getUserPoint().getSpecPoints());
        countBoughtTV.setText("" + response.getUserPoint().getCountBoughts());
        // Bought points get a trailing minus sign instead of a leading one, e.g. 30 is shown as
        // "30-".
        pointBoughtTV.setText(response.getUserPoint().getBoughtPoints() + "-");
        sumTV.setText("" + response.getUserPoint().getAllCredit());
        sumPointTV.setText("" + response.getUserPoint().getOrderPoint());
        countConsumeTV.setText("" + response.getUserPoint().getCountConsumes());
        pointConsumeTV.setText("" + response.getUserPoint().getConsumePoints());
        // The braces create an anonymous subclass, which works even if UserChangeEvent is
        // abstract; other subscribers learn that the user's data changed.
        EventBus.getDefault().post(new UserChangeEvent() {
        });
        // The total cell is made visible only once it holds server data.
        sumTV.setVisibility(View.VISIBLE);
    }

    /**
     * Maps each of the seven registered rows to a log screen type number and then closes this
     * screen. finish runs on every click, because only these seven views use this listener, so
     * returning from a log does not come back to the points table.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_buys:
                startActivity(LogContentsActivity.newInstance(this, 2));
                break;
            case R.id.user_consume:
                startActivity(LogContentsActivity.newInstance(this, 10));
                break;
            case R.id.user_likes:
                startActivity(LogContentsActivity.newInstance(this, 3));
                break;
            case R.id.user_rates:
                startActivity(LogContentsActivity.newInstance(this, 4));
                break;
            case R.id.user_comments:
                startActivity(LogContentsActivity.newInstance(this, 5));
                break;
            case R.id.user_friends:
                startActivity(LogContentsActivity.newInstance(this, 6));
                break;
            case R.id.user_posts:
                startActivity(LogContentsActivity.newInstance(this, 7));
                break;
        }
        finish();
    }

    @Override
    public Context getChildContext() {
        return this;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register in onResume; EventBus throws if the same subscriber is
        // registered twice, so each resume needs this unregister first.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getChildClassName() {
        // Uses the runtime class name, so a subclass would report its own name.
        return this.getClass().getName();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // Records this screen as the current activity for code that reads it back through
        // Utility.getActivity.
        Utility.setActivity(this);
    }


}
