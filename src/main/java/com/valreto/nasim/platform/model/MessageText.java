/*
 * Holds a text, a label and an array of boolean flags, each set once by the constructor. The
 * constructor takes its parameters in the order text, flags, label.
 */
package com.valreto.nasim.platform.model;

public class MessageText {
    private String text;
    private String label;
    private boolean[] flags;

    public MessageText(String text, boolean[] flags, String label) {
        this.text = text;
        this.label = label;
        this.flags = flags;
    }

    public String getText() {
        return text;
    }

    public boolean[] getFlags() {
        return flags;
    }

    public String getLabel() {
        return label;
    }
}
