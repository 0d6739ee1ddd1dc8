package com.valreto.nasim.ui.view;

import android.support.v7.widget.RecyclerView;

import com.valreto.nasim.databinding.ViewLogsItemBinding;

/**
 * Keeps the generated binding so the adapter can fill the log row.
 */
public class LogsViewHolder extends RecyclerView.ViewHolder {

    public final ViewLogsItemBinding binding;// Always final

    public LogsViewHolder(ViewLogsItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

}
