package com.valreto.nasim.ui.listener;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.valreto.nasim.platform.utility.Utility;

/**
 * Accepts typed text only if it parses to an int in 1..36500.
 */
public class NumberRangeInputFilter implements InputFilter {

    private int minValue = 1;
    private int maxValue = 36500;

    final Context context;

    public NumberRangeInputFilter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned destination, int dstart, int dend) {
        Integer input;
        try {
            if (end == start) {
                // Deletions are kept, as the remaining text was already accepted.
                return null;
            }
            // The candidate is the current text with the insert placed at the edit position, e.g.
            // "36" + "5" gives 365.
            input = Integer.parseInt(destination.subSequence(0, dstart).toString() + source.subSequence(start, end) + destination.subSequence(dend, destination.length()));

            if ((maxValue > minValue ? (input >= minValue && input <= maxValue) : (input >= maxValue && input <= minValue)) == false) {
                // Returning "" drops the inserted text.
                return "";
            }
        } catch (NumberFormatException e) {
            Utility.report(e);
            // Non-numeric input, empty input or int overflow is rejected.
            return "";
        }

        // A null return keeps the input unchanged.
        return null;

    }
}
