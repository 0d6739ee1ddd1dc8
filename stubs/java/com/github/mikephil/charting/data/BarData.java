/*
 * Stand-in for MPAndroidChart 2.x's BarData (com.github.mikephil.charting): the x labels and a
 * set of bars.
 */
package com.github.mikephil.charting.data;

public class BarData {
    private final String[] xVals;
    private final BarDataSet dataSet;

    public BarData(String[] xVals, BarDataSet dataSet) {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }

    public String[] getXVals() {
        return xVals;
    }

    public BarDataSet getDataSet() {
        return dataSet;
    }
}
