/*
 * Wraps a RecyclerView row around a ViewNothingItemBinding and exposes the binding so the adapter
 * fills its views directly.
 */
package com.valreto.nasim.ui.view;

import android.support.v7.widget.RecyclerView;

import com.valreto.nasim.databinding.ViewNothingItemBinding;

public class NothingViewHolder extends RecyclerView.ViewHolder {

    public final ViewNothingItemBinding binding;

    public NothingViewHolder(ViewNothingItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
