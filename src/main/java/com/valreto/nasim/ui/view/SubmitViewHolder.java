/*
 * Wraps a RecyclerView row around a ViewSubmitItemBinding and exposes the binding so the adapter
 * fills its views directly.
 */
package com.valreto.nasim.ui.view;

import android.support.v7.widget.RecyclerView;

import com.valreto.nasim.databinding.ViewSubmitItemBinding;

public class SubmitViewHolder extends RecyclerView.ViewHolder {

    public final ViewSubmitItemBinding binding;

    public SubmitViewHolder(ViewSubmitItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
