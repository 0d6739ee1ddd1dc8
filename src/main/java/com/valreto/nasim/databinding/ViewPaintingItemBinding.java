/*
 * Holds the single GestureImageView of a painting item as a public final field, passed in already
 * cast by a subclass together with the root view and local field count.
 */
package com.valreto.nasim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.alexvasilkov.gestures.views.GestureImageView;

public abstract class ViewPaintingItemBinding extends ViewDataBinding {
    public final GestureImageView gestureImage;

    protected ViewPaintingItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , GestureImageView gestureImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gestureImage = gestureImage;
    }
}
