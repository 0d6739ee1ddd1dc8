/*
 * Binds one Doa to the item views. setDoa stores the value, marks flag 0x1 and requests a rebind,
 * and invalidateAll sets flag 0x2 and does the same. When bindings run, executeBindings takes and
 * clears the flags under the instance lock. If either low bit was set and the Doa is non-null, it
 * tags the box with the Doa's id and shows its title. Every read and write of the flags holds that
 * same lock.
 */
package com.valreto.nasim.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sibvas.hodhod.R;

public class ViewDoaItemBindingImpl extends ViewDoaItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots in the bindings array: the box goes to slot 1 and the title to slot
     * 2, and slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.doa_box, 1);
        sViewsWithIds.put(R.id.title, 2);
    }
    private final android.widget.FrameLayout mboundView0;

    public ViewDoaItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size of 3 covers the root plus the two views with ids, and mapBindings fills
        // those slots by walking root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewDoaItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags instead of ORing them, so a pending 0x1 is dropped. The
                // 0x3 mask in executeBindings still rebinds the Doa.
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
        // Only id 6 is accepted. Any other id returns false and stores nothing, and a value that
        // is not a Doa fails the cast with ClassCastException.
        if (6 == variableId) {
            setDoa((com.valreto.nasim.platform.model.Doa) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDoa(com.valreto.nasim.platform.model.Doa Doa) {
        this.mDoa = Doa;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valreto.nasim.platform.model.Doa doa = mDoa;

        // With a null Doa nothing is written, so the box tag and title keep whatever they held
        // before.
        if ((dirtyFlags & 0x3L) != 0 && doa != null) {
            this.doaBox.setTag(doa.getId());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, doa.getTitle());
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): doa
        flag 1 (0x2L): null
    flag mapping end*/
}
