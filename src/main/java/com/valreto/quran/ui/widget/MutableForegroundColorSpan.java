package com.valreto.quran.ui.widget;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * A text colour span whose colour and opacity can change after it is set.
 */
public class MutableForegroundColorSpan extends CharacterStyle implements UpdateAppearance {

    private int alpha;
    private int color;

    public MutableForegroundColorSpan(int alpha, int color) {
        this.alpha = alpha;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }
}
