/*
 * Stand-in for MPAndroidChart 2.x's BarDataSet (com.github.mikephil.charting): the bars with
 * their colours and value text style.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
    private final List<BarEntry> entries;
    private List<Integer> colors = new ArrayList<>();
    Typeface valueTypeface;
    float valueTextSize = 10f;

    /**
     * The label is dropped; MPAndroidChart keeps it for the legend.
     */
    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
    }

    public List<BarEntry> getYVals() {
        return entries;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    public void setValueTypeface(Typeface typeface) {
        valueTypeface = typeface;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }
}
