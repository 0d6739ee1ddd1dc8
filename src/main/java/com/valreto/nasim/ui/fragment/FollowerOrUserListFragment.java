/*
 * Shows one paged list of users chosen by type: 8 lists followers, 9 friends and 12 all users, and
 * any other type loads nothing. onCreateView binds the views and attaches a UserListAdapter that
 * reports paging and follow taps back here, then requests page 0. onRequestMoreData asks for later
 * pages the same way. Replies come over the event bus to one handler per reply class; each handler
 * drops replies that do not match the type, and showPage hands the rest to the adapter with the
 * page-size check. Events are received only while the fragment is resumed.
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

import com.valreto.nasim.platform.model.User;
import com.valreto.nasim.platform.model.UserFollow;
import com.valreto.nasim.platform.networking.CustomCB;
import com.valreto.nasim.platform.networking.RetroClient;
import com.valreto.nasim.platform.networking.response.SaveCommentResponse1;
import com.valreto.nasim.platform.networking.response.UserFollowListResponse;
import com.valreto.nasim.platform.networking.response.UserFollowListResponse1;
import com.valreto.nasim.platform.networking.response.UserListResponse;
import com.valreto.nasim.ui.adapter.UserListAdapter;
import com.valreto.nasim.ui.listener.LoadMoreListener;
import com.valreto.nasim.ui.listener.RequestFollowListener;
import com.sibvas.hodhod.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FollowerOrUserListFragment extends Fragment implements LoadMoreListener, RequestFollowListener {
    public @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private UserListAdapter adapter;
    private List<User> users;

    public @BindView(R.id.frame_box)
    FrameLayout frameBox;
    private int fragmentType;

    /**
     * The type is stored under the same key onCreate reads; without arguments onCreate throws.
     */
    public static FollowerOrUserListFragment newInstance(int typeNumber) {
        FollowerOrUserListFragment f = new FollowerOrUserListFragment();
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
        // Fills the @BindView fields through the generated binding; recyclerview and frameBox are
        // null before this.
        ButterKnife.bind(this, view);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This fragment is passed twice, as the load-more listener and as the follow listener.
        adapter = new UserListAdapter(FollowerOrUserListFragment.this, FollowerOrUserListFragment.this);
        recyclerview.setAdapter(adapter);
        if (fragmentType == 8) {
            doGetFollowers(0);
        } else if (fragmentType == 12) {
            doGetUsers(0);
        } else if (fragmentType == 9) {
            doGetFriends(0);
        }
        return view;
    }

    private void doGetFriends(int page) {
        // The page size is set before the request because showPage compares each reply's size with
        // it. Friends and followers ask for 10000 per page, so a reply of fewer than 10000 ends
        // paging.
        adapter.setSize(10000);
        // The first argument is the fixed 23, sent as a string along with the page and size.
        RetroClient.getApi().getFriends(
                String.valueOf(23), String.valueOf(page), "10000")
                .enqueue(new CustomCB<>(frameBox));
    }

    @Subscribe
    public void getFriendsResponse(UserFollowListResponse response) {
        // Friends arrive as UserFollowListResponse and followers as UserFollowListResponse1, to
        // every resumed list. Type 9 takes each entry's followed user.
        if (fragmentType == 9) {
            users = new ArrayList<>();
            for (UserFollow uf : response.getUserFollows()) {
                users.add(uf.getUserFollowed());
            }
            showPage(users);
        }
    }

    @Subscribe
    public void getFollowersResponse(UserFollowListResponse1 response) {
        // Type 8 takes each entry's user; other types ignore the event.
        if (fragmentType == 8) {
            users = new ArrayList<>();
            for (UserFollow uf : response.getUserFollows()) {
                users.add(uf.getUser());
            }
            showPage(users);
        }
    }

    private void doGetUsers(int page) {
        // Users are paged 50 at a time: a reply of 50 leaves paging open, and 49 ends it.
        adapter.setSize(50);
        RetroClient.getApi().getUsers(String.valueOf(page), "50")
                .enqueue(new CustomCB<>(frameBox));
    }

    @Subscribe
    public void getUsersResponse(UserListResponse response) {
        if (fragmentType == 12) {
            users = new ArrayList<>();
            showPage(response.getUsers());
        }
    }

    /**
     * Shows a page of users. A null page, or one shorter than the page size, stops further
     * paging. For example, 37 users against a size of 50 ends loading. An empty page, which
     * follows a full last page, is not passed on, as setUsers would clear the list.
     */
    private void showPage(List<User> page) {
        if (page == null || page.size() < adapter.getSize()) {
            adapter.setAllDataLoaded(true);
        }
        if (page == null || page.size() > 0)
            adapter.setUsers(page);
        adapter.notifyDataSetChanged();
    }

    private void doGetFollowers(int page) {
        adapter.setSize(10000);
        RetroClient.getApi().getFollowers(String.valueOf(23), String.valueOf(page), "10000")
                .enqueue(new CustomCB<>(frameBox));
    }

    @Override
    public void requestFollow(Long userId) {
        // The id is sent as a string; a null id becomes the text null through String.valueOf.
        RetroClient.getApi().doActionFollowUser(String.valueOf(userId))
                .enqueue(new CustomCB<>(frameBox));
    }

    @Subscribe
    public void getRequestFollowResponse(SaveCommentResponse1 response) {

    }


    /**
     * Paging requests go through the same type dispatch as the first load, with the page the
     * adapter asks for.
     */
    @Override
    public void onRequestMoreData(int page) {
        if (fragmentType == 8) {
            doGetFollowers(page);
        } else if (fragmentType == 12) {
            doGetUsers(page);
        } else if (fragmentType == 9) {
            doGetFriends(page);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering on pause means replies that arrive while another screen is in front are
        // dropped for this list.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }
}
