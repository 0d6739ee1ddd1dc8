/*
 * Base binding for a slider layout that exposes one CarouselView found by id and declares no
 * variables.
 */
package com.valreto.nasim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import com.synnapps.carouselview.CarouselView;

public abstract class ViewSliderItemBinding extends ViewDataBinding {

    public final CarouselView carouselView;

    protected ViewSliderItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CarouselView carouselView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.carouselView = carouselView;
    }
}
