/*
 * A vertical product row with separate image and media helpers kept as fields so they live as long
 * as the row.
 */
package com.valreto.nasim.ui.view;

import android.support.v7.widget.RecyclerView;

import com.valreto.nasim.databinding.ViewProductVerticalItemBinding;
import com.valreto.nasim.ui.model.ImageViewHolderClass;
import com.valreto.nasim.ui.model.MediaProductViewHolderClass;

public class ProductVerticalViewHolder extends RecyclerView.ViewHolder {

    public final ViewProductVerticalItemBinding binding;

    private MediaProductViewHolderClass mediaHolder;
    private ImageViewHolderClass holder;

    public ProductVerticalViewHolder(ViewProductVerticalItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Passes false as the last argument, unlike the post view and survey view rows, which pass
     * true.
     */
    public void setImageLoad(String title, String id) {
        holder = new ImageViewHolderClass(binding.productImage, title, id, false);
    }

    /**
     * Unlike the post view row, the media helper here is not given the image helper, so the two
     * calls may run in either order.
     */
    public void setMediaLoaded(String title, String id, int type) {
        mediaHolder = new MediaProductViewHolderClass(binding, title, id, type);
    }
}
