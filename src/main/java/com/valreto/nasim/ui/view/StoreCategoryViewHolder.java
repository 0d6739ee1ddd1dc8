/*
 * Wraps a RecyclerView row around a ViewStoreCategoryItemBinding, exposing the binding so the
 * adapter can set its views directly.
 */
package com.valreto.nasim.ui.view;

import android.support.v7.widget.RecyclerView;

import com.valreto.nasim.databinding.ViewStoreCategoryItemBinding;

public class StoreCategoryViewHolder extends RecyclerView.ViewHolder {

    public final ViewStoreCategoryItemBinding binding;

    public StoreCategoryViewHolder(ViewStoreCategoryItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
