/*
 * Shows tours as image-and-title boxes followed by one trailing spacer row. Positions 0 to size -
 * 1 map straight to tours, and the last position is the spacer (type 2), so the count is
 * tours.size() + 1. setTours compares the new list against the old one with DiffUtil, matching
 * tours by title. A tap on a box opens PlayerActivity with that tour's URL through the shared
 * tourListener.
 */
package com.valreto.nasim.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valreto.nasim.databinding.ViewFreeScapceItemBinding;
import com.valreto.nasim.databinding.ViewTourItemBinding;
import com.valreto.nasim.platform.GlideApp;
import com.valreto.nasim.platform.model.Tour;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.activity.PlayerActivity;
import com.valreto.nasim.ui.view.FreeSpaceViewHolder;
import com.sibvas.hodhod.R;

import java.util.List;
import java.util.Objects;

public class ZiaratOnlineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of a tour box; the spacer row uses 2.
     */
    private final int ITEM_TOUR_BOX = 1;
    /**
     * Must be non-null, since getItemCount calls size on it.
     */
    private List<Tour> tours;

    public ZiaratOnlineAdapter(List<Tour> tours) {
        this.tours = tours;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TOUR_BOX) {
            final ViewTourItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.view_tour_item, parent, false);
            return new TourViewHolder(binding);
        }  else if (viewType == 2){
            final ViewFreeScapceItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.view_free_scapce_item, parent, false);
            return new FreeSpaceViewHolder(binding);
        }else {
            throw new IllegalArgumentException("type not defined");
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM_TOUR_BOX) {
            final TourViewHolder tourViewHolder = ((TourViewHolder) holder);
            Tour tour = getTour(position);
            // A null or empty image URL clears the view, so a recycled box does not keep the
            // previous tour's image. The width is fixed at 350 pixels, and Integer.MIN_VALUE is
            // the value Glide uses for its original-size target, so the height is not fixed.
            if (tour.getImgUrl() != null && !tour.getImgUrl().equals(""))
                GlideApp.with(Utility.getActivity())
                        .load(tour.getImgUrl())
                        .override(350, Integer.MIN_VALUE)
                        .fitCenter()
                        .into(tourViewHolder.binding.tourImage);
            else
                GlideApp.with(Utility.getActivity()).clear(tourViewHolder.binding.tourImage);
            tourViewHolder.binding.tourTitle.setText(tours.get(position).getTitle());
            // The tour tag lets the shared tourListener find the tour at click time.
            tourViewHolder.binding.postFrame.setTag(tour);
            tourViewHolder.binding.postFrame.setOnClickListener(tourListener);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the spacer. For example, 3 tours give 4 rows, and position 3
        // returns 2.
        if (position + 1 == getItemCount()) {
            return 2;
        } else {
            return ITEM_TOUR_BOX;
        }
    }


    @Override
    public int getItemCount() {
        return tours.size() + 1;
    }

    public void setTours(List<Tour> tour){
        // The diff covers tour positions only; the spacer sits after them and is not counted in
        // either size.
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return tours.size();
            }

            @Override
            public int getNewListSize() {
                return tour.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Tours with equal titles count as the same item, and null titles match each other
                // through Objects.equals.
                return Objects.equals(tours.get(oldItemPosition).getTitle(),tour.get(newItemPosition).getTitle());
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // A matched tour is redrawn only if its title, URL or image URL changed.
                Tour newTour = tour.get(newItemPosition);
                Tour oldTour = tours.get(oldItemPosition);
                return Objects.equals(newTour.getTitle(),oldTour.getTitle()) &&
                        Objects.equals(newTour.getUrl(),oldTour.getUrl()) &&
                        Objects.equals(newTour.getImgUrl(),oldTour.getImgUrl());
            }
        });
        // tours is replaced before dispatchUpdatesTo, so the rebinds it triggers read the new
        // list.
        tours = tour;
        result.dispatchUpdatesTo(this);
    }

    /**
     * Holds the tour box binding so onBindViewHolder can reach its views.
     */
    private class TourViewHolder extends RecyclerView.ViewHolder {
        private final ViewTourItemBinding binding;

        public TourViewHolder(ViewTourItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * One listener is shared by all rows. It opens PlayerActivity with the URL of the tagged
     * tour.
     */
    View.OnClickListener tourListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Tour tour = (Tour) view.getTag();
            Utility.getActivity().startActivity(PlayerActivity.newInstance(Utility.getActivity(), tour.getUrl()));
        }
    };

    /**
     * No offset is needed, since tours start at position 0.
     */
    public Tour getTour(int index){
        return tours.get(index);
    }
}
