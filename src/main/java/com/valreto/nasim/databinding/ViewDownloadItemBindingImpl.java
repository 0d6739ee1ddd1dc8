/*
 * Binds one DownloadedItem to a row. setTask stores it, marks flag 0x1 and requests a rebind,
 * while invalidateAll sets flag 0x2. executeBindings takes and clears the flags under the lock. If
 * either bit is set and the item is non-null, it hands the item's type to
 * BindingAdapters.setImgStatus for the icon and puts its name in the title.
 */
package com.valreto.nasim.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sibvas.hodhod.R;

public class ViewDownloadItemBindingImpl extends ViewDownloadItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The type icon maps to slot 1 and the title to slot 2; the root LinearLayout sits in slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.type_image, 1);
        sViewsWithIds.put(R.id.title_text, 2);
    }
    private final android.widget.LinearLayout mboundView0;

    public ViewDownloadItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewDownloadItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2 alone; because executeBindings tests 0x3, the item
                // is still rebound.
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
        // Only id 7 sets the item. Any other id returns false, and a value that is not a
        // DownloadedItem throws ClassCastException on the cast.
        if (7 == variableId) {
            setTask((com.valreto.nasim.platform.model.DownloadedItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTask(com.valreto.nasim.platform.model.DownloadedItem Task) {
        this.mTask = Task;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the change to id 7 before scheduling the rebind that updates the
        // views.
        notifyPropertyChanged(7);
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
        com.valreto.nasim.platform.model.DownloadedItem task = mTask;

        // Example: after setTask(null) the flags are 0x1, but task is null, so the icon and title
        // keep their earlier content.
        if ((dirtyFlags & 0x3L) != 0 && task != null) {
            com.valreto.nasim.platform.db.downloader.adapter.BindingAdapters.setImgStatus(this.typeImage, task.getType());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, task.getName());
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): task
        flag 1 (0x2L): null
    flag mapping end*/
}
