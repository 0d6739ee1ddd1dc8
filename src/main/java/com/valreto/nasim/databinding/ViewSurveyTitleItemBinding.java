/*
 * Exposes the title TextView of a survey title item layout. Nothing is bound, so callers set its
 * text through categoryTitleTv.
 */
package com.valreto.nasim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class ViewSurveyTitleItemBinding extends ViewDataBinding {

    public final TextView categoryTitleTv;

    protected ViewSurveyTitleItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView categoryTitleTv
    ) {
        super(bindingComponent, root, localFieldCount);
        this.categoryTitleTv = categoryTitleTv;
    }
}
