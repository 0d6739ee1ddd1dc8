/*
 * Binds the shortcut layout by finding each of the ten containers through its view id and handing
 * it to the abstract parent, while the root LinearLayoutCompat is kept privately. No variables are
 * declared, so setVariable rejects every id and executeBindings has nothing to write; the dirty
 * flags only record whether a rebind is pending.
 */
package com.valreto.nasim.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sibvas.hodhod.R;

public class ViewHomeShortcutItemBindingImpl extends ViewHomeShortcutItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each container's view id to its slot in the bindings array, using slots 1 to 10 and
        // leaving slot 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.estekhareh, 1);
        sViewsWithIds.put(R.id.ziarat_online, 2);
        sViewsWithIds.put(R.id.amaken_mazhabi, 3);
        sViewsWithIds.put(R.id.oghat_sharei, 4);
        sViewsWithIds.put(R.id.quran, 5);
        sViewsWithIds.put(R.id.date_convert, 6);
        sViewsWithIds.put(R.id.rakat_shomar, 7);
        sViewsWithIds.put(R.id.namaz_ghaza, 8);
        sViewsWithIds.put(R.id.qible, 9);
        sViewsWithIds.put(R.id.zekr_shomar, 10);
    }
    private final android.support.v7.widget.LinearLayoutCompat mboundView0;

    public ViewHomeShortcutItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 11 covers the root plus the ten id-mapped containers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewHomeShortcutItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: amakenMazhabi comes first
        // and receives bindings[3], the slot that R.id.amaken_mazhabi maps to, while estekhareh,
        // third in the list, receives bindings[1].
        super(bindingComponent, root, 0
            , (android.support.v7.widget.LinearLayoutCompat) bindings[3]
            , (android.support.v7.widget.LinearLayoutCompat) bindings[6]
            , (android.support.v7.widget.LinearLayoutCompat) bindings[1]
            , (android.support.v7.widget.LinearLayoutCompat) bindings[8]
            , (android.support.v7.widget.LinearLayoutCompat) bindings[4]
            , (android.support.v7.widget.LinearLayoutCompat) bindings[9]
            , (android.support.v7.widget.LinearLayoutCompat) bindings[5]
            , (android.support.v7.widget.LinearLayoutCompat) bindings[7]
            , (android.support.v7.widget.LinearLayoutCompat) bindings[10]
            , (android.support.v7.widget.LinearLayoutCompat) bindings[2]
            );
        this.mboundView0 = (android.support.v7.widget.LinearLayoutCompat) bindings[0];
        // Only the root's tag is cleared, because the containers are found by id rather than by
        // tag.
        this.mboundView0.setTag(null);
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
        // Returns false for any id, since this layout binds no variables.
        return false;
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
