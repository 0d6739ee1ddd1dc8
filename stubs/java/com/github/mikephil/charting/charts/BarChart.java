/*
 * Stand-in for MPAndroidChart 2.x's BarChart (com.github.mikephil.charting), which no registry
 * serves: a plain view that draws the bars it is given, each with its value above it and its
 * label under it. Zoom, animation and grid settings have nothing to act on here.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {

    private BarData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float extraLeftOffset;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setExtraLeftOffset(float offset) {
        extraLeftOffset = offset;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDescriptionTypeface(Typeface typeface) {
    }

    /**
     * The description is dropped; MPAndroidChart draws it in the chart's corner.
     */
    public void setDescription(String description) {
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getDataSet().getYVals().isEmpty()) return;
        // Labels and values both take the x axis's size and typeface; the data set's value text
        // style is not used.
        float textSize = xAxis.getTextSize() * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(textSize);
        paint.setTypeface(xAxis.getTypeface());
        paint.setTextAlign(Paint.Align.CENTER);
        float max = 1;
        for (BarEntry entry : data.getDataSet().getYVals()) max = Math.max(max, entry.getVal());
        int count = data.getDataSet().getYVals().size();
        float left = extraLeftOffset, slot = (getWidth() - left) / count;
        float bottom = getHeight() - textSize * 1.5f, top = textSize * 1.5f;
        for (BarEntry entry : data.getDataSet().getYVals()) {
            float x = left + slot * entry.getXIndex();
            float barTop = bottom - (bottom - top) * entry.getVal() / max;
            paint.setColor(data.getDataSet().getColor(entry.getXIndex()));
            canvas.drawRect(x + slot * 0.15f, barTop, x + slot * 0.85f, bottom, paint);
            paint.setColor(0xff212121);
            canvas.drawText(String.valueOf((int) entry.getVal()), x + slot / 2, barTop - textSize * 0.3f, paint);
            // Labels always go under the bars, whatever the x axis's position; MPAndroidChart puts
            // them on top for TOP.
            if (entry.getXIndex() < data.getXVals().length)
                canvas.drawText(data.getXVals()[entry.getXIndex()], x + slot / 2, getHeight() - textSize * 0.3f, paint);
        }
    }
}
