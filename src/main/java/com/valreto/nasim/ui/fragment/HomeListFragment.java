/*
 * Shows the home feed as a two-column grid, loaded through two requests made one after the other
 * each time the fragment resumes. onResume registers with EventBus and requests the home posts.
 * getMessage1 stores the posts and requests the sliders. getMessage2 passes the stored posts and
 * the filtered slider lists to the adapter in one call, then checkBundle may open a screen named
 * by the host activity's intent extras. The posts field is the state shared between the two
 * handlers, and onPause unregisters so no response is delivered here while paused.
 */
package com.valreto.nasim.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valreto.nasim.platform.model.ConfigListModel;
import com.valreto.nasim.platform.model.Post;
import com.valreto.nasim.platform.networking.CustomCB;
import com.valreto.nasim.platform.networking.RetroClient;
import com.valreto.nasim.platform.networking.response.PostListResponse;
import com.valreto.nasim.platform.networking.response.SliderListResponse;
import com.valreto.nasim.platform.networking.response.UserRegResponse;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.activity.MainActivity;
import com.valreto.nasim.ui.activity.NotificationsActivity;
import com.valreto.nasim.ui.activity.PostActivity;
import com.valreto.nasim.ui.activity.ProductsActivity;
import com.valreto.nasim.ui.activity.QibleActivity;
import com.valreto.nasim.ui.activity.StoreCategoryActivity;
import com.valreto.nasim.ui.adapter.ComplexMainAdapter;
import com.valreto.nasim.ui.model.interfaces.ShortConfig;
import com.valreto.nasim.ui.model.interfaces.ShortConfigList;
import com.valreto.ofogh.view.activity.CalendarActivity;
import com.valreto.quran.ui.activity.QuranActivity;
import com.sibvas.hodhod.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class HomeListFragment extends Fragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.frame_box)
    FrameLayout frameBox;

    /**
     * Created anew in each onCreateView; the span lookup reads view types from this instance.
     */
    ComplexMainAdapter adapter;
    /**
     * Posts from the home-posts response, held until the slider response arrives; null before the
     * first one.
     */
    private List<Post> posts;

    public HomeListFragment() {
    }

    public static Fragment newInstance() {
        return new HomeListFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);
        ButterKnife.bind(this, view);
        // Marks the home item in the host's navigation; getMainActivity casts, so the host must be
        // a MainActivity.
        getMainActivity().getNavigation().setSelectedItemId(R.id.home);
        adapter = new ComplexMainAdapter();
        // Two columns per row; getSpanSize below decides which items take the whole row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View types 1, 2, 3, 4 and 6 return 2 and fill the full row; any other type, for
                // example 5, returns 1, so two such items sit side by side.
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
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration comes before the request is queued, so the subscriber is in place when its
        // response is posted; it is paired with the unregister in onPause.
        EventBus.getDefault().register(this);
        callWebService1();
    }

    public void callWebService1() {
        // Asks for the home posts with fixed string arguments; getMessage1 is the subscriber for
        // the PostListResponse type this call returns.
        Call<PostListResponse> customCB = RetroClient.getApi().getHomePosts("com.sibvas.hodhod", "4", "0", "1000");
        customCB.enqueue(new CustomCB<>(frameBox));
    }

    public void callWebService2() {
        // Called from getMessage1, so sliders are requested once posts have been stored;
        // getMessage2 subscribes to the SliderListResponse type.
        Call<SliderListResponse> customCB = RetroClient.getApi().getSliders("com.sibvas.hodhod");
        customCB.enqueue(new CustomCB<>(frameBox));
    }

    /**
     * Receives UserRegResponse events and does nothing with them.
     */
    @Subscribe
    public void getMessage(UserRegResponse response) {
    }

    @Subscribe
    public void getMessage1(PostListResponse response) {
        // The posts are stored rather than shown; the adapter gets them together with the sliders
        // in getMessage2.
        this.posts = response.getPosts();
        callWebService2();
    }

    @Subscribe
    public void getMessage2(SliderListResponse response) {
        // getMSlider yields null when no slider has type 19, and getAdsSliders yields an empty
        // list when none has type 22.
        adapter.setAllList(posts, getMSlider(response), getAdsSliders(response));
        // Runs after every slider response, so each resume can act on the intent again; the extras
        // removed in checkBundle keep the same screen from reopening.
        checkBundle();
    }

    private void checkBundle() {
        // Reads the intent of Utility.getActivity(), not of this fragment's getActivity(). A
        // non-empty ACTION_TYPE extra takes priority, and the type-based extras are read only when
        // it is absent or empty.
        Bundle extras = Utility.getActivity().getIntent().getExtras();
        if (Utility.getActivity().getIntent() != null) {
            String actionType = Utility.getActivity().getIntent().getStringExtra("ACTION_TYPE");
            if (actionType != null && !actionType.equals("")) {
                // Matching is exact: CALENDER, NOTIFICATION, QIBLE and QURAN each open one screen,
                // while any other non-empty value opens nothing but is still removed below.
                if (actionType != null && actionType.equals("CALENDER")) {
                    startActivity(CalendarActivity.newInstance(Utility.getActivity()));
                } else if (actionType != null && actionType.equals("NOTIFICATION")) {
                    startActivity(NotificationsActivity.newInstance(Utility.getActivity()));
                } else if (actionType != null && actionType.equals("QIBLE")) {
                    startActivity(QibleActivity.newInstance(Utility.getActivity()));
                } else if (actionType != null && actionType.equals("QURAN")) {
                    startActivity(QuranActivity.newInstance(Utility.getActivity()));
                }
                // Removing the extra keeps a later resume from opening the same screen again, and
                // the return skips the type-based extras entirely.
                Utility.getActivity().getIntent().removeExtra("ACTION_TYPE");
                return;
            }
        }

        if (extras != null) {
            // Missing values fall back to -1 for objId, type and mediaId, and to empty strings for
            // title and url.
            Long objId = extras.getLong("objId", -1);
            int type = extras.getInt("type", -1);
            // Only the type extra is removed, so on the next run type reads as -1 and nothing
            // opens, while the other extras stay in the intent.
            Utility.getActivity().getIntent().removeExtra("type");
            int mediaId = extras.getInt("mediaId", -1);
            String title = extras.getString("title", "");
            String url = extras.getString("url", "");

            // Type 1 opens a post by objId, 3 a store category, 4 a product list with title and
            // mediaId, and 5 the url in a browser; 2, -1 and any other value open nothing.
            if (type == 1) {
                Intent postIntent = PostActivity.newInstance(Utility.getActivity(), objId, false);
                Utility.getActivity().startActivity(postIntent);
            } else if (type != 2) {
                if (type == 3) {
                    Intent storeIntent = StoreCategoryActivity.newInstance(Utility.getActivity(), objId);
                    Utility.getActivity().startActivity(storeIntent);
                } else if (type == 4) {
                    // mediaId is an int extra widened to Long for ProductsActivity; with no extra
                    // it is -1.
                    Intent productIntent = ProductsActivity.newInstance(Utility.getActivity(), objId, title, Long.valueOf(mediaId));
                    Utility.getActivity().startActivity(productIntent);
                } else if (type == 5) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    Utility.getActivity().startActivity(browserIntent);
                }
            }
        }
    }

    /**
     * Collects every slider entry of type 22 in response order and returns an empty list when none
     * match; getSliders() is read on each step, so the response must hold a non-null list.
     */
    private List<? extends ShortConfigList> getAdsSliders(SliderListResponse response) {
        List<ConfigListModel> configLists = new ArrayList<>();
        for (int i = 0; i < response.getSliders().size(); i++) {
            if (response.getSliders().get(i).getType() == 22) {
                configLists.add(response.getSliders().get(i));
            }
        }
        return configLists;
    }


    /**
     * Returns the configs of the first entry with type 19 and ignores any later ones; returns null
     * when no entry has that type.
     */
    private List<? extends ShortConfig> getMSlider(SliderListResponse response) {
        for (int i = 0; i < response.getSliders().size(); i++) {
            if (response.getSliders().get(i).getType() == 19) {
                return response.getSliders().get(i).getConfigs();
            }
        }
        return null;
    }

    private MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }
}
