/*
 * Shows a paged list of posts in a single column. The first page is requested when the view is
 * built, and later pages when the adapter asks through onRequestMoreData. Each PostListResponse
 * taken from the event bus while resumed is handed to the adapter, which is told when no more
 * pages remain.
 */
package com.valreto.nasim.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valreto.nasim.platform.networking.CustomCB;
import com.valreto.nasim.platform.networking.RetroClient;
import com.valreto.nasim.platform.networking.response.PostListResponse;
import com.valreto.nasim.ui.adapter.PostListAdapter;
import com.valreto.nasim.ui.listener.LoadMoreListener;
import com.sibvas.hodhod.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FriendsPostListFragment extends Fragment implements LoadMoreListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    PostListAdapter adapter;
    @BindView(R.id.frame_box)
    FrameLayout frameBox;
    private int fragmentType;

    public static FriendsPostListFragment newInstance(int typeNumber) {
        FriendsPostListFragment f = new FriendsPostListFragment();
        Bundle args = new Bundle();
        args.putInt("fragmentType", typeNumber);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            throw new IllegalArgumentException("arguments not passed");
        }
        fragmentType = getArguments().getInt("fragmentType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PostListAdapter(FriendsPostListFragment.this);
        recyclerView.setAdapter(adapter);
        doGetPosts(0);
        return view;
    }

    private void doGetPosts(int page) {
        // Fifty posts per page; getPostsResponse compares each reply with this size.
        adapter.setSize(50);
        // Sends the fixed application id, the fixed 4, the page and the size, all as strings.
        RetroClient.getApi().getHomePosts("com.sibvas.hodhod", String.valueOf(4), String.valueOf(page), String.valueOf(50)).enqueue(new CustomCB<>(frameBox));
    }

    @Subscribe
    public void getPostsResponse(PostListResponse response) {
        // A null list, or one shorter than the page size, ends paging: 50 posts leave it open, and
        // 12 posts end it. The list is passed to the adapter in both cases, even when it is null.
        if (response.getPosts() == null) {
            adapter.setAllDataLoaded(true);
        }
        if (response.getPosts() != null && response.getPosts().size() < adapter.getSize()) {
            adapter.setAllDataLoaded(true);
        }
        adapter.setPosts(response.getPosts());
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onRequestMoreData(int page) {
        doGetPosts(page);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Subscribed only while resumed, so a reply that lands while paused is not shown.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }
}
