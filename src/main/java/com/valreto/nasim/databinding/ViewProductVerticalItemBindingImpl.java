/*
 * Wires the seven card views by id into the public fields and keeps one dirty flag, 0x1. The
 * layout declares no variables, so a rebind clears the flag and sets nothing, and the card's
 * content must come through those fields.
 */
package com.valreto.nasim.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sibvas.hodhod.R;

public class ViewProductVerticalItemBindingImpl extends ViewProductVerticalItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The image, title, subtitle, second image, progress ring, buy text and download text fill
     * slots 1 through 7 in that order; slot 0 is the root LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_image, 1);
        sViewsWithIds.put(R.id.product_title, 2);
        sViewsWithIds.put(R.id.product_sub_title, 3);
        sViewsWithIds.put(R.id.ban_file, 4);
        sViewsWithIds.put(R.id.task_pb, 5);
        sViewsWithIds.put(R.id.product_buy, 6);
        sViewsWithIds.put(R.id.product_download, 7);
    }
    private final android.widget.LinearLayout mboundView0;

    public ViewProductVerticalItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The size of 8 covers the root plus the seven views with ids, and it must match the
        // highest slot in sViewsWithIds plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewProductVerticalItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.liulishuo.magicprogresswidget.MagicProgressCircle) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag and requests a rebind, so hasPendingBindings reports true
                // until bindings run.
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
        // No variable ids exist for this layout, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and zeroed under the lock; there is nothing else to bind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
