/*
 * Wraps one doa list row and exposes its data binding so callers can fill the row's views
 * directly.
 */
package com.valreto.nasim.ui.view;

import android.support.v7.widget.RecyclerView;

import com.valreto.nasim.databinding.ViewDoaItemBinding;

public class DoaViewHolder extends RecyclerView.ViewHolder {

    public final ViewDoaItemBinding binding;// Always final

    public DoaViewHolder(ViewDoaItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

}
