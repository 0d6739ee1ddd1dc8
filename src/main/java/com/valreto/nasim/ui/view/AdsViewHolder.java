/*
 * Drives a carousel of ad slides inside a RecyclerView row. The constructor wires the click
 * listener and leaves the carousel with zero pages. setAdSliders then stores the slide list, sets
 * the page count, timing and indicator, and installs imageListener. The carousel calls
 * imageListener for each page, and it records an ImageViewHolderClass built from that entry's
 * media id and title. Clicks look up the tapped position in the same mAdSlider list, so a page's
 * picture and its tap action come from one config entry.
 */
package com.valreto.nasim.ui.view;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.valreto.nasim.databinding.ViewAdsItemBinding;
import com.valreto.nasim.platform.utility.Constants;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.activity.CompetitionActivity;
import com.valreto.nasim.ui.activity.PlayerActivity;
import com.valreto.nasim.ui.model.ImageViewHolderClass;
import com.valreto.nasim.ui.model.interfaces.ShortConfig;
import com.valreto.nasim.ui.model.interfaces.ShortConfigList;
import com.valreto.quran.ui.activity.QuranActivity;
import com.synnapps.carouselview.ImageClickListener;
import com.synnapps.carouselview.ImageListener;

import java.util.ArrayList;
import java.util.List;

public class AdsViewHolder extends RecyclerView.ViewHolder {

    private final ViewAdsItemBinding binding;
    /**
     * The current slide list. It is null until setAdSliders runs, and both listeners index into it
     * by page position.
     */
    private ShortConfigList mAdSlider;
    /**
     * Holds one ImageViewHolderClass per bound page index and is replaced by an empty list on
     * every setAdSliders call.
     */
    private List<ImageViewHolderClass> holders;


    public AdsViewHolder(ViewAdsItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // Routes a tapped slide by its config type. Positive types follow the type table; a type
        // of zero or below treats the url as a plain web link.
        binding.adsView.setImageClickListener(new ImageClickListener() {
            @Override
            public void onClick(final int position) {
                // Slider types: 10 link, 11 post, 12 Quran, 13 competition, 14/15 player
                if (mAdSlider.getConfigs().get(position).getType() > 0) {

                    if (mAdSlider.getConfigs().get(position).getType() == 10) {
                        // The url is handed as-is to whatever app resolves ACTION_VIEW, and the
                        // handler returns right after.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mAdSlider.getConfigs().get(position).getUrl()));
                        Utility.getActivity().startActivity(intent);
                        return;
                    } else if (mAdSlider.getConfigs().get(position).getType() == 12) {
                        Utility.getActivity().startActivity(new Intent(Utility.getActivity(), QuranActivity.class));
                        return;
                    } else if (mAdSlider.getConfigs().get(position).getType() == 11) {
                        if (mAdSlider.getConfigs().get(position).getUrl() != null && !mAdSlider.getConfigs().get(position).getUrl().equals("")) {
                        }
                    } else if (mAdSlider.getConfigs().get(position).getType() == 13) {
                        // Here the url field carries a numeric competition id, so "42" becomes
                        // 42L. Non-numeric text throws NumberFormatException, which is passed to
                        // Utility.report and does not crash the tap.
                        if (mAdSlider.getConfigs().get(position).getUrl() != null && !mAdSlider.getConfigs().get(position).getUrl().equals("")) {
                            try {
                                Utility.getActivity().startActivity(CompetitionActivity.newInstance(Utility.getActivity(), Long.valueOf(Long.parseLong(mAdSlider.getConfigs().get(position).getUrl()))));
                            } catch (Exception e) {
                                Utility.report(e);
                            }
                            return;
                        }
                    } else if (mAdSlider.getConfigs().get(position).getType() == 15 || mAdSlider.getConfigs().get(position).getType() == 14) {
                        if (mAdSlider.getConfigs().get(position).getUrl() != null && !mAdSlider.getConfigs().get(position).getUrl().equals("")) {
                            // The url value becomes the suffix of the media download path, the
                            // same path that imageListener builds from getMediaId.
                            String url = Constants.webServiceRoot + Constants.webServicePostsController + Constants.webServiceMediaDownloadPic + mAdSlider.getConfigs().get(position).getUrl();
                            Utility.getActivity().startActivity(PlayerActivity.newInstance(Utility.getActivity(), url));
                        }
                    }
                } else {
                    // A non-empty url opens as a web link. A null or empty url makes the tap do
                    // nothing.
                    if (mAdSlider.getConfigs().get(position).getUrl() != null && !mAdSlider.getConfigs().get(position).getUrl().equals("")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mAdSlider.getConfigs().get(position).getUrl()));
                        Utility.getActivity().startActivity(intent);
                        return;
                    }
                }
            }
        });
        // Keeps the carousel empty until setAdSliders supplies data and a real page count.
        binding.adsView.setPageCount(0);
    }


    /**
     * Binds a new slide list. It resets holders, stores the list before any page is requested, and
     * sets one page per config. It also sets a 1000 ms page transition and a 5000 ms auto-slide
     * interval.
     */
    public void setAdSliders(ShortConfigList adSlider) {
        holders = new ArrayList<>();
        this.mAdSlider = adSlider;
        binding.adsView.setPageCount(adSlider.getConfigs().size());
        binding.adsView.setPageTransformInterval(1000);
        binding.adsView.setSlideInterval(5000);
        // One config gives 1 < 2, so the indicator is GONE; three configs leave it VISIBLE.
        if (adSlider != null && adSlider.getConfigs() != null && adSlider.getConfigs().size() < 2) {
            binding.adsView.setIndicatorVisibility(View.GONE);
        } else {
            binding.adsView.setIndicatorVisibility(View.VISIBLE);
        }
        // The listener is set after mAdSlider and holders are replaced, so page callbacks read the
        // new list.
        binding.adsView.setImageListener(imageListener);
        binding.adsView.refreshDrawableState();

    }


    /**
     * The carousel calls this with a page position and that page's ImageView. The view is stored
     * together with the entry title and the download url.
     */
    ImageListener imageListener = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            // Images come from getMediaId, not getUrl; each bind stores its holder at that
            // position in holders, which setAdSliders resets.
            String url = Constants.webServiceRoot + Constants.webServicePostsController + Constants.webServiceMediaDownloadPic + mAdSlider.getConfigs().get(position).getMediaId();
            // Pads with nulls so that set can target any index. A first bind at position 2 on an
            // empty list adds three nulls and then replaces index 2.
            while (holders.size() <= position) {
                holders.add(null);
            }
            holders.set(position, new ImageViewHolderClass(imageView, mAdSlider.getConfigs().get(position).getTitle(), url, false));
        }
    };


}
