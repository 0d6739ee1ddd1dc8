/*
 * Stand-in for MPAndroidChart 2.x's BarEntry (com.github.mikephil.charting): a bar's value and
 * its place on the x axis.
 */
package com.github.mikephil.charting.data;

public class BarEntry {
    private final float value;
    private final int xIndex;

    public BarEntry(float value, int xIndex) {
        this.value = value;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return value;
    }

    public int getXIndex() {
        return xIndex;
    }
}
