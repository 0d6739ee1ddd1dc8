/*
 * Stand-in for MPAndroidChart 2.x's YAxis (com.github.mikephil.charting).
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
