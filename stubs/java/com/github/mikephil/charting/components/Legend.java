/*
 * Stand-in for MPAndroidChart 2.x's Legend (com.github.mikephil.charting).
 */
package com.github.mikephil.charting.components;

public class Legend extends AxisBase {
}
