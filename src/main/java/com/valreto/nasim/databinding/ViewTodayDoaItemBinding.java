/*
 * Exposes the todayFrame layout and todayText view of a today doa item layout. With no bound
 * variables, callers fill and handle these views themselves.
 */
package com.valreto.nasim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ViewTodayDoaItemBinding extends ViewDataBinding {

    public final LinearLayout todayFrame;
    public final TextView todayText;

    protected ViewTodayDoaItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout todayFrame
        , TextView todayText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.todayFrame = todayFrame;
        this.todayText = todayText;
    }
}
