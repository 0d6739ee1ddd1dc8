/*
 * Lists hizbs in a RecyclerView inside QuranActivity and opens a SurasFragment for the one tapped.
 * onBindViewHolder stores each row's hizb number as the tag of its title view. The row's click
 * listener reads that tag back, builds the fragment arguments, retitles the toolbar and asks the
 * activity's fragment organizer to replace the current fragment. On every click the constructor's
 * Context is cast to QuranActivity, so it must be that activity or the click throws
 * ClassCastException.
 */
package com.valreto.quran.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valreto.quran.platform.model.Hizb;
import com.valreto.quran.ui.activity.QuranActivity;
import com.valreto.quran.ui.fragment.SurasFragment;
import com.sibvas.hodhod.R;

import java.util.List;

public class HizbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int HEADER_TYPE = 0;
    private final int ITEM_TYPE = 1;
    private Context context;

    /**
     * The list is kept as given and read directly by getItemCount and onBindViewHolder, so any
     * change to it needs a RecyclerView notify call before rows reflect it.
     */
    private List<Hizb> hizbs;

    public HizbAdapter(List<Hizb> hizbs, Context context) {
        this.hizbs = hizbs;
        this.context = context;
    }


    /**
     * The header branch builds a view in code. Every other view type inflates list_hizb_item
     * without attaching it, because RecyclerView adds the row itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_TYPE) {
            // A header row is a bare LinearLayout, one action-bar size tall, with the
            // transparent_white background.
            View header = new LinearLayout(context);
            header.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources()
                    .getDimensionPixelSize(R.dimen.actionBarSize)));
            header.setBackgroundResource(R.color.transparent_white);
            return new HeaderViewHolder(header);
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_hizb_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType != HEADER_TYPE) {

            // The adapter position indexes the list directly, with no header offset, so position 0
            // is hizbs.get(0).
            final Hizb hizb = hizbs.get(position);

            final ViewHolder hzb = ((ViewHolder) holder);
            // The tag carries the hizb number to the click listener, so a recycled holder always
            // opens the hizb it currently shows, not the one it was created for.
            hzb.getSuraTitle().setTag(hizb.getHizbNo());
            hzb.getSuraTitle().setText(hizb.getTitle());

        }
    }

    @Override
    public int getItemCount() {
        return hizbs.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * View holder class that holds all elements we need.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ViewGroup rootContainer;
        private final TextView suraTitle;
        private final TextView suraNo;
        private final TextView suraAyatCount;
        private final TextView suraFrom;
        private final ImageView suraFromImage;

        public ViewHolder(View view) {
            super(view);

            // The listener is registered before suraTitle is assigned below. This works because
            // the listener reads the field only when the row is clicked, by which point the
            // constructor has finished.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Unboxing the tag in putInt relies on getHizbNo's value having been stored as
                    // an Integer by onBindViewHolder.
                    Integer hizbNo = (Integer) suraTitle.getTag();
                    Fragment fragment = new SurasFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("HizbNo", hizbNo);
                    // Next to HizbNo, JuzNo is set to -2. JuzesAdapter puts only JuzNo, so from
                    // this list SurasFragment receives both keys.
                    bundle.putInt("JuzNo", -2);
                    fragment.setArguments(bundle);
                    ((QuranActivity) context).setToolbarTitle(context.getString(R.string.suras_quran));
                    ((QuranActivity) context).getFragmentOrganizer().replaceFragment(fragment, context);
                }
            });

            rootContainer = (ViewGroup) view.findViewById(R.id.item_root_container);
            suraTitle = (TextView) view.findViewById(R.id.sura_title);
            suraNo = (TextView) view.findViewById(R.id.sura_no);
            suraAyatCount = (TextView) view.findViewById(R.id.sura_ayat_count_text);
            suraFrom = (TextView) view.findViewById(R.id.sura_from_text);
            suraFromImage = (ImageView) view.findViewById(R.id.sura_from_image);
        }

        public TextView getSuraTitle() {
            return suraTitle;
        }

    }
}
