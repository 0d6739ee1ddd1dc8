/*
 * A question with its content text, a multiple flag and its Answer choices. The answer list starts
 * empty, and getAnswers returns that same list, so any change made through it changes the
 * question.
 */
package com.valreto.nasim.platform.model;

import java.util.ArrayList;
import java.util.List;

public class Question extends BaseModel {

    private String content;
    private boolean multiple;
    private List<Answer> answers = new ArrayList<>();

    public String getContent() {
        return content;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public List<Answer> getAnswers() {
        return answers;
    }
}
