/*
 * Lists posts that match a search keyword, fetched in pages of 50, with further pages requested
 * when the adapter asks for them. The keyword comes from the arguments set by newInstance. A
 * SearchRefreshStatus event replaces the keyword and restarts from page 0. The PostListResponse7
 * subscriber passes each page to the adapter and marks the end of data when a page is short or
 * missing. EventBus registration spans onCreateView to onDestroyView.
 */
package com.valreto.nasim.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.valreto.nasim.platform.networking.postrequest.SearchRequest;
import com.valreto.nasim.platform.networking.response.PostListResponse7;
import com.valreto.nasim.ui.adapter.PostListAdapter;
import com.valreto.nasim.ui.listener.LoadMoreListener;
import com.valreto.nasim.ui.listener.SearchRefreshStatus;
import com.sibvas.hodhod.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class SearchPostListFragment extends Fragment implements LoadMoreListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    PostListAdapter adapter;
    @BindView(R.id.frame_box)
    FrameLayout frameBox;

    /**
     * Current search term, reused for every later page and replaced on each refresh event.
     */
    private String keyword = "";

    public SearchPostListFragment() {
    }

    public static SearchPostListFragment newInstance(String key) {
        SearchPostListFragment searchPostListFragment = new SearchPostListFragment();
        Bundle args = new Bundle();
        args.putString("keyword", key);
        searchPostListFragment.setArguments(args);
        return searchPostListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Instances must come from newInstance; without arguments onCreate throws instead of
        // searching with no keyword.
        if (getArguments() == null) {
            throw new IllegalArgumentException("arguments not passed");
        }
        keyword = getArguments().getString("keyword");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);
        // Registered before the first search is queued so the response handler is in place;
        // onDestroyView unregisters.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets this fragment as its LoadMoreListener, which is how onRequestMoreData
        // receives page numbers.
        adapter = new PostListAdapter(this);
        recyclerView.setAdapter(adapter);
        searchPosts(0, keyword);
        return view;
    }

    private void searchPosts(int page, String keyword) {
        // Page 0 starts a fresh search: the list is emptied and the page size set to 50 before the
        // request, so results from an older keyword do not stay on screen.
        if (page == 0) {
            adapter.setPosts(new ArrayList<>());
            adapter.setSize(50);
            adapter.notifyDataSetChanged();
        }
        Call<PostListResponse7> customCB = RetroClient.getApi().searchPost(new SearchRequest(keyword)
                , String.valueOf(page), String.valueOf(50));
        customCB.enqueue(new CustomCB<>(frameBox));
    }


    @Subscribe
    public void getPostsResponse(PostListResponse7 postListResponse) {
        // A missing list or a short page ends paging: 37 posts against a size of 50 marks all data
        // loaded, while exactly 50 leaves more to fetch.
        if (postListResponse.getPosts() == null)
            adapter.setAllDataLoaded(true);
        if (postListResponse.getPosts() != null && postListResponse.getPosts().size() < adapter.getSize())
            adapter.setAllDataLoaded(true);
        // setPosts receives the list as returned, including null.
        adapter.setPosts(postListResponse.getPosts());
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void getSearchRefreshStatus(SearchRefreshStatus statusMessage) {
        // Later pages requested through onRequestMoreData use the new term.
        keyword = statusMessage.getKeyword();
        searchPosts(0, keyword);
    }

    @Override
    public void onRequestMoreData(int page) {
        searchPosts(page, keyword);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
