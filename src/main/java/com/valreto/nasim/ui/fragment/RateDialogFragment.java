/*
 * Dialog for rating the current app-rating competition, after which it closes the dialog and,
 * unless the user chose to stay, the host activity. onCreateView reads the competition and user
 * from the caches and wires three buttons, each of which sets stay before acting. Submitting sends
 * the rating and text as a post. The ActivateBaseResponse3 subscriber then clears the BEFORE flag
 * and closes. EventBus registration spans onResume to onPause, so that handler runs only while the
 * dialog is resumed.
 */
package com.valreto.nasim.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.valreto.nasim.platform.AppCache;
import com.valreto.nasim.platform.ProfileCache;
import com.valreto.nasim.platform.model.Post;
import com.valreto.nasim.platform.model.User;
import com.valreto.nasim.platform.networking.CustomCB;
import com.valreto.nasim.platform.networking.RetroClient;
import com.valreto.nasim.platform.networking.postrequest.PostRequest;
import com.valreto.nasim.platform.networking.response.ActivateBaseResponse3;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.activity.BaseActivity;
import com.sibvas.hodhod.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class RateDialogFragment extends DialogFragment {
    private AppCache appCache;
    private ProfileCache profileCache;

    protected EditText editRate;

    protected Button eBT;
    protected Button sBT;
    protected Button rateEBT;
    protected MaterialRatingBar rateBar;
    /**
     * Competition being rated; its id is sent with the rating.
     */
    Post compt;
    User user;
    protected FrameLayout frameBox;


    public RateDialogFragment() {
    }


    public static RateDialogFragment newInstance() {
        return new RateDialogFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appCache = AppCache.getInstance();
        profileCache = ProfileCache.getInstance(getActivity());
    }

    /**
     * Set by the last button pressed: true keeps the host activity open after the dialog closes,
     * false closes it too. Defaults to false.
     */
    private boolean stay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_rate, container, false);
        compt = appCache.getCurrentAppRateCompetition();
        user = profileCache.getUser();
        // With no competition or no user, the dialog and the activity close at once because stay
        // is still false; the view lookups below run anyway.
        if (compt == null || user == null) {
            closeDialogs();
        }
        frameBox = (FrameLayout) view.findViewById(R.id.list_box);
        editRate = (EditText) view.findViewById(R.id.editRate);
        rateBar = (MaterialRatingBar) view.findViewById(R.id.ratingBar);
        rateEBT = (Button) view.findViewById(R.id.rate_exit_bt);
        sBT = (Button) view.findViewById(R.id.cancel_bt);
        eBT = (Button) view.findViewById(R.id.exit_bt);
        // Rate-and-exit only sends the request; the dialog closes when the save response arrives.
        rateEBT.setOnClickListener(v -> {
            stay = false;
            submited();
        });
        // Cancel closes the dialog but keeps the activity.
        sBT.setOnClickListener(v -> {
            stay = true;
            closeDialog();
        });
        eBT.setOnClickListener(v -> {
            stay = false;
            closeDialog();
        });

        return view;
    }

    /**
     * true hides all three buttons while a request is pending so none can be pressed again; false
     * shows them again.
     */
    private void setProgress(boolean isVisible) {
        if (isVisible) {
            rateEBT.setVisibility(View.GONE);
            eBT.setVisibility(View.GONE);
            sBT.setVisibility(View.GONE);
        } else {
            rateEBT.setVisibility(View.VISIBLE);
            eBT.setVisibility(View.VISIBLE);
            sBT.setVisibility(View.VISIBLE);
        }
    }

    protected void submited() {
        // A rating under 1, such as 0.5, truncates to 0, and nothing is sent.
        if ((int) rateBar.getRating() == 0)
            return;
        PostRequest postRequest = new PostRequest();
        postRequest.setHashTags("");
        postRequest.setAtTags("");
        // The star count travels in the link field as a whole number, for example 3.0 stars
        // becomes "3"; the trimmed text goes in content.
        postRequest.setLink(String.valueOf((int) rateBar.getRating()));
        postRequest.setContent(editRate.getText().toString().trim());
        postRequest.setPublishType(String.valueOf(12));
        postRequest.setContentType(String.valueOf(37));
        postRequest.setCompetitionId(String.valueOf(this.compt.getId()));
        Call<ActivateBaseResponse3> baseResponse3Call = RetroClient.getApi().savePost(postRequest);
        setProgress(true);
        baseResponse3Call.enqueue(new CustomCB<>(frameBox));
    }

    @Subscribe
    public void postResponse(ActivateBaseResponse3 responseBase) {
        // Clears the BEFORE flag before closing; in this class only rate-and-exit sends a request,
        // so stay is false and the activity closes as well.
        ProfileCache.getInstance(getActivity()).putBoolean("BEFORE", false);
        closeDialog();
    }

    /**
     * onBackPressed closes the dialog as a back press would; when stay is false the activity from
     * Utility.getActivity() is closed too, which requires it to be a BaseActivity.
     */
    private void closeDialog() {
        setProgress(false);
        if (getDialog() != null) {
            getDialog().onBackPressed();
        }
        if (!stay)
            {
            ((BaseActivity) Utility.getActivity()).closeActivity();
        }
    }

    /**
     * Same as closeDialog but without restoring the buttons, because onCreateView calls it before
     * the buttons are looked up.
     */
    private void closeDialogs() {

        if (getDialog() != null) {
            getDialog().onBackPressed();
        }
        if (!stay)
            ((BaseActivity) Utility.getActivity()).closeActivity();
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
