/*
 * Shows one survey, chosen by the id in the starting intent, and sends the user's answers.
 * onCreate requests all surveys, and when the list event arrives the matching survey goes into the
 * adapter. The adapter reports a send through clickSendSurvey, which posts the answers, and the
 * save response event closes the screen. Events reach this activity only between onResume and
 * onPause.
 */
package com.valreto.nasim.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valreto.nasim.platform.model.Survey;
import com.valreto.nasim.platform.model.SurveyForm;
import com.valreto.nasim.platform.networking.CustomCB;
import com.valreto.nasim.platform.networking.RetroClient;
import com.valreto.nasim.platform.networking.postrequest.SaveSurveyRequest;
import com.valreto.nasim.platform.networking.response.SaveCommentResponse3;
import com.valreto.nasim.platform.networking.response.SurveyListResponse;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.adapter.SurveyAdapter;
import com.valreto.nasim.ui.listener.ClickSendSurvey;
import com.sibvas.hodhod.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SurveyActivity extends DrawerActivity implements ClickSendSurvey {

    @BindView(R.id.list_box)
    FrameLayout frameBox;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SurveyAdapter adapter;

    private Long surveyId;

    /**
     * Stores the id under the "surveyId" key that onCreate reads back.
     */
    public static Intent newInstance(Context context, Long surveyId) {
        Intent intent = new Intent(context, SurveyActivity.class);
        intent.putExtra("surveyId", surveyId);
        return intent;
    }

    @Override
    public String getChildClassName() {
        return this.getClass().getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getLong returns 0 when the key is absent, and no survey is expected to match
            // that id.
            surveyId = bundle.getLong("surveyId");
        }

        setTitleToolbar(getString(R.string.view_survey));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives this activity as its ClickSendSurvey listener, but it is not
        // attached to the list until a matching survey arrives.
        adapter = new SurveyAdapter(this);
        getSurveys();
    }

    private void getSurveys() {
        RetroClient.getApi()
                .getSurveys()
                .enqueue(new CustomCB<SurveyListResponse>(frameBox));
    }

    /**
     * Shows the survey of the id it was opened with; the list gets its adapter only then. A null
     * list leaves the adapter untouched.
     */
    @Subscribe
    public void setCompetitions(SurveyListResponse response) {
        if (response.getSurveys() != null)
            for (Survey survey : response.getSurveys())
                if (survey.getId().equals(surveyId)) {
                    adapter.setSurvey(survey);
                    recyclerView.setAdapter(adapter);
                }
    }

    @Override
    public void clickSendSurvey(Long id, List<SurveyForm> items) {
        // Sends the answer items for survey id as a SaveSurveyRequest; the result arrives as a
        // SaveCommentResponse3 event.
        RetroClient.getApi()
                .saveSurvey(String.valueOf(id), new SaveSurveyRequest(items))
                .enqueue(new CustomCB<SaveCommentResponse3>(frameBox));
    }

    /**
     * Shares its name with the survey-list handler above; EventBus chooses by parameter type, so
     * this method runs only for save responses, and it closes the screen when one arrives.
     */
    @Subscribe
    public void setCompetitions(SaveCommentResponse3 response) {
        response.isResponse();
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.setActivity(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public Context getChildContext() {
        return this;
    }
}
