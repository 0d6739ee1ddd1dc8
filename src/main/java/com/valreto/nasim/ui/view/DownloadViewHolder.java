/*
 * Wraps one download list row, exposing the row's data binding so its views can be set directly
 * through this holder.
 */
package com.valreto.nasim.ui.view;

import android.support.v7.widget.RecyclerView;

import com.valreto.nasim.databinding.ViewDownloadItemBinding;

public class DownloadViewHolder extends RecyclerView.ViewHolder {

    public final ViewDownloadItemBinding binding;// Always final

    public DownloadViewHolder(ViewDownloadItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

}
