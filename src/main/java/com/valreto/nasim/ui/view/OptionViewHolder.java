/*
 * Wraps a RecyclerView row around a ViewOptionsItemBinding and exposes the binding so the adapter
 * fills its views directly.
 */
package com.valreto.nasim.ui.view;

import android.support.v7.widget.RecyclerView;

import com.valreto.nasim.databinding.ViewOptionsItemBinding;

public class OptionViewHolder extends RecyclerView.ViewHolder {

    public final ViewOptionsItemBinding binding;

    public OptionViewHolder(ViewOptionsItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
