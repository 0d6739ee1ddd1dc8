/*
 * Base binding for a download row with a type icon and a title text, plus a DownloadedItem slot
 * that a subclass fills through setTask and turns into view content.
 */
package com.valreto.nasim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.valreto.nasim.platform.model.DownloadedItem;

public abstract class ViewDownloadItemBinding extends ViewDataBinding {

    public final ImageView typeImage;
    public final TextView titleText;

    /**
     * Holds the item last passed to setTask, which is read at bind time; while it is null the
     * subclass leaves the views untouched.
     */
    protected DownloadedItem mTask;

    protected ViewDownloadItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView typeImage
        , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.typeImage = typeImage;
        this.titleText = titleText;
    }

    public abstract void setTask(DownloadedItem Task);
}
