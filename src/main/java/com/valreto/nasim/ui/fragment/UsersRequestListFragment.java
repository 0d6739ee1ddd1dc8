/*
 * Screen that lists follow requests and lets each be answered. onCreateView binds the views with
 * ButterKnife, installs a UserRequestsAdapter with this fragment as its ResponseFollowListener,
 * and asks for pending requests with the string arguments "0" and "10000". The list arrives on
 * getRequestsResponse through the default EventBus, which the fragment subscribes to only between
 * onResume and onPause. responseFollow sends the answer for one user. Its reply arrives as a
 * SaveCommentResponse2, and getResponseFollowResponse leaves it unhandled, so the list is not
 * reloaded after an answer.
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
import com.valreto.nasim.platform.networking.response.SaveCommentResponse2;
import com.valreto.nasim.platform.networking.response.UserFollowListResponse2;
import com.valreto.nasim.ui.adapter.UserRequestsAdapter;
import com.valreto.nasim.ui.listener.ResponseFollowListener;
import com.sibvas.hodhod.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UsersRequestListFragment extends Fragment implements ResponseFollowListener {


    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;

    @BindView(R.id.frame_box)
    public FrameLayout frameBox;

    private UserRequestsAdapter adapter;

    public static UsersRequestListFragment newInstance() {
        return new UsersRequestListFragment();
    }


    public UsersRequestListFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);
        // Fills recyclerview and frameBox from the inflated view, so it has to run before either
        // field is used below.
        ButterKnife.bind(this, view);

        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment passes itself so the adapter can reach responseFollow.
        adapter = new UserRequestsAdapter(this);
        recyclerview.setAdapter(adapter);
        // 22 is a follow request still waiting for an answer
        RetroClient.getApi().getFollowRequests(String.valueOf(22), "0", "10000")
                .enqueue(new CustomCB<>(frameBox));

        return view;
    }

    @Subscribe
    public void getRequestsResponse(UserFollowListResponse2 response) {
        // The adapter's data is replaced as a whole, and the full list is redrawn instead of only
        // the changed rows.
        adapter.setUserFollows(response.getUserFollows());
        adapter.notifyDataSetChanged();
    }


    @Override
    public void responseFollow(Long userId, Boolean status) {
        // 23 accepts the follow request, 24 rejects it
        RetroClient.getApi().doUpdateFollowUser(String.valueOf(userId), String.valueOf(status ? 23 : 24))
                .enqueue(new CustomCB<>(frameBox));
    }

    @Subscribe
    public void getResponseFollowResponse(SaveCommentResponse2 response) {
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }
}
