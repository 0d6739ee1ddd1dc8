/*
 * Shows a two-column grid of posts fetched from the server, either for one tag or for one home
 * category type. Each newInstance sets one of tagId and tagType and puts -1 in the other, and
 * doGetPosts picks the request by the sign of tagType. The request callback is given frameBox. The
 * posts arrive in getMessage1 as a PostListResponse event on the EventBus, and the activity is
 * registered there only between onResume and onPause. The adapter's view types decide which cells
 * span the full width.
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

import com.valreto.nasim.platform.model.Post;
import com.valreto.nasim.platform.networking.CustomCB;
import com.valreto.nasim.platform.networking.RetroClient;
import com.valreto.nasim.platform.networking.response.PostListResponse;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.adapter.MainListAdapter;
import com.sibvas.hodhod.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainListActivity extends DrawerActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.list_box)
    FrameLayout frameBox;

    MainListAdapter adapter;

    private Long tagId;
    private int tagType;
    private String tagTitle;
    private List<Post> posts;

    @Override
    public String getChildClassName() {
        return getClass().getName();
    }

    /**
     * Tag mode: tagType is -1, so doGetPosts requests posts by tag.
     */
    public static Intent newInstance(final Context context, final Long id, final String title) {
        final Intent intent = new Intent(context, MainListActivity.class);
        intent.putExtra("tagId", id);
        intent.putExtra("tagType", -1);
        intent.putExtra("tagTitle", title);
        return intent;
    }

    /**
     * Category mode: the request uses type, and the tag extra is not used.
     */
    public static Intent newInstance(final Context context, final int type, final String title) {
        final Intent intent = new Intent(context, MainListActivity.class);
        intent.putExtra("tagId", -1);
        intent.putExtra("tagType", type);
        intent.putExtra("tagTitle", title);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_list);
        ButterKnife.bind(this);
        final Intent intent = getIntent();
        final Bundle extras = intent.getExtras();
        if (extras != null) {
            tagId = extras.getLong("tagId");
            tagType = extras.getInt("tagType");
            tagTitle = extras.getString("tagTitle");
        }
        // A missing or empty title leaves the toolbar title blank.
        setTitleToolbar(tagTitle != null && !tagTitle.equals("") ? tagTitle : "");
        ButterKnife.bind(this);
        adapter = new MainListAdapter();
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // View types 1, 2, 3, 4 and 6 span both columns, and any other type takes one column. For
        // example, two consecutive type-5 cells share a row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adapter.getItemViewType(position)) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 6:
                        return 2;
                    default:
                        return 1;
                }
            }
        });
        doGetPosts();
    }

    private void doGetPosts() {
        if (tagType < 0) {
            // Both requests are enqueued, so they run asynchronously. Nothing appears until the
            // response event reaches getMessage1.
            RetroClient.getApi().getPostsByTag(String.valueOf(tagId), "0", "10000", "com.sibvas.hodhod").enqueue(new CustomCB<>(frameBox));
        } else {
            RetroClient.getApi().getHomePosts("com.sibvas.hodhod", String.valueOf(tagType), "0", "10000").enqueue(new CustomCB<>(frameBox));
        }
    }

    @Subscribe
    public void getMessage1(PostListResponse event) {
        posts = event.getPosts();
        adapter.setShortPostList(posts);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must pair with the register call in onResume, because EventBus throws if the same
        // subscriber is registered twice.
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
