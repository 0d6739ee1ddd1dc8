/*
 * Shows the juz list, read once from JuzDao, through JuzesAdapter, and passes scroll amounts on to
 * the onJuzesRecyclerScrolled listener when one is set. Each time the fragment starts, it stops
 * the shared MyMediaPlayer if it is playing and clears the verse QuranCache marks as playing.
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
import com.valreto.quran.platform.db.quran.JuzDao;
import com.valreto.quran.platform.model.Juz;
import com.valreto.quran.platform.utils.MyMediaPlayer;
import com.valreto.quran.ui.adapter.JuzesAdapter;
import com.sibvas.hodhod.R;

import java.util.List;

public class JuzesFragment extends QuranBaseFragment {

    /**
     * Callback that receives the horizontal and vertical scroll amounts exactly as RecyclerView
     * reports them to onScrolled.
     */
    public interface OnSuraRecyclerScrolled {
        void onScrolled(int dx, int dy);
    }

    public JuzesAdapter juzesAdapter;
    private LinearLayoutManager layoutManager;
    private Context context;
    @BindView(R.id.quran_recycler)
    public RecyclerView juzes;

    public JuzesFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = getActivity().getLayoutInflater().inflate(R.layout.fragment_quran_recycler, container, false);
        ButterKnife.bind(this, fragmentView);

        context = getActivity();

        layoutManager = new LinearLayoutManager(context);
        juzes.setLayoutManager(layoutManager);

        JuzDao juzDao = new JuzDao(context);
        // The DAO stays open only for the read and is closed before the adapter is built, so the
        // adapter works from the returned list alone.
        juzDao.open();
        List<Juz> juzList = juzDao.getJuzes();
        juzDao.close();

        juzesAdapter = new JuzesAdapter(juzList, context);


        juzes.setAdapter(juzesAdapter);

        juzes.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The null check means scrolling with no listener set does nothing beyond the
                // default handling.
                if (onJuzesRecyclerScrolled != null)
                    onJuzesRecyclerScrolled.onScrolled(dx, dy);

            }
        });

        return fragmentView;
    }

    private OnSuraRecyclerScrolled onJuzesRecyclerScrolled;

    @Override
    public void onStart() {
        super.onStart();
        // Playback is stopped only if it is running, but the cached playing verse is reset either
        // way. The context used here was set in onCreateView, which runs before onStart.
        if (MyMediaPlayer.getMyMediaPlayer().isPlaying()) {
            MyMediaPlayer.getMyMediaPlayer().stop();
        }
        QuranCache.getInstance(context).currentPlayingAye = null;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

}
