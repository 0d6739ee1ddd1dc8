/*
 * Stand-in for MagicProgressCircle (com.liulishuo.magicprogresswidget), which no registry serves:
 * a ring that fills to the share of a download done, 0 to 1.
 */
package com.liulishuo.magicprogresswidget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MagicProgressCircle extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float percent;

    public MagicProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setPercent(float percent) {
        this.percent = Math.max(0, Math.min(1, percent));
        invalidate();
    }

    /** Moves to the share in a short animation. */
    public void setSmoothPercent(float percent) {
        ValueAnimator animator = ValueAnimator.ofFloat(this.percent, Math.max(0, Math.min(1, percent)));
        animator.setDuration(300);
        animator.addUpdateListener(a -> setPercent((float) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // Colours are fixed here; the library takes them from its XML attributes.
        paint.setColor(0xffe0e0e0);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(0xff2e7d32);
        canvas.drawArc(bounds, -90, 360 * percent, false, paint);
    }
}
