/*
 * Pairs one question id, which has only a setter, with a list of answer ids that starts empty and
 * is reached through getAnswerIds.
 */
package com.valreto.nasim.platform.model;

import java.util.ArrayList;
import java.util.List;

public class SurveyForm {

    private Long questionId;
    private List<Long> answerIds = new ArrayList<>();

    public void setQuestionId(Long questionId) {
        this.questionId = questionId;
    }

    public List<Long> getAnswerIds() {
        return answerIds;
    }
}
