/*
 * Base binding for an item layout with a LinearLayout box and a TextView title, both found by id,
 * plus a Doa slot that a subclass turns into view content through setDoa.
 */
package com.valreto.nasim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.valreto.nasim.platform.model.Doa;

public abstract class ViewDoaItemBinding extends ViewDataBinding {

    public final LinearLayout doaBox;
    public final TextView title;

    /**
     * Holds the last value passed to setDoa. It is read when bindings run and may be null.
     */
    protected Doa mDoa;

    protected ViewDoaItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout doaBox
        , TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.doaBox = doaBox;
        this.title = title;
    }

    public abstract void setDoa(Doa Doa);
}
