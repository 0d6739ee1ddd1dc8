/*
 * Wraps a RecyclerView row around a ViewTodayDoaItemBinding and exposes the binding so the adapter
 * fills its views directly.
 */
package com.valreto.nasim.ui.view;

import android.support.v7.widget.RecyclerView;

import com.valreto.nasim.databinding.ViewTodayDoaItemBinding;

public class TodayDoaViewHolder extends RecyclerView.ViewHolder {

    public final ViewTodayDoaItemBinding binding;

    public TodayDoaViewHolder(ViewTodayDoaItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
