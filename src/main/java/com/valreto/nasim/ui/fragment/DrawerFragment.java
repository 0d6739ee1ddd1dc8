/*
 * Drives the navigation drawer: a header above an expandable menu from MenuUtil. The header shows
 * the signed-in user's name, credit and picture, or only a login entry when no user is cached.
 * setDrawer redraws the header from ProfileCache when the view is built, after a points reply and
 * on a user change event. Each resume asks the server for the user's points, and the reply reaches
 * setUser over the event bus. Header taps open the login, profile or points screens or sign out,
 * and menu taps are passed to MenuUtil.
 */
package com.valreto.nasim.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bumptech.glide.request.target.Target;
import com.valreto.nasim.platform.GlideApp;
import com.valreto.nasim.platform.ProfileCache;
import com.valreto.nasim.platform.model.User;
import com.valreto.nasim.platform.networking.CustomCB;
import com.valreto.nasim.platform.networking.RetroClient;
import com.valreto.nasim.platform.networking.response.ActivateBaseResponse;
import com.valreto.nasim.platform.networking.response.UserPointResponse;
import com.valreto.nasim.platform.utility.Constants;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.activity.DrawerActivity;
import com.valreto.nasim.ui.activity.IntroActivity;
import com.valreto.nasim.ui.activity.PointsActivity;
import com.valreto.nasim.ui.activity.ProfileActivity;
import com.valreto.nasim.ui.adapter.expandable.AccordionAdapter;
import com.valreto.nasim.ui.adapter.expandable.AccordionParent;
import com.valreto.nasim.ui.listener.OnClickFilter;
import com.valreto.nasim.ui.listener.OnStatusCheckListener;
import com.valreto.nasim.ui.listener.UserChangeEvent;
import com.valreto.nasim.ui.model.MenuUtil;
import com.sibvas.hodhod.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DrawerFragment extends Fragment implements View.OnClickListener, OnClickFilter, OnStatusCheckListener {

    private AccordionAdapter mAdapter;
    private RecyclerView recyclerView;
    private ViewGroup frame;
    private TextView pointsNum;
    private ProfileCache profileCache;
    private View userProfileTV;
    private View userLogoutTV;
    private View userProfile1;
    private TextView fullnameTV;
    private View userContainer;
    private View userLoginTV;
    private ImageView profileIV;


    public DrawerFragment() {
    }

    @Override
    public boolean statusCheck() {
        // Returns whether the GPS provider is on. When it is off, the user is prompted and false
        // tells the caller so.
        final LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();
            return false;
        }
        return true;
    }

    private void buildAlertMessageNoGps() {
        // The dialog cannot be dismissed by back or outside taps. The positive button opens the
        // system location settings and the negative one only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.enable_location_gps))
                .setCancelable(false)
                .setPositiveButton("\u0642\u0628\u0648\u0644 \u062f\u0627\u0631\u0645", (dialog, id) -> getActivity().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton("\u062e\u06cc\u0631", (dialog, id) -> dialog.cancel());
        final AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Profile data comes from the shared ProfileCache, looked up once per fragment.
        profileCache = ProfileCache.getInstance(getActivity());
    }

    @Override
    public void onCLick(int position) {
        // MenuUtil resolves the tap from the row position; passing this fragment gives it the
        // listeners this class implements, including statusCheck.
        MenuUtil.getInstance(getActivity()).onCLickMenuItem(position, this);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with the activity's inflater rather than the one passed in, so an attached
        // activity is required here, as it is for the later getActivity calls.
        View view = getActivity().getLayoutInflater().inflate(com.sibvas.hodhod.R.layout.fragment_drawer, container, false);
        recyclerView = view.findViewById(com.sibvas.hodhod.R.id.recyclerview);
        frame = view.findViewById(com.sibvas.hodhod.R.id.drawer_frame);
        userContainer = view.findViewById(com.sibvas.hodhod.R.id.user_container);
        fullnameTV = view.findViewById(com.sibvas.hodhod.R.id.fullname_tv);
        pointsNum = view.findViewById(com.sibvas.hodhod.R.id.points_num);
        userLoginTV = view.findViewById(com.sibvas.hodhod.R.id.user_login_sign_up);
        userLogoutTV = view.findViewById(com.sibvas.hodhod.R.id.user_logout);
        userProfileTV = view.findViewById(R.id.user_profile);
        userProfile1 = view.findViewById(R.id.user_profile_1);
        profileIV = view.findViewById(R.id.drawer_profile_image);
        profileIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        userContainer.setOnClickListener(this);

        // Replaces the listener set just above, so taps on the picture are handled in onClick
        // together with the user container.
        profileIV.setOnClickListener(this);

        // Menu parents come from MenuUtil, and the adapter gets this fragment as its click
        // listener.
        final List<AccordionParent> items = MenuUtil.getInstance(getActivity()).getParents();
        mAdapter = new AccordionAdapter(getActivity(), DrawerFragment.this, items);
        // Any expand or collapse redraws the whole list rather than only the rows that changed.
        mAdapter.setExpandCollapseListener(new ExpandableRecyclerAdapter.ExpandCollapseListener() {
            @Override
            public void onListItemExpanded(int position) {
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onListItemCollapsed(int position) {
                mAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        userProfileTV.setOnClickListener(this);
        userProfile1.setOnClickListener(this);
        userLoginTV.setOnClickListener(this);
        userLogoutTV.setOnClickListener(this);

        setDrawer();

        return view;
    }

    /**
     * When a user is cached, the user rows and logout are shown; otherwise only the login entry is
     * shown. Name, credit and picture are set only in the signed-in branch.
     */
    public void setDrawer() {
        User user = profileCache.getUser();
        if (user != null) {
            userProfile1.setVisibility(View.VISIBLE);
            userProfileTV.setVisibility(View.VISIBLE);
            userContainer.setVisibility(View.VISIBLE);
            userLogoutTV.setVisibility(View.VISIBLE);
            userLoginTV.setVisibility(View.GONE);
            fullnameTV.setText(user.getFullName());
            // A credit of zero or less is shown as 200: getAllCredit 35 shows 35, and 0 shows 200.
            pointsNum.setText(user.getAllCredit() > 0 ? String.valueOf(user.getAllCredit()) : "200");
            if (user.getMediaId() > 0) {
                // A positive media id is appended to the service root and picture download path to
                // form the URL. The image is sized 350 pixels wide at its original height and
                // centred, with the logo shown while it loads.
                String path = Constants.webServiceRoot + Constants.webServicePostsController + Constants.webServiceMediaDownloadPic + user.getMediaId();
                GlideApp.with(Utility.getActivity()).load(path).placeholder(R.drawable.logo_big).override(350, Target.SIZE_ORIGINAL).fitCenter().into(profileIV);
            } else {
                // Without a media id the logo itself is drawn, with the same sizing.
                GlideApp.with(Utility.getActivity()).load(R.drawable.logo_big).override(350, Target.SIZE_ORIGINAL).fitCenter().into(profileIV);
            }
        } else {
            userProfile1.setVisibility(View.GONE);
            userContainer.setVisibility(View.GONE);
            userProfileTV.setVisibility(View.GONE);
            userLogoutTV.setVisibility(View.GONE);
            userLoginTV.setVisibility(View.VISIBLE);
        }
        pointsNum.invalidate();
    }

    @Override
    public void onClick(View v) {
        // Every tap closes the drawer afterwards, except logout, which returns before that.
        switch (v.getId()) {
            case com.sibvas.hodhod.R.id.user_login_sign_up:
                startActivity(new Intent(getActivity(), IntroActivity.class));
                break;
            case com.sibvas.hodhod.R.id.user_logout:
                // After sign-out, on API 16 and up, the activity and those below it in its task
                // affinity are finished; older versions finish only the current one.
                profileCache.signOut();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    Utility.getActivity().finishAffinity();
                } else {
                    Utility.getActivity().finish();
                }
                return;
            case R.id.user_profile:
            case R.id.user_profile_1:
                // Both points rows open PointsActivity only for a signed-in user; otherwise the
                // tap just closes the drawer.
                if (profileCache.getUser() != null) {
                    Utility.getActivity().startActivity(new Intent(Utility.getActivity(), PointsActivity.class));
                }
                break;
            case com.sibvas.hodhod.R.id.user_container:
            case com.sibvas.hodhod.R.id.drawer_profile_image:
                // The name area and the picture open the profile when signed in, and the intro
                // screen for login otherwise.
                if (profileCache.getUser() != null) {
                    Utility.getActivity().startActivity(new Intent(Utility.getActivity(), ProfileActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), IntroActivity.class));
                }
                break;

        }
        ((DrawerActivity) getActivity()).closeDrawer();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Any ActivateBaseResponse on the bus signs the user out, clears the subscription flag and
     * finishes the task's activities, with no version check.
     */
    @Subscribe
    public void cancelSubscription(ActivateBaseResponse response) {
        profileCache.signOut();
        profileCache.setMciSubscribeStatus(false);
        getActivity().finishAffinity();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered on the first resume and kept until onDestroy, so events still arrive while
        // paused. The check stops a second register on later resumes, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Points are refreshed on every resume.
        getUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getUser() {
        // The fixed application id string is the only parameter; the reply is handled as
        // UserPointResponse in setUser.
        RetroClient.getApi().getFullUserPoints("com.sibvas.hodhod")
                .enqueue(new CustomCB<>());
    }

    @Subscribe
    public void setUser(UserPointResponse response) {
        // The fresh credit is written into the cached user, when there is one, before the header
        // is redrawn.
        User user = profileCache.getUser();
        if (user != null) {
            user.setAllCredit(response.getUserPoint().getAllCredit());
        }
        setDrawer();
    }

    /**
     * Any UserChangeEvent on the bus redraws the header from the cache, without a request.
     */
    @Subscribe
    public void setUserEvent(UserChangeEvent event) {
        setDrawer();
    }
}
