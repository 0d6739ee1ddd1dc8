/*
 * Immutable event holding one int resource id, set at construction.
 */
package com.valreto.nasim.ui.listener;

public class AccordionClicked {

    private int resId;

    public AccordionClicked(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
