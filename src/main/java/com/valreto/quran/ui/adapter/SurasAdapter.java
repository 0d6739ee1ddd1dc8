/*
 * Lists suras as rows showing the Arabic name, the sura number and verse count in Persian digits,
 * and a Meccan or Medinan label, plus a verse range when the sura carries juz detail. Binding
 * leaves the sura id on the title view and the first verse on the juz view as tags. A tap reads
 * both tags, asks SuraDao for the page holding that verse, and replaces the current screen with a
 * QuranFragment opened at that page through the hosting QuranActivity. The context passed to the
 * constructor is cast to QuranActivity on click, so it must be one.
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

import com.valreto.quran.platform.db.quran.SuraDao;
import com.valreto.quran.platform.model.Sura;
import com.valreto.quran.platform.utils.QuranUtils;
import com.valreto.quran.ui.activity.QuranActivity;
import com.valreto.quran.ui.fragment.QuranFragment;
import com.sibvas.hodhod.R;

import java.util.List;

public class SurasAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Sura> suraList;
    /**
     * View-type codes: HEADER_TYPE builds a plain full-width strip, ITEM_TYPE inflates a sura row.
     */
    private final int HEADER_TYPE = 0;
    private final int ITEM_TYPE = 1;
    private Context context;

    public SurasAdapter(List<Sura> suraList, Context context) {
        this.suraList = suraList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_TYPE) {
            LinearLayout linearLayout = new LinearLayout(context);
            // The header strip is one action-bar size tall and holds no child views, so binding
            // has nothing to fill.
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.actionBarSize)));
            linearLayout.setBackgroundResource(R.color.transparent_white);
            return new HeaderViewHolder(linearLayout);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_sura_item, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == HEADER_TYPE) {
            return;
        }
        Sura sura = suraList.get(position);
        // With juz detail the row shows the from–to verse range and keeps the from verse as the
        // tag; without it the view is hidden and its tag cleared, so a recycled row cannot pass an
        // old start verse to the click handler.
        if (sura.getJuzDetail() != null) {
            SurasAdapter.ViewHolder viewHolder = (SurasAdapter.ViewHolder) holder;
            viewHolder.getSuraJuz().setVisibility(View.VISIBLE);
            viewHolder.getSuraJuz().setText("از آیه " + sura.getJuzDetail().getFromAyeNo() + " تا " + sura.getJuzDetail().getToAyeNo());
            viewHolder.getSuraJuz().setTag(sura.getJuzDetail().getFromAyeNo());
        } else {
            SurasAdapter.ViewHolder viewHolder = (SurasAdapter.ViewHolder) holder;
            viewHolder.getSuraJuz().setVisibility(View.GONE);
            viewHolder.getSuraJuz().setTag(null);
        }

        SurasAdapter.ViewHolder viewHolder = (SurasAdapter.ViewHolder) holder;
        viewHolder.getSuraTitle().setTag(sura.getId());
        viewHolder.getSuraTitle().setText(sura.getNameArabic());

        // Digits are converted to Persian numerals, and the number is wrapped in ornate
        // parentheses.
        viewHolder.getSuraNo().setText("﴾" + QuranUtils.convertNumbersToPersian(sura.getSuraNo()) + "﴿");
        viewHolder.getSuraAyatCount().setText(QuranUtils.convertNumbersToPersian(sura.getAyatCount()) + " آیه");
        // Only the exact string "Meccan" selects the first label; every other value gets the
        // second.
        if (sura.getSuraFrom().equals("Meccan")) {
            viewHolder.getSuraFrom().setText("مکی");
        } else {
            viewHolder.getSuraFrom().setText("مدنی");
        }
    }


    @Override
    public int getItemCount() {
        return suraList.size();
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
                public void onClick(View view) {

                }
            });
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView suraTitle;
        private final TextView suraJuz;
        private final TextView suraNo;
        private final TextView suraAyatCount;
        private final TextView suraFrom;
        private final ImageView suraFromImage;
        private final ViewGroup rootContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Without a juz range the page is looked up for verse 1; with one, it is
                    // looked up for the range's first verse, so a tag of 142 opens the page
                    // holding verse 142 of that sura.
                    Long suraId = Long.valueOf(suraTitle.getTag().toString());
                    int ayeNo = 1;
                    if (suraJuz.getTag() != null)
                        ayeNo = Integer.valueOf(suraJuz.getTag().toString());

                    Fragment fragment = new QuranFragment();
                    SuraDao suraDao = new SuraDao(view.getContext());
                    // The DAO is opened for this single lookup and closed right after; the Integer
                    // it returns is unboxed by putInt.
                    suraDao.open();
                    Integer pageNo = suraDao.getPageBySuraId(suraId, ayeNo);
                    suraDao.close();

                    Bundle bundle = new Bundle();
                    // The new fragment receives its starting page under the PAGE_NO argument key.
                    bundle.putInt("PAGE_NO", pageNo);
                    fragment.setArguments(bundle);

                    ((QuranActivity) context).getFragmentOrganizer().replaceFragment(fragment, context);
                }
            });

            rootContainer = itemView.findViewById(R.id.item_root_container);
            suraTitle = itemView.findViewById(R.id.sura_title);
            suraJuz = itemView.findViewById(R.id.sura_juz);
            suraNo = itemView.findViewById(R.id.sura_no);
            suraAyatCount = itemView.findViewById(R.id.sura_ayat_count_text);
            suraFrom = itemView.findViewById(R.id.sura_from_text);
            suraFromImage = itemView.findViewById(R.id.sura_from_image);
        }

        public TextView getSuraTitle() {
            return suraTitle;
        }

        public TextView getSuraNo() {
            return suraNo;
        }

        public TextView getSuraAyatCount() {
            return suraAyatCount;
        }

        public TextView getSuraFrom() {
            return suraFrom;
        }

        public TextView getSuraJuz() {
            return suraJuz;
        }
    }
}
