/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves: an
 * axis's or legend's text style, kept for the plain bar chart that draws it.
 */
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class AxisBase {
    Typeface typeface;
    float textSize = 10f;
    boolean enabled = true;

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public float getTextSize() {
        return textSize;
    }
}
