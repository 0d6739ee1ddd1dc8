/*
 * Pages through a list of local image files in a ViewPager, with each page a zoomable gesture
 * image view. The gestures library's RecyclePagerAdapter creates and recycles the holders, calling
 * onCreateViewHolder and onBindViewHolder much as a RecyclerView adapter does.
 */
package com.valreto.nasim.ui.adapter;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alexvasilkov.gestures.commons.RecyclePagerAdapter;
import com.bumptech.glide.request.target.Target;
import com.valreto.nasim.databinding.ViewPaintingItemBinding;
import com.valreto.nasim.platform.GlideApp;
import com.valreto.nasim.platform.model.DataImage;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.listener.GestureSettingsSetupListener;
import com.sibvas.hodhod.R;

import java.io.File;
import java.util.List;

public class PaintingsPagerAdapter extends RecyclePagerAdapter<PaintingsPagerAdapter.ViewHolder> {

    private final List<DataImage> paintings;
    private final ViewPager viewPager;
    private final GestureSettingsSetupListener setupListener;

    public PaintingsPagerAdapter(ViewPager viewPager, List<DataImage> paintings, GestureSettingsSetupListener setupListener) {
        this.viewPager = viewPager;
        this.paintings = paintings;
        this.setupListener = setupListener;
    }

    @Override
    public int getCount() {
        return paintings.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup container) {
        ViewPaintingItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.view_painting_item, container, false);
        ViewHolder holder = new ViewHolder(binding);
        // Lets the gesture controller hand horizontal drags to the pager once the image can scroll
        // no further, so zooming and paging don't fight. This runs once per created holder, not on
        // every bind.
        holder.binding.gestureImage.getController().enableScrollInViewPager(viewPager);
        return holder;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The optional listener configures gesture settings on every bind, before the image is
        // loaded.
        if (setupListener != null)
            setupListener.onSetupGestureView(holder.binding.gestureImage);
        // Turns the stored path into a file URI and loads it scaled to 500 px wide at original
        // height, fit to center.
        GlideApp.with(Utility.getActivity()).load(Uri.fromFile(new File(paintings.get(position).getPath()))).override(500, Target.SIZE_ORIGINAL).fitCenter().into(holder.binding.gestureImage);
        holder.binding.executePendingBindings();
    }

    public class ViewHolder extends RecyclePagerAdapter.ViewHolder {
        private final ViewPaintingItemBinding binding;

        ViewHolder(ViewPaintingItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
