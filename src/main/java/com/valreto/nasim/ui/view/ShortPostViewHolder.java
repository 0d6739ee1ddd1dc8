/*
 * A short post row that keeps its image helper as a field and passes recycle requests on to it.
 */
package com.valreto.nasim.ui.view;

import android.support.v7.widget.RecyclerView;

import com.valreto.nasim.databinding.ViewShortPostItemBinding;
import com.valreto.nasim.ui.model.ImageViewHolderClass;

public class ShortPostViewHolder extends RecyclerView.ViewHolder {

    public final ViewShortPostItemBinding binding;

    private ImageViewHolderClass holder;

    public ShortPostViewHolder(ViewShortPostItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void setImageLoad(String title, String id) {
        holder = new ImageViewHolderClass(binding.postImage, title, id, false);
    }

    /**
     * Requires a prior setImageLoad call, since holder stays null until then and this call would
     * throw.
     */
    public void recycle() {
        holder.recycle();
    }
}
