/*
 * Fills a log row from a LogsBase. setLog stores the object and sets bit 0, and invalidateAll sets
 * bit 1. On either bit, executeBindings reads the title, base date, image URL and date and pushes
 * them into the four views. A null log clears every text and passes a null URL to the image
 * adapter.
 */
package com.valreto.nasim.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class ViewLogsItemBindingImpl extends ViewLogsItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewLogsItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewLogsItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // frameBox gets slot 0 because it is the root, and the others follow the parent's
        // parameter order, so baseDate, first in that order, takes bindings[3].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.baseDate.setTag(null);
        this.date.setTag(null);
        this.frameBox.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full invalidation, so the constructor's call makes the first pass
                // run with mLog still null and clear the texts.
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
        // Only id 5 is accepted, the same id that setLog announces; any other id leaves the
        // binding unchanged and returns false.
        if (5 == variableId) {
            setLog((com.valreto.nasim.ui.model.LogsBase) variable);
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
    public void setLog(com.valreto.nasim.ui.model.LogsBase Log) {
        this.mLog = Log;
        synchronized(this) {
            // Bit 0 is OR-ed in so that a pending invalidation bit is kept; the lock is the same
            // one executeBindings holds while it reads and resets the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under one lock means a setLog that arrives during the pass sets
            // a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String logTitle = null;
        java.lang.String logBaseDate = null;
        java.lang.String logImageUrl = null;
        java.lang.String logDate = null;
        com.valreto.nasim.ui.model.LogsBase log = mLog;

        // The 0x3 mask tests both bits. After setLog alone the flags are 0x1, and 0x1 & 0x3 is 1,
        // so the log is read; after invalidateAll the flags are 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {



                if (log != null) {
                    // read log.title
                    logTitle = log.getTitle();
                    // read log.baseDate
                    logBaseDate = log.getBaseDate();
                    // read log.imageUrl
                    logImageUrl = log.getImageUrl();
                    // read log.date
                    logDate = log.getDate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.baseDate, logBaseDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.date, logDate);
            com.valreto.nasim.platform.db.downloader.adapter.BindingAdapters.setImageUrl(this.image, logImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, logTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): log
        flag 1 (0x2L): null
    flag mapping end*/
}
