/*
 * Wraps a RecyclerView row around a ViewTextItemBinding and exposes the binding so the adapter
 * fills its views directly.
 */
package com.valreto.nasim.ui.view;

import android.support.v7.widget.RecyclerView;

import com.valreto.nasim.databinding.ViewTextItemBinding;

public class TextViewHolder extends RecyclerView.ViewHolder {

    public final ViewTextItemBinding binding;

    public TextViewHolder(ViewTextItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
