/*
 * Locates the views of a vertical product list item by id and passes them to
 * ViewProductListVerticalItemBinding, binding no data. sViewsWithIds maps six R ids to slots 1 to
 * 6 of the seven-slot array that mapBindings fills, and slot 0 holds the RelativeLayout root.
 * invalidateAll sets dirty bit 0x2, hasPendingBindings reports any set bit, and executeBindings
 * only clears the flags.
 */
package com.valreto.nasim.databinding;

import android.databinding.ViewDataBinding;

import com.sibvas.hodhod.R;

public class ViewProductListVerticalItemBindingImpl extends ViewProductListVerticalItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the casts in the private constructor; product_title at 6 becomes
        // bindings[6], the productTitle TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.task_pb, 1);
        sViewsWithIds.put(R.id.ban_file, 2);
        sViewsWithIds.put(R.id.xxxc, 3);
        sViewsWithIds.put(R.id.product_buy, 4);
        sViewsWithIds.put(R.id.product_download, 5);
        sViewsWithIds.put(R.id.product_title, 6);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public ViewProductListVerticalItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 7 slots: slot 0 for the root plus the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewProductListVerticalItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.liulishuo.magicprogresswidget.MagicProgressCircle) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only the root's tag is cleared; the id-mapped views are left as they are.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2, so hasPendingBindings stays true until the next executeBindings
                // runs.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
