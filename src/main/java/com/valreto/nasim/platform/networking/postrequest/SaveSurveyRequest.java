/*
 * Wraps a list of survey forms for sending, keeping the given list reference as is, null included.
 */
package com.valreto.nasim.platform.networking.postrequest;

import com.valreto.nasim.platform.model.SurveyForm;

import java.util.List;

public class SaveSurveyRequest {
    private List<SurveyForm> surveyFormDtos;

    public SaveSurveyRequest(List<SurveyForm> surveyFormDtos) {
        this.surveyFormDtos = surveyFormDtos;
    }
}
