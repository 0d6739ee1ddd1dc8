/*
 * Wraps one row of the doas list and keeps its generated binding public for direct access to the
 * row's views.
 */
package com.valreto.nasim.ui.view;

import android.support.v7.widget.RecyclerView;

import com.valreto.nasim.databinding.ViewDoasItemBinding;

public class DoasViewHolder extends RecyclerView.ViewHolder {

    public final ViewDoasItemBinding binding;// Always final

    public DoasViewHolder(ViewDoasItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
