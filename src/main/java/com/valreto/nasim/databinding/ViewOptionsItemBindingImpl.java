/*
 * Binds one Category to an option row. The category's title goes into the text view, and its type
 * both picks an image through BindingAdapters.setImageRes and becomes the tag of optionLayout.
 * setOption, or setVariable with id 11, stores the category, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2 instead. executeBindings later takes and clears the
 * flags under the object lock and writes the views when either bit is set. A null category writes
 * a null title and type 0.
 */
package com.valreto.nasim.databinding;

import android.databinding.ViewDataBinding;

public class ViewOptionsItemBindingImpl extends ViewOptionsItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    private final android.widget.FrameLayout mboundView0;
    private final android.support.v7.widget.AppCompatTextView mboundView2;
    private final android.support.v7.widget.AppCompatImageView mboundView3;

    public ViewOptionsItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The array has 4 slots, cast by the private constructor: 0 is the FrameLayout root, 1 is
        // optionLayout, 2 is the title text view and 3 is the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewOptionsItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.LinearLayoutCompat) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Tags are cleared once mapBindings has located the views; optionLayout's tag is reused
        // later to carry the type.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.support.v7.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.v7.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.optionLayout.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so the first executeBindings writes every view even before any option is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2 alone; either bit passes the 0x3 mask in
                // executeBindings, so a full rebind still follows.
                mDirtyFlags = 0x2L;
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
        // 11 is the option variable's id here; any other id returns false and changes nothing.
        if (11 == variableId) {
            setOption((com.valreto.nasim.platform.model.Category) variable);
        }
        else {
            variableSet = false;
            ;
        }
        return variableSet;
    }

    @Override
    public void setOption(com.valreto.nasim.platform.model.Category Option) {
        this.mOption = Option;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and clear the flags, so a
            // change is not lost between the two.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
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
            // Copying and zeroing in one locked step means a setOption that lands during binding
            // sets a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String optionTitle = null;
        int optionType = 0;
        com.valreto.nasim.platform.model.Category option = mOption;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no option, the title stays null and the type stays 0, and both are still
                // pushed to the views.
                if (option != null) {
                    // read option.title
                    optionTitle = option.getTitle();
                    // read option.type
                    optionType = option.getType();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, optionTitle);
            com.valreto.nasim.platform.db.downloader.adapter.BindingAdapters.setImageRes(this.mboundView3, optionType);
            // The type is stored as a boxed Integer, so code reading optionLayout's tag gets the
            // current category type.
            this.optionLayout.setTag(optionType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): option
        flag 1 (0x2L): null
    flag mapping end*/
}
