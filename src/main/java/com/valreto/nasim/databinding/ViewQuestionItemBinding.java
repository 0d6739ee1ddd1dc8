/*
 * Base binding for a question layout with a TextView question and a LinearLayout of items, both
 * found by id and set directly, since it declares no variables.
 */
package com.valreto.nasim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ViewQuestionItemBinding extends ViewDataBinding {

    public final TextView question;
    public final LinearLayout items;

    protected ViewQuestionItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView question
        , LinearLayout items
    ) {
        super(bindingComponent, root, localFieldCount);
        this.question = question;
        this.items = items;
    }
}
