/*
 * Extends BaseResponse with a list of surveys. getSurveys returns the held list, or null when it
 * was never set.
 */
package com.valreto.nasim.platform.networking.response;

import com.valreto.nasim.platform.model.Survey;
import com.valreto.nasim.platform.networking.BaseResponse;

import java.util.List;

public class SurveyListResponse extends BaseResponse {
    private List<Survey> surveys;

    public List<Survey> getSurveys() {
        return surveys;
    }
}
