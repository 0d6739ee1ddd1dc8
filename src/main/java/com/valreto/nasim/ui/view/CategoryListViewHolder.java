/*
 * Holds the bound views of one category row. recycle clears any Glide request and image on the
 * row's image view, so a reused row does not keep the previous picture.
 */
package com.valreto.nasim.ui.view;

import android.support.v7.widget.RecyclerView;

import com.valreto.nasim.databinding.ViewCategoryListItemBinding;
import com.valreto.nasim.platform.GlideApp;
import com.valreto.nasim.platform.utility.Utility;

public class CategoryListViewHolder extends RecyclerView.ViewHolder {

    public final ViewCategoryListItemBinding binding;

    public CategoryListViewHolder(ViewCategoryListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void recycle() {
        GlideApp.with(Utility.getActivity()).clear(binding.image);
    }

}
