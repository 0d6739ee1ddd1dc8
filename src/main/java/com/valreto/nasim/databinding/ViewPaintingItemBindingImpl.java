/*
 * Maps a painting item whose only bound view, the GestureImageView in slot 0, is cast straight
 * into the base class, and binds no data to it. The constructor and invalidateAll set the single
 * dirty bit 0x1 and request a rebind, and executeBindings just clears the flags. As a result,
 * hasPendingBindings turns false after the first pass.
 */
package com.valreto.nasim.databinding;

import android.databinding.ViewDataBinding;

public class ViewPaintingItemBindingImpl extends ViewPaintingItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ViewPaintingItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // One slot only: bindings[0] is the GestureImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewPaintingItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.alexvasilkov.gestures.views.GestureImageView) bindings[0]
            );
        this.gestureImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Nothing is stored, and every id, known or not, returns true.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Only clears the flags; there are no bound values to write.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
