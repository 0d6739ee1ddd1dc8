/*
 * RecyclerView holder for a spacer row. Only the binding's root view is passed on; the binding
 * itself is not stored.
 */
package com.valreto.nasim.ui.view;

import android.support.v7.widget.RecyclerView;

import com.valreto.nasim.databinding.ViewFreeScapceItemBinding;

public class FreeSpaceViewHolder extends RecyclerView.ViewHolder {
    public FreeSpaceViewHolder(ViewFreeScapceItemBinding binding) {
        super(binding.getRoot());
    }
}
