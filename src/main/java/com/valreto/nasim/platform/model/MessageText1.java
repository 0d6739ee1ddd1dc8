/*
 * Pairs a text with an integer count, both fixed by the constructor because there are no setters.
 */
package com.valreto.nasim.platform.model;

public class MessageText1 {
    private String text;
    private int count;

    public MessageText1(String text, int count) {
        this.text = text;
        this.count = count;
    }

    public String getText() {
        return text;
    }

    public int getCount() {
        return count;
    }
}
