/*
 * Base binding for a layout with a LinearLayout box and a TextView title found by id. It declares
 * no variables, so content is set directly through these two fields.
 */
package com.valreto.nasim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ViewDoasItemBinding extends ViewDataBinding {

    public final LinearLayout doaBox;
    public final TextView title;

    protected ViewDoasItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout doaBox
        , TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.doaBox = doaBox;
        this.title = title;
    }
}
