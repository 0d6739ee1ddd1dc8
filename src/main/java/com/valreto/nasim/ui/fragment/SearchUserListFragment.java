/*
 * Lists users that match a search keyword in pages of 50 and lets the user follow one of them from
 * the list. The keyword comes from the newInstance arguments. A SearchRefreshStatus event replaces
 * the keyword and restarts from page 0. The UserListResponse1 subscriber feeds each page to the
 * adapter and marks the end of data on a short or missing page. Follow requests from the adapter
 * arrive through requestFollow. EventBus registration spans onCreateView to onDestroyView.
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

import com.valreto.nasim.platform.model.User;
import com.valreto.nasim.platform.networking.CustomCB;
import com.valreto.nasim.platform.networking.RetroClient;
import com.valreto.nasim.platform.networking.postrequest.SearchRequest;
import com.valreto.nasim.platform.networking.response.UserListResponse1;
import com.valreto.nasim.ui.adapter.UserListAdapter;
import com.valreto.nasim.ui.listener.LoadMoreListener;
import com.valreto.nasim.ui.listener.RequestFollowListener;
import com.valreto.nasim.ui.listener.SearchRefreshStatus;
import com.sibvas.hodhod.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class SearchUserListFragment extends Fragment implements LoadMoreListener, RequestFollowListener {
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    private UserListAdapter adapter;
    private List<User> users;

    @BindView(R.id.frame_box)
    public FrameLayout frameBox;

    /**
     * Current search term, reused for every later page and replaced on each refresh event.
     */
    private String keyword = "";

    public SearchUserListFragment() {
    }

    public static SearchUserListFragment newInstance(String key) {
        SearchUserListFragment searchUserFragment = new SearchUserListFragment();
        Bundle args = new Bundle();
        args.putString("keyword", key);
        searchUserFragment.setArguments(args);
        return searchUserFragment;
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
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This fragment acts as both the load-more listener and the follow listener for the
        // adapter.
        adapter = new UserListAdapter(this, this);
        recyclerview.setAdapter(adapter);
        searchUsers(0, keyword);
        return view;
    }

    private void searchUsers(int page, String keyword) {
        // Page 0 empties the list and sets the page size to 50 before the request, so a new
        // keyword starts from a clean list.
        if (page == 0) {
            adapter.setUsers(new ArrayList<>());
            adapter.setSize(50);
            adapter.notifyDataSetChanged();
        }
        Call<UserListResponse1> customCB = RetroClient.getApi().searchUser(new SearchRequest(keyword)
                , String.valueOf(page), String.valueOf(50));
        customCB.enqueue(new CustomCB<>(frameBox));
    }

    @Subscribe
    public void getUsersResponse(UserListResponse1 searchUsersResponse) {
        users = new ArrayList<>();
        // A short page ends paging: 20 users against a size of 50 marks all data loaded, while
        // exactly 50 leaves paging open.
        if (searchUsersResponse.getUsers() != null && searchUsersResponse.getUsers().size() < adapter.getSize())
            adapter.setAllDataLoaded(true);
        if (searchUsersResponse.getUsers() == null)
            adapter.setAllDataLoaded(true);
        // setUsers also receives null when the server returns no list. An empty page is not
        // passed on: setUsers would clear the list, which searchUsers already did for page 0.
        if (searchUsersResponse.getUsers() == null || searchUsersResponse.getUsers().size() > 0)
            adapter.setUsers(searchUsersResponse.getUsers());
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void getSearchRefreshStatus(SearchRefreshStatus statusMessage) {
        // Later pages requested through onRequestMoreData use the new term.
        keyword = statusMessage.getKeyword();
        searchUsers(0, keyword);
    }

    @Override
    public void requestFollow(Long userId) {
        // Sends the follow request for the given id as a string; nothing in this class updates the
        // list afterwards.
        RetroClient.getApi().doActionFollowUser(String.valueOf(userId)).enqueue(new CustomCB<>(frameBox));
    }

    @Override
    public void onRequestMoreData(int page) {
        searchUsers(page, keyword);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
