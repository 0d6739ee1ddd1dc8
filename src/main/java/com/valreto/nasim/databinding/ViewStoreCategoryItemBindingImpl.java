/*
 * Links a store category layout to a ProductCategory. The constructor looks up the views by id,
 * setCat stores the category and marks it dirty, and executeBindings later copies its title and
 * image into the views. Dirty bits in mDirtyFlags, guarded by synchronized(this), record what must
 * be redrawn. executeBindings takes and clears them in one step, so a change made while it runs
 * waits for the next pass.
 */
package com.valreto.nasim.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sibvas.hodhod.R;

public class ViewStoreCategoryItemBindingImpl extends ViewStoreCategoryItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so slots 1 to 4
        // match the constructor's casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cats_box, 1);
        sViewsWithIds.put(R.id.cat_box, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.title, 4);
    }
    private final android.widget.FrameLayout mboundView0;

    public ViewStoreCategoryItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the array size: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewStoreCategoryItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag before setRootTag puts this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the null flag 0x2, which executeBindings' 0x3 mask still accepts, so
                // the first pass fills the views even if no category was set.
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
        if (1 == variableId) {
            setCat((com.valreto.nasim.platform.model.ProductCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCat(com.valreto.nasim.platform.model.ProductCategory Cat) {
        this.mCat = Cat;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
        com.valreto.nasim.platform.model.ProductCategory cat = mCat;

        // Either flag leads to a full redraw. With cat null the title gets null and the image
        // drawable is removed.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, cat != null ? cat.getTitle() : null);
            // The image is loaded only when a media id exists; Utility.getUrl turns that id into
            // the URL given to the adapter.
            if (cat != null && cat.getMediaId() != null) com.valreto.nasim.platform.db.downloader.adapter.BindingAdapters.setImageUrl(this.image, com.valreto.nasim.platform.utility.Utility.getUrl(cat.getMediaId()));
            else this.image.setImageDrawable(null);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cat
        flag 1 (0x2L): null
    flag mapping end*/
}
