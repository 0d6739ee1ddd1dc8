/*
 * Lists juzes in a RecyclerView inside QuranActivity and opens a SurasFragment for the one tapped.
 * Binding puts each row's juz number into the tag of its title view. The click listener reads that
 * tag, passes it as the JuzNo argument, sets the toolbar title and has the activity's fragment
 * organizer replace the current fragment. The constructor's Context is cast to QuranActivity on
 * each click, so it must be that activity.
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

import com.valreto.quran.platform.model.Juz;
import com.valreto.quran.ui.activity.QuranActivity;
import com.valreto.quran.ui.fragment.SurasFragment;
import com.sibvas.hodhod.R;

import java.util.List;

public class JuzesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int HEADER_TYPE = 0;
    private final int ITEM_TYPE = 1;
    private Context context;

    /**
     * The list is kept as given and read directly for count and binding, so changing it requires a
     * RecyclerView notify call.
     */
    private List<Juz> juzs;

    public JuzesAdapter(List<Juz> juzs, Context context) {
        this.juzs = juzs;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header rows are built in code. Any other view type inflates list_juz_item with
        // attachToRoot false, leaving RecyclerView to add it.
        if (viewType == HEADER_TYPE) {
            // The header is an empty LinearLayout as tall as actionBarSize, filled with the
            // transparent_white color.
            View header = new LinearLayout(context);
            header.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources()
                    .getDimensionPixelSize(R.dimen.actionBarSize)));
            header.setBackgroundResource(R.color.transparent_white);
            return new HeaderViewHolder(header);
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_juz_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType != HEADER_TYPE) {

            // Positions map straight onto the list; position 3 binds juzs.get(3).
            final Juz juz = juzs.get(position);

            final ViewHolder juzHolder = ((ViewHolder) holder);
            // The juz number rides on the title view's tag, so after recycling the click still
            // opens the juz now displayed.
            juzHolder.getSuraTitle().setTag(juz.getJuzNo());
            juzHolder.getSuraTitle().setText(juz.getTitle());

        }
    }

    @Override
    public int getItemCount() {
        return juzs.size();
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

            // suraTitle is assigned after this listener is registered. That is harmless, since the
            // field is only read inside onClick, which cannot run before the constructor returns.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Integer juzNo = (Integer) suraTitle.getTag();
                    Fragment fragment = new SurasFragment();
                    Bundle bundle = new Bundle();
                    // Only JuzNo is put here, while HizbAdapter adds HizbNo and a JuzNo of -2. The
                    // tag must hold an Integer, as onBindViewHolder stores it.
                    bundle.putInt("JuzNo", juzNo);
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
