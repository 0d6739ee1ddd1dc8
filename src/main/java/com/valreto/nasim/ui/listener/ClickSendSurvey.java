/*
 * Callback that receives a task type and the survey forms to send.
 */
package com.valreto.nasim.ui.listener;

import com.valreto.nasim.platform.model.SurveyForm;

import java.util.List;

public interface ClickSendSurvey {

    void clickSendSurvey(Long taskType, List<SurveyForm> surveyForms);
}
