/*
 * Lists suras in a RecyclerView, loaded from SuraDao and chosen by the fragment arguments. A JuzNo
 * of 0 or more selects that juz's suras, a JuzNo of -2 selects the suras of HizbNo, and anything
 * else selects all suras. Each branch opens the DAO, queries it and closes it, then attaches a
 * SurasAdapter and a scroll listener that forwards deltas to onSuraRecyclerScrolled when that is
 * set. onStart stops any playing audio and clears the cached playing ayah.
 */
package com.valreto.quran.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valreto.quran.platform.QuranCache;
import com.valreto.quran.platform.db.quran.SuraDao;
import com.valreto.quran.platform.model.Sura;
import com.valreto.quran.platform.utils.MyMediaPlayer;
import com.valreto.quran.ui.adapter.SurasAdapter;
import com.sibvas.hodhod.R;

import java.util.List;

public class SurasFragment extends QuranBaseFragment {

    private Context context;
    public SurasAdapter surasAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Stays -1 without arguments, which lists all suras. With arguments but no JuzNo key,
     * Bundle.getInt returns 0, which selects juz 0.
     */
    int juzNo = -1;

    /**
     * Read only when juzNo is -2, which marks hizb mode.
     */
    private int hizbNo;

    /**
     * Null-checked on every scroll event before it is called.
     */
    private OnSuraRecyclerScrolled onSuraRecyclerScrolled;

    @BindView(R.id.quran_recycler)
    public RecyclerView surasRecycler;

    /**
     * ساخت ویوی فرگمنت و پر کردن لیست سوره ها بر اساس جزء، حزب یا همه سوره ها
     *
     * @param inflater سازنده ویوها
     * @param container ویوگروپ پدر
     * @param savedInstanceState حالت نجات یافته
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_quran_recycler, container, false);
        ButterKnife.bind(this, view);

        context = getActivity();

        if (getArguments() != null) {

            juzNo = getArguments().getInt("JuzNo");

            if (juzNo == -2) {
                hizbNo = getArguments().getInt("HizbNo");
            }
        }

        // The checks run in this order: non-negative selects juz, -2 selects hizb, and any other
        // negative value selects all suras.
        if (juzNo > -1) {

            layoutManager = new LinearLayoutManager(context);

            surasRecycler.setLayoutManager(layoutManager);
            SuraDao suraDao = new SuraDao(context);
            suraDao.open();

            List<Sura> suras = suraDao.getSurasByJuzNo(juzNo);
            // The DAO is closed as soon as the list is fetched; the adapter holds only the
            // returned list.
            suraDao.close();

            surasAdapter = new SurasAdapter(suras, context);
            surasRecycler.setAdapter(surasAdapter);
            surasRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Passes the raw per-event pixel deltas through unchanged.
                    if (onSuraRecyclerScrolled != null) {
                        onSuraRecyclerScrolled.onScrolled(dx, dy);
                    }
                }
            });

        } else if (juzNo == -2) {

            layoutManager = new LinearLayoutManager(context);

            surasRecycler.setLayoutManager(layoutManager);
            SuraDao suraDao = new SuraDao(context);
            suraDao.open();

            List<Sura> suras = suraDao.getSurasByHizbNo(hizbNo);
            suraDao.close();

            surasAdapter = new SurasAdapter(suras, context);
            surasRecycler.setAdapter(surasAdapter);
            surasRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    if (onSuraRecyclerScrolled != null) {
                        onSuraRecyclerScrolled.onScrolled(dx, dy);
                    }
                }
            });

        } else {
            layoutManager = new LinearLayoutManager(context);

            surasRecycler.setLayoutManager(layoutManager);
            SuraDao suraDao = new SuraDao(context);
            suraDao.open();

            List<Sura> suras = suraDao.getSuras();
            suraDao.close();

            surasAdapter = new SurasAdapter(suras, context);
            surasRecycler.setAdapter(surasAdapter);
            surasRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    if (onSuraRecyclerScrolled != null) {
                        onSuraRecyclerScrolled.onScrolled(dx, dy);
                    }
                }
            });
        }

        return view;
    }


    /**
     * پخش صوت در حال اجرا متوقف می شود و آیه در حال پخش پاک می شود
     */
    @Override
    public void onStart() {
        super.onStart();

        // Stops the shared MyMediaPlayer only if it is playing at the moment this fragment becomes
        // visible.
        if (MyMediaPlayer.getMyMediaPlayer().isPlaying()) {
            MyMediaPlayer.getMyMediaPlayer().stop();
        }

        // Clearing this leaves no ayah marked as playing in the shared cache.
        QuranCache.getInstance(context).currentPlayingAye = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * وقتی استفاده کننده در حال جابه جا شدن در برنامه باشد، به گونه ای که فرگمنت این نمونه ها
     * دیگر قابل رویت نباشند، این متد صدا زده می شود. از جمله بزرگترین مثال هابه طور کلی زمانی است که کاربر
     * برنامه را به پس زمینه سیستم عامل می فرستد.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Callback for the sura list's scroll deltas, called from each branch's scroll listener.
     */
    public interface OnSuraRecyclerScrolled {
        void onScrolled(int dx, int dy);
    }
}
