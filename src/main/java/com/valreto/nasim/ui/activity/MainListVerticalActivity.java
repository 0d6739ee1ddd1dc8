/*
 * Shows the posts of one tag as a vertical list that is fetched from the API in pages of 25.
 * onCreate reads the tag id, title and media id from the launch intent, builds the adapter and
 * requests the first page. Results reach the activity through getMessage1, an EventBus subscriber
 * that receives events only while the activity is registered, between onResume and onPause. Each
 * result replaces the adapter's list, marks the end of the data and stores the categories for the
 * filter popup. Choosing a filter clears the list and fetches again from offset 0, and the adapter
 * asks for later pages through onRequestMoreData.
 */
package com.valreto.nasim.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valreto.nasim.platform.model.DrawerCategory;
import com.valreto.nasim.platform.model.Post;
import com.valreto.nasim.platform.networking.CustomCB;
import com.valreto.nasim.platform.networking.RetroClient;
import com.valreto.nasim.platform.networking.response.PostCategoryListResponse;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.adapter.MainListVerticalAdapter;
import com.valreto.nasim.ui.listener.LoadMoreListener;
import com.valreto.nasim.ui.model.ImageViewHolderClass;
import com.sibvas.hodhod.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainListVerticalActivity extends DrawerActivity implements LoadMoreListener {


    /**
     * Header height in pixels, read once in onCreate from the slider container dimension.
     */
    private int headerContainerHeight;
    MainListVerticalAdapter adapter;
    private Long tagId;
    private List<Post> posts;
    private String tagTitle;
    /**
     * Sent with every request, including later pages, so paging keeps the filter chosen in the
     * popup until another item is picked.
     */
    private int filterTagId = -1;
    private List<DrawerCategory> filterCats;
    /**
     * Type parameter of every request; nothing in this class changes it.
     */
    private int tagType = 3;
    /**
     * A header image is built only when this is positive; zero, which is also the result when no
     * extras arrive, means no header.
     */
    private int mediaId;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(com.karumi.dexter.R.id.image)
    ImageView imageView;

    @BindView(com.karumi.dexter.R.id.title)
    TextView titleTV;

    @BindView(R.id.frame_cat)
    FrameLayout frameCat;

    @BindView(R.id.list_box)
    FrameLayout frameBox;

    private ImageViewHolderClass holder;

    /**
     * The extra keys must match the ones onCreate reads back from the bundle.
     */
    public static Intent newInstance(Context context, int media, Long tagId, String tagTitle) {
        Intent intent = new Intent(context, MainListVerticalActivity.class);
        intent.putExtra("tagId", tagId);
        intent.putExtra("tagTitle", tagTitle);
        intent.putExtra("mediaId", media);
        return intent;
    }

    @Override
    public Context getChildContext() {
        return this;
    }

    @Override
    public String getChildClassName() {
        return getClass().getName();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_list_vertical);

        ButterKnife.bind(this);

        headerContainerHeight = (int) (getResources().getDimensionPixelSize(R.dimen.slider_container_height));

        Bundle inputBundle = getIntent().getExtras();
        if (inputBundle != null) {
            // Without extras tagId stays null, and String.valueOf in doGetPosts would then send
            // the text "null".
            this.tagId = inputBundle.getLong("tagId");
            this.tagTitle = inputBundle.getString("tagTitle");
            this.mediaId = inputBundle.getInt("mediaId");
        }

        titleTV.setText(tagTitle);
        // A null or empty title gives the toolbar an empty string.
        setTitleToolbar((tagTitle != null && !tagTitle.equals("")) ? tagTitle : "");



        ButterKnife.bind(this);

        if (mediaId > 0) {
            String url = Utility.getUrl(mediaId);
            holder = new ImageViewHolderClass(imageView, tagTitle, url, false);
        }

        // This only enqueues the request. The answer is handled in getMessage1, which uses the
        // adapter created by setAndConfigData just below.
        doGetPosts(0);

        setAndConfigData();
    }


    /**
     * Every parameter goes to the API as a string. The page size "25" has to match
     * adapter.setSize(25) and the "< 25" test in getMessage1. For example, skip 25 asks for the
     * second page.
     */
    private void doGetPosts(final int skip) {

        RetroClient.getApi()
                .getPostsByTagAndType(String.valueOf(tagId), String.valueOf(tagType), String.valueOf(filterTagId), String.valueOf(skip), "25", "com.sibvas.hodhod")
                .enqueue(new CustomCB<>(frameBox));


    }

    /**
     * Replaces the adapter's list with the posts of this response. If 25 posts come back, more may
     * follow. If 12 come back, the adapter is told that all data is loaded. The filter button is
     * wired only here, so it does nothing until a first response arrives, and it always uses the
     * categories from the latest one.
     */
    @Subscribe
    public void getMessage1(PostCategoryListResponse response) {
        posts = response.getPosts();

        adapter.setAllDataLoaded(response.getPosts().size() < 25);

        filterCats = response.getCategories();
        adapter.setPostList(posts);
        adapter.notifyDataSetChanged();

        final MainListVerticalActivity activity = this;
        findViewById(R.id.toolbar_action_filter_options).setOnClickListener((v) -> activity.showFilterPopup(v));

    }

    /**
     * Returns silently when the last response had no categories, so no empty menu is shown.
     */
    private void showFilterPopup(View view) {
        if (filterCats == null || filterCats.size() <= 0)
            return;

        final PopupMenu popup = new PopupMenu(this, view);

        // the item id is the tag id used as filter; -1 means no filter
        popup.getMenu().add(-1, -1, 0, "همه موارد");

        for (int i = 0; i < filterCats.size(); i++) {
            popup.getMenu().add(-1, filterCats.get(i).getId().intValue(), 0, filterCats.get(i).getTitle());
        }

        final MainListVerticalActivity activity = this;

        popup.setOnMenuItemClickListener((item) -> {

            // The first menu item has id -1, so choosing it clears the filter.
            activity.filterTagId = item.getItemId();

            // The old list is cleared before the new request so that posts from the previous
            // filter are not shown while it loads.
            activity.adapter.setPostList(null);
            activity.adapter.notifyDataSetChanged();

            activity.doGetPosts(0);

            return true;
        });

        popup.show();
    }

    private void setAndConfigData() {

        // The header offset is the frame_cat height only when a header image exists, otherwise 0.
        // The activity is passed in as the LoadMoreListener.
        adapter = new MainListVerticalAdapter(tagId, posts, (mediaId > 0) ? frameCat.getLayoutParams().height : 0, this);
        adapter.setSize(25);
        LinearLayoutManager llm = new LinearLayoutManager(this);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(llm);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            int allowedScroll = headerContainerHeight;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);

            }
        });

    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so the activity handles no responses while it
        // is paused.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        EventBus.getDefault().register(this);
        Utility.setActivity(this);
    }

    /**
     * The adapter supplies the offset of the next page, and the request keeps the current tag and
     * filter.
     */
    @Override
    public void onRequestMoreData(final int skip) {

        doGetPosts(skip);

    }
}
