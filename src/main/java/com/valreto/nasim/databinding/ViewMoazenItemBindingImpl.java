/*
 * Binds a row that shows a Moazen's title. Thirteen views are collected through mapBindings and
 * passed up to the parent, but only the title text is driven by data. setMoazen sets bit 0 and
 * invalidateAll sets bit 1, and on either bit executeBindings writes the title into the TextView,
 * or null when no object is set.
 */
package com.valreto.nasim.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sibvas.hodhod.R;

public class ViewMoazenItemBindingImpl extends ViewMoazenItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Twelve views are found by id and placed in slots 2 to 13; slot 0, the root, and slot 1,
        // the title, are located by their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.task_pb, 2);
        sViewsWithIds.put(R.id.download, 3);
        sViewsWithIds.put(R.id.play1, 4);
        sViewsWithIds.put(R.id.checkBox, 5);
        sViewsWithIds.put(R.id.player_layout, 6);
        sViewsWithIds.put(R.id.play_pause_layout, 7);
        sViewsWithIds.put(R.id.play, 8);
        sViewsWithIds.put(R.id.pause, 9);
        sViewsWithIds.put(R.id.seekbar_layout, 10);
        sViewsWithIds.put(R.id.media_seekbar, 11);
        sViewsWithIds.put(R.id.run_time, 12);
        sViewsWithIds.put(R.id.total_time, 13);
    }
    private final android.widget.LinearLayout mboundView0;

    public ViewMoazenItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 14 is the root, the tagged title and the twelve id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewMoazenItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: checkBox, first in that
        // order, takes bindings[5], the slot its id maps to, and title takes slot 1.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.SeekBar) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[10]
            , (com.liulishuo.magicprogresswidget.MagicProgressCircle) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the two tagged views, the root and the title, have their tags cleared.
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 10 is accepted, the same id that setMoazen announces; other ids return false and
        // change nothing.
        if (10 == variableId) {
            setMoazen((com.valreto.nasim.ui.fragment.settings.extend.Moazen) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setMoazen(com.valreto.nasim.ui.fragment.settings.extend.Moazen Moazen) {
        this.mMoazen = Moazen;
        synchronized(this) {
            // OR-ing keeps a pending invalidation bit, so a call right after construction leaves
            // 0x3 set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock lets a setMoazen that lands during the pass set a
            // new bit and schedule its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String moazenTitle = null;
        com.valreto.nasim.ui.fragment.settings.extend.Moazen moazen = mMoazen;

        // With flags of 0x1 after setMoazen, 0x1 & 0x3 is 1 and the title is read; a null object
        // leaves moazenTitle null, so the TextView is cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                if (moazen != null) {
                    // read Moazen.title
                    moazenTitle = moazen.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, moazenTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): moazen
        flag 1 (0x2L): null
    flag mapping end*/
}
