/*
 * Wraps one filter row and exposes its data binding publicly so the row's views can be filled
 * through the holder.
 */
package com.valreto.nasim.ui.view;

import android.support.v7.widget.RecyclerView;

import com.valreto.nasim.databinding.ViewFilterItemBinding;

public class FilterViewHolder extends RecyclerView.ViewHolder {

    public final ViewFilterItemBinding binding;// Always final

    public FilterViewHolder(ViewFilterItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

}
