/*
 * Declares the abstract binding for a log row. It exposes the row's two date texts, its title, its
 * image and its RelativeLayout container, and holds the LogsBase it shows in mLog.
 */
package com.valreto.nasim.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valreto.nasim.ui.model.LogsBase;

public abstract class ViewLogsItemBinding extends ViewDataBinding {
    public final TextView baseDate;
    public final TextView date;
    public final RelativeLayout frameBox;
    public final ImageView image;
    public final TextView title;
    /**
     * Bindable, so a change can be reported to property-change callbacks; the subclass writes it
     * in setLog.
     */
    @Bindable
    protected LogsBase mLog;

    protected ViewLogsItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView baseDate
        , TextView date
        , RelativeLayout frameBox
        , ImageView image
        , TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.baseDate = baseDate;
        this.date = date;
        this.frameBox = frameBox;
        this.image = image;
        this.title = title;
    }
    /**
     * The implementation stores the value, flags it dirty and schedules a rebind instead of
     * updating views at once.
     */
    public abstract void setLog(LogsBase Log);
}
