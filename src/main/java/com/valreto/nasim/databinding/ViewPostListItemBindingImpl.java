/*
 * Finds the views of a post list item by id and hands them to ViewPostListItemBinding, binding no
 * data. The static sViewsWithIds table maps each R id to a slot in the seven-slot array that
 * mapBindings fills, and slot 0 holds the LinearLayout root. The dirty flag starts with all bits
 * set, invalidateAll sets it to 0x1, and executeBindings clears it without touching any view.
 */
package com.valreto.nasim.databinding;

import android.databinding.ViewDataBinding;

import com.sibvas.hodhod.R;

public class ViewPostListItemBindingImpl extends ViewPostListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the casts in the private constructor; task_pb is 1, so
        // bindings[1] is cast to MagicProgressCircle.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.task_pb, 1);
        sViewsWithIds.put(R.id.banFil, 2);
        sViewsWithIds.put(R.id.xxxc, 3);
        sViewsWithIds.put(R.id.item_product_list_download, 4);
        sViewsWithIds.put(R.id.item_product_list_show_download, 5);
        sViewsWithIds.put(R.id.item_product_list_title, 6);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ViewPostListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 7 slots: slot 0 for the root plus the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewPostListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.liulishuo.magicprogresswidget.MagicProgressCircle) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root has its tag cleared here.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x1 so that hasPendingBindings reports true until
                // the next executeBindings.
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
        // Every id returns true even though nothing is stored.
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
            // Only resets the flags, because no view here takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
