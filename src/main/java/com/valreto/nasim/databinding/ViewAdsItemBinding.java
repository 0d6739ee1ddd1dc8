/*
 * Typed binding for the ads layout. It exposes the carousel as a final field that the generated
 * subclass sets once.
 */
package com.valreto.nasim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import com.synnapps.carouselview.CarouselView;

public abstract class ViewAdsItemBinding extends ViewDataBinding {

    public final CarouselView adsView;

    protected ViewAdsItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CarouselView adsView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.adsView = adsView;
    }
}
