/*
 * Draws a run of text in a fixed colour, bold in the app's primary typeface and on a transparent
 * background. On a tap it reports the exact text it covers to a listener. The span reads its own
 * start and end back from the TextView it sits in, so it keeps no copy of the tag.
 */
package com.valreto.nasim.platform.utility.tagHelper;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.valreto.nasim.ui.Application;

public class ClickableForegroundColorSpan extends ClickableSpan {

    private final int mColor;
    private OnTagClickListener mOnTagClickListener;

    public ClickableForegroundColorSpan(int color, OnTagClickListener tagClickListener) {
        super();
        mColor = color;
        mOnTagClickListener = tagClickListener;
        // A null listener is rejected at once, so TagHelper uses a plain ForegroundColorSpan when
        // it has no listener.
        if (mOnTagClickListener == null) {
            throw new RuntimeException("constructor, click listener not specified. Are you sure you need to use this class?");
        }
    }

    @Override
    public void updateDrawState(TextPaint drawState) {
        drawState.setColor(mColor);
        drawState.bgColor = Color.parseColor("#00FFFFFF");
        drawState.setTypeface(Typeface.create(Application.primaryTypeFace, Typeface.BOLD));
    }

    @Override
    public void onClick(View widget) {
        // Assumes the widget is a TextView holding Spanned text. The range is looked up at click
        // time from this span's current position.
        CharSequence text = ((TextView) widget).getText();
        Spanned spanned = (Spanned) text;
        int start = spanned.getSpanStart(this);
        int end = spanned.getSpanEnd(this);
        CharSequence tag = text.subSequence(start, end);
        mOnTagClickListener.onTagClicked(tag.toString());
    }

    public interface OnTagClickListener {
        void onTagClicked(String tag);
    }
}
