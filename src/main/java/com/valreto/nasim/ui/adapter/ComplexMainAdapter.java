/*
 * Builds the home screen feed for a RecyclerView as a flat list of ViewModelAdaptor rows, each
 * holding an id, an index into one of the source lists and a view type. setAllList stores the
 * post, slider and ad lists and calls refreshList, which rebuilds the rows and diffs them against
 * the old ones. onCreateViewHolder and onBindViewHolder then switch on the row type and read the
 * source list through the stored index. Taps on shortcuts and posts share the falg gate, so a tap
 * on either blocks both for five seconds.
 */
package com.valreto.nasim.ui.adapter;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valreto.maps.MosqueMapActivity;
import com.valreto.nasim.databinding.ViewAdsItemBinding;
import com.valreto.nasim.databinding.ViewFreeScapceItemBinding;
import com.valreto.nasim.databinding.ViewHomeShortcutItemBinding;
import com.valreto.nasim.databinding.ViewShortPostItemBinding;
import com.valreto.nasim.databinding.ViewSliderItemBinding;
import com.valreto.nasim.databinding.ViewTodayDoaItemBinding;
import com.valreto.nasim.platform.Utils;
import com.valreto.nasim.platform.utility.Constants;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.activity.CompetitionActivity;
import com.valreto.nasim.ui.activity.DateConvertorActivity;
import com.valreto.nasim.ui.activity.DoaActivity;
import com.valreto.nasim.ui.activity.EstekharehActivity;
import com.valreto.nasim.ui.activity.MainListActivity;
import com.valreto.nasim.ui.activity.NamazGhazaActivity;
import com.valreto.nasim.ui.activity.PlayerActivity;
import com.valreto.nasim.ui.activity.PostActivity;
import com.valreto.nasim.ui.activity.QibleActivity;
import com.valreto.nasim.ui.activity.RakatCounterActivity;
import com.valreto.nasim.ui.activity.ZekrCounterActivity;
import com.valreto.nasim.ui.activity.ZiaratOnlineActivity;
import com.valreto.nasim.ui.model.ViewModelAdaptor;
import com.valreto.nasim.ui.model.interfaces.ShortConfig;
import com.valreto.nasim.ui.model.interfaces.ShortConfigList;
import com.valreto.nasim.ui.model.interfaces.ShortPost;
import com.valreto.nasim.ui.view.AdsViewHolder;
import com.valreto.nasim.ui.view.FreeSpaceViewHolder;
import com.valreto.nasim.ui.view.HomeShortcutViewHolder;
import com.valreto.nasim.ui.view.ShortPostViewHolder;
import com.valreto.nasim.ui.view.SliderViewHolder;
import com.valreto.nasim.ui.view.TodayDoaViewHolder;
import com.valreto.ofogh.view.activity.CalendarActivity;
import com.valreto.quran.ui.activity.QuranActivity;
import com.sibvas.hodhod.R;
import com.synnapps.carouselview.ImageClickListener;

import java.util.ArrayList;
import java.util.List;

public class ComplexMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The three source lists are replaced only by setAllList. Rows refer to them by index, so
     * their sizes must not change between a refresh and the binds that follow it.
     */
    List<? extends ShortPost> mShortPostList;
    List<? extends ShortConfig> mSlider;
    List<? extends ShortConfigList> mAdsSlider;
    /**
     * Day index from getPersianDayNum, read again on each setAllList call; the bind code expects 0
     * to 6 and picks the today-doa text from it.
     */
    private int dayName;
    /**
     * View type code for a post row. The other codes are plain literals: 1 shortcuts, 2 slider, 3
     * ad slider, 4 free space, 6 today doa.
     */
    private final int ITEM_POST_BOX = 5;

    public void setAllList(List<? extends ShortPost> mShortPostList
            , List<? extends ShortConfig> mSlider
            , List<? extends ShortConfigList> mAdsSlider) {
        this.mShortPostList = mShortPostList;
        this.mSlider = mSlider;
        this.mAdsSlider = mAdsSlider;
        dayName = com.valreto.ofogh.util.Utils.getInstance(Utility.getActivity()).getPersianDayNum();
        // Must run after the three fields above are set, since refreshList reads them.
        refreshList();
    }

    /**
     * Rows currently shown by the adapter. getItemCount, getItemViewType and every bind read it,
     * and refreshList swaps it for the new list before dispatching diff updates.
     */
    List<ViewModelAdaptor> models;

    public ComplexMainAdapter() {

        models = new ArrayList<>();
    }

    /**
     * Rebuilds the rows in this order: shortcuts, one slider row if any slider exists, posts with
     * ad rows between them, today doa, free space. Example with 14 posts, one ad and a slider:
     * shortcut, slider, posts 0 to 5, ad 0, posts 6 to 12, post 13, doa, free space, 19 rows in
     * all. At i = 13 the ad index has run out, so it resets to 0 and no ad is added.
     */
    private void refreshList() {
        final List<ViewModelAdaptor> nModels = new ArrayList<>();
        //type 1: ShortCutHome
        // type 2 : Slider
        // type 3 : AdsThinSlider
        // type5: Short Post Box
        // type : 4 FreeSpace
        nModels.add(new ViewModelAdaptor(-1L, 0, 1));
        if (mSlider != null && mSlider.size() > 0) {
            // One row stands for the whole slider list. Its id comes from the first slider, so a
            // changed first slider counts as a new row in the diff.
            nModels.add(new ViewModelAdaptor(mSlider.get(0).getId(), 0, 2));
        }

        // an ad slider goes before every seventh post
        int indexAdSlider = 0;
        // mShortPostList is read with no null check, so setAllList needs a non-null post list; an
        // empty one yields only the fixed rows.
        for (int i = 0; i < mShortPostList.size(); i++) {

            // True for i = 6, 13 and 20, so the check runs just before the 7th, 14th and 21st
            // post.
            if ((i + 1) % 7 == 0) {
                if (mAdsSlider != null && mAdsSlider.size() > 0) {
                    // With two ads, i = 6 adds ad 0 and i = 13 adds ad 1. At i = 20 the index is
                    // only reset and nothing is added, and i = 27 adds ad 0 again.
                    if (mAdsSlider.size() > indexAdSlider) {
                        nModels.add(new ViewModelAdaptor(mAdsSlider.get(indexAdSlider).getId(), indexAdSlider, 3));
                        indexAdSlider++;
                    } else {
                        indexAdSlider = 0;
                    }
                }
            }

            // positionInList keeps the post's index in mShortPostList, which getPost and
            // postListener use to find it.
            nModels.add(new ViewModelAdaptor(mShortPostList.get(i).getId(), i, ITEM_POST_BOX));
        }
        // The today doa and free space rows close the list; both use id -1 and index -1.
        nModels.add(new ViewModelAdaptor(-1L, -1, 6));
        nModels.add(new ViewModelAdaptor(-1L, -1, 4));

        // When there are no old rows, the new list is taken as is and announced as one inserted
        // range.
        if (models == null) {
            models = nModels;
            notifyItemRangeInserted(0, models.size());
        } else {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return models.size();
                }

                @Override
                public int getNewListSize() {
                    return nModels.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Rows match by source id alone, so the fixed rows with id -1 all count as the
                    // same item and are told apart by the contents check.
                    return models.get(oldItemPosition).id == nModels.get(newItemPosition).id;
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    ViewModelAdaptor nProposal = nModels.get(newItemPosition);
                    ViewModelAdaptor oldProposal = models.get(oldItemPosition);
                    // Contents count as unchanged when the index and type match; fields of the
                    // post itself are not compared.
                    return nProposal.positionInList == oldProposal.positionInList
                            && nProposal.type == oldProposal.type;
                }
            });
            // models must be swapped before dispatching, since the adapter callbacks that the
            // dispatch triggers read the new rows.
            models = nModels;
            result.dispatchUpdatesTo(this);
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type code gets its own layout and holder. Branch order does not matter, since each
        // branch compares against a distinct code.
        if (viewType == 1) {
            ViewHomeShortcutItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.view_home_shortcut_item, parent, false);
            return new HomeShortcutViewHolder(binding);
        } else if (viewType == 2) {
            final ViewSliderItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.view_slider_item, parent, false);
            return new SliderViewHolder(binding);
        } else if (viewType == 3) {
            final ViewAdsItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.view_ads_item, parent, false);
            return new AdsViewHolder(binding);
        } else if (viewType == ITEM_POST_BOX) {
            final ViewShortPostItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.view_short_post_item, parent, false);
            return new ShortPostViewHolder(binding);
        } else if (viewType == 4) {
            final ViewFreeScapceItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.view_free_scapce_item, parent, false);
            return new FreeSpaceViewHolder(binding);
        } else if (viewType == 6) {
            final ViewTodayDoaItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.view_today_doa_item, parent, false);
            return new TodayDoaViewHolder(binding);
        } else {
            // Any code outside 1 to 6 means a row was built with a type this adapter has no layout
            // for.
            throw new IllegalArgumentException("type not defined");
        }


    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only post holders get recycle called; other holders are passed through unchanged.
        if (holder instanceof ShortPostViewHolder) {
            ((ShortPostViewHolder) holder).recycle();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type comes from the row list, so the cast in each branch matches the holder that
        // onCreateViewHolder made for that same code.
        int type = getItemViewType(position);

        if (type == 1) {

            HomeShortcutViewHolder mHolder = (HomeShortcutViewHolder) holder;
            // All ten shortcut views share one listener, which tells them apart by view id.
            mHolder.binding.amakenMazhabi.setOnClickListener(shortcutListener);
            mHolder.binding.dateConvert.setOnClickListener(shortcutListener);
            mHolder.binding.estekhareh.setOnClickListener(shortcutListener);
            mHolder.binding.namazGhaza.setOnClickListener(shortcutListener);
            mHolder.binding.oghatSharei.setOnClickListener(shortcutListener);
            mHolder.binding.qible.setOnClickListener(shortcutListener);
            mHolder.binding.quran.setOnClickListener(shortcutListener);
            mHolder.binding.rakatShomar.setOnClickListener(shortcutListener);
            mHolder.binding.zekrShomar.setOnClickListener(shortcutListener);
            mHolder.binding.ziaratOnline.setOnClickListener(shortcutListener);

        } else if (type == 2) {

            SliderViewHolder mHolder = (SliderViewHolder) holder;
            // The holder gets the whole slider list; the row's own index is not used.
            mHolder.setSliders(mSlider);
            mHolder.setOnImageClickListener(mSliderImageListener);

        } else if (type == 3) {
            AdsViewHolder mHolder = (AdsViewHolder) holder;
            // getAdsSlider maps the row to its ad through the stored index, so each ad row shows
            // one ShortConfigList.
            mHolder.setAdSliders(getAdsSlider(position));


        } else if (type == ITEM_POST_BOX) {
            ShortPostViewHolder mHolder = (ShortPostViewHolder) holder;
            ShortPost mShortPost = getPost(position);

            mHolder.binding.postTitle.setText(String.valueOf(mShortPost.getTitle()));

            // The duration container is hidden when there is no duration, so a recycled holder
            // does not keep the previous post's value.
            if (mShortPost.getDuration() != null) {
                mHolder.binding.durationContainer.setVisibility(View.VISIBLE);
                mHolder.binding.postDuration.setText(String.valueOf(mShortPost.getDuration()));
            } else {
                mHolder.binding.durationContainer.setVisibility(View.GONE);
            }
            String url = "";

            // Media type 18 prefers getMedia and falls back to getMusicPic; other types use only
            // getMusicPic. Ids of 0 or below are skipped, which leaves url empty.
            if (mShortPost.getMediaType() == 18) {
                if (mShortPost.getMedia() > 0) {
                    url = Utility.getUrl(mShortPost.getMedia());


                } else if (mShortPost.getMusicPic() > 0) {
                    url = Utility.getUrl(mShortPost.getMusicPic());
                }
            } else {
                if (mShortPost.getMusicPic() > 0) {

                    url = Utility.getUrl(mShortPost.getMusicPic());

                }

            }

            mHolder.setImageLoad(mShortPost.getTitle(), url);

            // The row itself is the tag, so postListener can read positionInList at click time.
            mHolder.binding.postFrame.setTag(models.get(position));
            mHolder.binding.postFrame.setOnClickListener(postListener);

            // Applies pending binding changes now rather than on the next frame, so the row is
            // laid out with its new content.
            mHolder.binding.executePendingBindings();
        } else if (type == 6) {
            // The text and the click below both depend on dayName. The click opens DoaActivity
            // with 2 and dayName + 21, so day 0 gives 21 and day 6 gives 27.
            String str = "";
            String sBaseText = "";
            // Picks the greeting and the day label by dayName; for a value outside 0 to 6 both
            // stay empty.
            if (dayName == 0) {
                str = "\u06cc\u0627 \u0631\u064e\u0628\u064e\u0651 \u0627\u0644\u0639\u0627\u0644\u064e\u0645\u06cc\u0646";
                sBaseText = "\u0634\u0646\u0628\u0647";
            } else if (dayName == 1) {
                str = "\u06cc\u0627 \u0630\u064e\u0627\u0644\u062c\u064e\u0644\u0627\u0644\u0650 \u0648 \u0627\u0644\u0627\u0650\u06a9\u0631\u0627\u0645";
                sBaseText = "\u06cc\u06a9 \u0634\u0646\u0628\u0647";
            } else if (dayName == 2) {
                str = "\u06cc\u0627 \u0642\u0627\u0636\u06cc\u064e \u0627\u0644\u062d\u0627\u062c\u0627\u062a";
                sBaseText = "\u062f\u0648\u0634\u0646\u0628\u0647";
            } else if (dayName == 3) {
                str = "\u06cc\u0627 \u0627\u064e\u0631\u062d\u064e\u0645\u064e \u0627\u0644\u0631\u0651\u0627\u062d\u0650\u0645\u06cc\u0646";
                sBaseText = "\u0633\u0647 \u0634\u0646\u0628\u0647";
            } else if (dayName == 4) {
                str = "\u06cc\u0627 \u062d\u064e\u06cc\u064f\u0651 \u06cc\u0627 \u0642\u064e\u06cc\u0651\u0648\u0645";
                sBaseText = "\u0686\u0647\u0627\u0631\u0634\u0646\u0628\u0647";
            } else if (dayName == 5) {
                str = "\u0644\u0627\u0627\u0650\u0644\u0647\u064e \u0627\u0650\u0644\u064e\u0651\u0627 \u0627\u0644\u0644\u0647\u064f \u0627\u0644\u0645\u064e\u0644\u06a9\u064f \u0627\u0644\u062d\u0642\u064f\u0651 \u0627\u0644\u0645\u064f\u0628\u06cc\u0646";
                sBaseText = "\u067e\u0646\u062c\u0634\u0646\u0628\u0647";
            } else if (dayName == 6) {
                str = "\u0627\u0644\u0647\u0645 \u0635\u0644 \u0639\u0644\u06cc \u0645\u062d\u0645\u062f \u0648 \u0622\u0644 \u0645\u062d\u0645\u062f";
                sBaseText = "\u062c\u0645\u0639\u0647";
            }
            ((TodayDoaViewHolder) holder).binding.todayFrame.setOnClickListener(view -> Utility.getActivity().startActivity(
                    DoaActivity.newInstance(Utility.getActivity(),2,dayName + 21)));
            // The second line of the text embeds the day label chosen above.
            str += "\n" + "\u0628\u0631\u0627\u06cc \u0645\u0637\u0627\u0644\u0639\u0647 \u062f\u0639\u0627\u06cc \u0631\u0648\u0632 "+sBaseText+" \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f";
            ((TodayDoaViewHolder) holder).binding.todayText.setText(
                    str
            );
        }

    }

    @Override
    public int getItemViewType(int position) {

        // Row type codes also serve as the RecyclerView view types, so holders are pooled per
        // code.
        return models.get(position).type;
    }


    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Takes an adapter position, not a post index, and must point at a post row. Other rows hold
     * 0, -1 or an ad index, which would read the wrong post or throw.
     */
    public ShortPost getPost(int position) {

        return mShortPostList.get(models.get(position).positionInList);
    }

    /**
     * Same mapping for ad rows, indexing mAdsSlider.
     */
    public ShortConfigList getAdsSlider(int position) {
        return mAdsSlider.get(models.get(position).positionInList);
    }

    // ignores further clicks for five seconds after one is handled
    public boolean falg = true;

    /**
     * Shares the gate with postListener. The reset is posted on a Handler for the thread running
     * the click, which is the main thread for view clicks. Ids that match no branch still close
     * the gate for five seconds.
     */
    View.OnClickListener shortcutListener = view -> {
        if (falg) {
            falg = false;
            new Handler().postDelayed(() -> falg = true, 5000);

            int id = view.getId();
            if (id == R.id.amaken_mazhabi) {
                // The map opens only when Utils.statusCheck returns true; otherwise nothing
                // starts, but the gate stays closed.
                if (Utils.statusCheck(Utility.getActivity())) {
                    Intent intent = new Intent(Utility.getActivity(), MosqueMapActivity.class);
                    Utility.getActivity().startActivity(intent);
                }


            } else if (id == R.id.estekhareh) {
                Intent intent = new Intent(Utility.getActivity(), EstekharehActivity.class);
                Utility.getActivity().startActivity(intent);

            } else if (id == R.id.namaz_ghaza) {
                Intent intent = new Intent(Utility.getActivity(), NamazGhazaActivity.class);
                Utility.getActivity().startActivity(intent);

            } else if (id == R.id.date_convert) {
                Intent intent = new Intent(Utility.getActivity(), DateConvertorActivity.class);
                Utility.getActivity().startActivity(intent);

            } else if (id == R.id.qible) {
                Intent intent = new Intent(Utility.getActivity(), QibleActivity.class);
                Utility.getActivity().startActivity(intent);

            } else if (id == R.id.oghat_sharei) {
                Intent intent = new Intent(Utility.getActivity(), CalendarActivity.class);
                Utility.getActivity().startActivity(intent);
            } else if (id == R.id.quran) {

                Intent intent = new Intent(Utility.getActivity(), QuranActivity.class);
                Utility.getActivity().startActivity(intent);

            } else if (id == R.id.rakat_shomar) {
                Intent intent = new Intent(Utility.getActivity(), RakatCounterActivity.class);
                Utility.getActivity().startActivity(intent);

            } else if (id == R.id.zekr_shomar) {


                Intent intent = new Intent(Utility.getActivity(), ZekrCounterActivity.class);
                Utility.getActivity().startActivity(intent);

            } else if (id == R.id.ziarat_online) {
                Intent intent = new Intent(Utility.getActivity(), ZiaratOnlineActivity.class);
                Utility.getActivity().startActivity(intent);

            }
        }
    };


    View.OnClickListener postListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (falg) {
                falg = false;
                new Handler().postDelayed(() -> falg = true, 5000);

                // The tag is the row set in onBindViewHolder, and its index is read against the
                // current mShortPostList.
                ViewModelAdaptor viewModelAdaptor = (ViewModelAdaptor) v.getTag();

                // PostActivity gets the post id rather than its index, plus false.
                Utility.getActivity().startActivity(
                        PostActivity.newInstance(Utility.getActivity(),
                                mShortPostList.get(viewModelAdaptor.positionInList).getId(), false));
            }

        }
    };

    /**
     * position is an index into mSlider as passed to the slider holder. This listener has no falg
     * gate, so slider taps are not blocked.
     */
    ImageClickListener mSliderImageListener = new ImageClickListener() {
        @Override
        public void onClick(int position) {

            int typw = mSlider.get(position).getType();
            // Positive slider types pick a target: 10 opens the URL, 12 the Quran, 11 and 13 read
            // the URL as a numeric id, and 14 and 15 play media. Other positive types do nothing.
            if (typw > 0) {

                if (typw == 10) {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mSlider.get(position).getUrl()));
                    Utility.getActivity().startActivity(intent);
                } else if (typw == 12) {
                    Utility.getActivity().startActivity(new Intent(Utility.getActivity(), QuranActivity.class));


                } else if (typw == 11) {
                    if (mSlider.get(position).getUrl() != null && !mSlider.get(position).getUrl().equals("")) {
                        try {
                            // A URL that is not a number makes parseLong throw; the catch reports
                            // it and nothing opens.
                            Utility.getActivity().startActivity(MainListActivity.newInstance(Utility.getActivity(),
                                    Long.valueOf(Long.parseLong(mSlider.get(position).getUrl())), mSlider.get(position).getTitle()));
                        } catch (Exception e) {
                            Utility.report(e);
                        }
                    }


                } else if (typw == 13) {
                    if (mSlider.get(position).getUrl() != null && !mSlider.get(position).getUrl().equals("")) {
                        try {
                            Utility.getActivity().startActivity(CompetitionActivity.newInstance(Utility.getActivity(),
                                    Long.valueOf(Long.parseLong(mSlider.get(position).getUrl()))));
                        } catch (Exception e) {
                            Utility.report(e);
                        }
                    }

                } else if ((typw == 15 || typw == 14)) {
                    // The URL is appended to the web service root, posts controller and media path
                    // constants to build the player source.
                    if (mSlider.get(position).getUrl() != null && !mSlider.get(position).getUrl().equals(""))


                        Utility.getActivity().startActivity(PlayerActivity.newInstance(Utility.getActivity(),
                                Constants.webServiceRoot + Constants.webServicePostsController + Constants.webServiceMediaDownloadPic + mSlider.get(position).getUrl()));
                }

            } else {
                // Zero or negative types fall back to opening the URL when it is non-empty.
                if (mSlider.get(position).getUrl() != null && !mSlider.get(position).getUrl().equals("")) {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mSlider.get(position).getUrl()));
                    Utility.getActivity().startActivity(intent);

                }
            }
        }

    };


}
