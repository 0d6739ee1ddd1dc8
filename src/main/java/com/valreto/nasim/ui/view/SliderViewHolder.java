/*
 * A carousel row that shows one image page per ShortConfig entry and keeps one image helper per
 * page. setSliders sets the page count and image listener; the carousel then calls
 * setImageForPosition for each page, which builds the image URL from the Constants web service
 * parts plus the entry's media id.
 */
package com.valreto.nasim.ui.view;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.valreto.nasim.databinding.ViewSliderItemBinding;
import com.valreto.nasim.platform.utility.Constants;
import com.valreto.nasim.ui.model.ImageViewHolderClass;
import com.valreto.nasim.ui.model.interfaces.ShortConfig;
import com.synnapps.carouselview.ImageClickListener;
import com.synnapps.carouselview.ImageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SliderViewHolder extends RecyclerView.ViewHolder {

    private final ViewSliderItemBinding binding;
    private List<? extends ShortConfig> sliders;
    private List<ImageViewHolderClass> holders;

    public SliderViewHolder(ViewSliderItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        sliders = new ArrayList<>();
        // Starts with zero pages so the carousel has nothing to draw before setSliders is called.
        this.binding.carouselView.setPageCount(sliders.size());
    }

    public void setSliders(List<? extends ShortConfig> sliders) {
        // Helpers from earlier binds are dropped and a fresh list holds one per page for this set.
        this.holders = new ArrayList<>(Collections.nCopies(sliders.size(), (ImageViewHolderClass) null));
        this.sliders = sliders;
        binding.carouselView.setPageCount(sliders.size());
        // The page transition and slide timings are fixed at 1000 and 5000 for every slider set.
        binding.carouselView.setPageTransformInterval(1000);
        binding.carouselView.setSlideInterval(5000);
        // The same listener object is reused; it reads the sliders and holders fields at call
        // time, so it always serves the latest set.
        binding.carouselView.setImageListener(imageListener);
        binding.carouselView.refreshDrawableState();
    }

    public void setOnImageClickListener(ImageClickListener imageClickListener) {
        binding.carouselView.setImageClickListener(imageClickListener);
    }

    ImageListener imageListener = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            // The page count equals sliders.size(), so each position the carousel passes is a
            // valid index into both sliders and holders.
            String id = Constants.webServiceRoot
                    + Constants.webServicePostsController
                    + Constants.webServiceMediaDownloadPic +
                    sliders.get(position).getMediaId();
            // Keeps one helper per page, replacing the earlier one for this position.
            holders.set(position, new ImageViewHolderClass(imageView, sliders.get(position).getTitle(), id, false));
        }
    };
}
