/*
 * Checks that an answer to a survey reaches the server's counts. answerCount asks the server for
 * every survey and walks its surveys, questions and answers to read one answer's allUsers count.
 * The test reads that count, lets a signed-in user answer survey 2 in SurveyActivity, and reads it
 * again. It expects answer 212 to gain one and answer 211 to stay at zero.
 */
package com.valreto.nasim.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sibvas.hodhod.R;
import com.valreto.AppHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SurveyTest {

    /** How many users the server counts for an answer of a survey. */
    private static int answerCount(long surveyId, long answerId) throws Exception {
        // Each call makes a new request, so a count read after sending shows the server's state at
        // that moment.
        JSONArray surveys = AppHost.ask("surveys/getSurveys").getJSONArray("surveys");
        for (int s = 0; s < surveys.length(); s++) {
            if (surveys.getJSONObject(s).getLong("id") != surveyId) continue;
            JSONArray questions = surveys.getJSONObject(s).getJSONArray("questions");
            for (int q = 0; q < questions.length(); q++) {
                JSONArray answers = questions.getJSONObject(q).getJSONArray("answers");
                for (int a = 0; a < answers.length(); a++)
                    if (answers.getJSONObject(a).getLong("id") == answerId)
                        return answers.getJSONObject(a).getInt("allUsers");
            }
        }
        // This is reached when the survey id or the answer id is absent, so a wrong id fails the
        // test instead of reading as a count.
        throw new AssertionError("no answer " + answerId);
    }

    @Test
    public void aSurveysAnswersAreSentAndCounted() throws Exception {
        MainActivity main = AppHost.openMain("09120000016");
        int before = answerCount(2, 212);
        // laid out once before the answer comes, as a device draws its first frame
        ActivityController<SurveyActivity> screen =
                Robolectric.buildActivity(SurveyActivity.class, SurveyActivity.newInstance(main, 2L)).create();
        // The activity is only created at this point, not started, so this layout pass comes
        // before any answer from the server can be shown.
        View decor = screen.get().getWindow().getDecorView();
        // These are 400 by 1600, the same numbers as the w400dp-h1600dp qualifiers of the class.
        decor.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 400, 1600);
        // This finishes the lifecycle that the manual layout paused: start, post-create, resume
        // and visible.
        SurveyActivity survey = screen.start().postCreate(null).resume().visible().get();
        // the survey it was given, not the first one
        assertTrue(AppHost.waitFor(() -> AppHost.textsNow(survey).contains("صوت یا ویدئو؟")));
        // The other survey's question must be absent, which shows that the id 2 given to
        // newInstance chose the survey.
        assertFalse(AppHost.textsNow(survey).contains("برنامه را دوست دارید؟"));

        AppHost.click(survey.getWindow().getDecorView(), "ویدئو");
        AppHost.click(survey.getWindow().getDecorView(), survey.getString(R.string.send));
        // Sending is expected to close the screen, and its finishing marks the moment the answer
        // counts are read again.
        assertTrue(AppHost.waitFor(survey::isFinishing));
        // Answer 212 is the one the tap is expected to record, so it rises by one while 211 must
        // still have no users.
        assertEquals(before + 1, answerCount(2, 212));
        assertEquals(0, answerCount(2, 211));
    }
}
