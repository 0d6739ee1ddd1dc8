/*
 * Shows one Quran page at a time in a swipeable pager and wires the page's controls: play and
 * pause, bookmark, translation, night mode, settings and back. The page number comes in through
 * fragment arguments, and pager items run in the opposite order to page numbers. Each action opens
 * a short-lived SuraDao to look up ayat, suras or bookmarks for the current page and closes it
 * again. Playback state lives in the shared QuranCache, is started through PlayService, and is
 * reported back through MyMediaPlayer callbacks that recolour the playing aye. Those callbacks,
 * and the night-mode toggle, find the page's text views through string tags that combine a slot
 * number with the pager item index.
 */
package com.valreto.quran.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valreto.quran.platform.QuranCache;
import com.valreto.quran.platform.db.quran.SuraDao;
import com.valreto.quran.platform.model.Aye;
import com.valreto.quran.platform.model.Bookmark;
import com.valreto.quran.platform.model.Sura;
import com.valreto.quran.platform.service.PlayService;
import com.valreto.quran.platform.utils.MyMediaPlayer;
import com.valreto.quran.platform.utils.QuranUtils;
import com.valreto.quran.ui.activity.QuranActivity;
import com.valreto.quran.ui.adapter.PageAdapter;
import com.valreto.quran.ui.widget.MutableForegroundColorSpan;
import com.sibvas.hodhod.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Acts both as the click handler for every control on the page and as the player listener, so taps
 * and playback events update the same views and the same cache fields.
 */
public class QuranFragment extends QuranBaseFragment implements View.OnClickListener, MyMediaPlayer.PlayListener {


    @BindView(R.id.quran_border_bottom)
    public ViewGroup quranBorderBottom;

    @BindView(R.id.quran_border_left)
    public ViewGroup quranBorderLeft;

    @BindView(R.id.quran_border_right)
    public ViewGroup quranBorderRight;

    @BindView(R.id.page_viewpager)
    public ViewPager viewPager;

    @BindView(R.id.setting_icon)
    public ImageView settingIcon;

    @BindView(R.id.play_current_page)
    public TextView playPage;

    @BindView(R.id.back_icon)
    public TextView backIcon;

    @BindView(R.id.night_vision_icon)
    public ImageView nightVisionIcon;

    @BindView(R.id.bookmark_icon)
    public ImageView bookmarkIcon;

    @BindView(R.id.translate_icon)
    public ImageView translateIcon;

    @BindView(R.id.translation_layout)
    public ViewGroup translationLayout;

    @BindView(R.id.translation_text)
    public TextView translationText;

    @BindView(R.id.singer_text)
    public TextView singerText;

    @BindView(R.id.quran_footer_layout)
    public ViewGroup footerLayout;

    @BindView(R.id.quran_header_layout)
    public ViewGroup headerLayout;

    @BindView(R.id.sura_name)
    public TextView suraName;

    /**
     * Process-wide state shared with PlayService and other screens, including the qari list,
     * preferences, the aye being played, besmelah flags and a reference to this pager.
     */
    public QuranCache quranCache;
    public PageAdapter pageAdapter;

    public Context context;
    /**
     * Records whether the header and footer were last moved into view; every toggle reads it to
     * choose a direction and then flips it.
     */
    public Boolean isQuranFooterVisible = true;
    /**
     * Pager item at which playback was last started from this screen; the play button compares it
     * with the current item to decide between resuming and starting over.
     */
    public int currentPagerItem;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout must contain every view bound below, because ButterKnife.bind on the next
        // line fills the @BindView fields from it.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_quran, container, false);

        ButterKnife.bind(this, view);
        context = getActivity();

        ((QuranActivity) context).hideToolbar();
        // The cache is fetched before any listener or preference read below, since all of them use
        // it.
        quranCache = QuranCache.getInstance(context);

        quranBorderBottom.setOnClickListener(this);
        quranBorderLeft.setOnClickListener(this);
        quranBorderRight.setOnClickListener(this);
        playPage.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        settingIcon.setOnClickListener(this);
        nightVisionIcon.setOnClickListener(this);
        bookmarkIcon.setOnClickListener(this);
        translateIcon.setOnClickListener(this);


        // Qari ids are stored one-based while the list is zero-based, so id 3 reads
        // qariList.get(2), and the default id 1 reads index 0.
        singerText.setText(quranCache.qariList.get(Long.valueOf(quranCache.sharedPreferences.getLong("QARI_ID", 1L)).intValue() - 1).getName());
        // The translation strip stays hidden until trackStartPlaying makes it visible for the
        // first aye played.
        translationLayout.setVisibility(View.GONE);

        // Gives the adapter the full page list from QuranUtils; the adapter's page views carry the
        // ayat, sura and besmelah tags that later lookups search for.
        pageAdapter = new PageAdapter(getActivity(), QuranUtils.pages);
        viewPager.setAdapter(pageAdapter);

        // Tapping the page body toggles the header and footer: the footer slides down by its own
        // height and the header up by its own height to hide them, and the opposite offsets are
        // used to show them.
        pageAdapter.setPageClickedListener(new PageAdapter.PageClickedListener() {
            @Override
            public void onPageClicked() {
                if (isQuranFooterVisible) {
                    footerLayout.animate().translationY(footerLayout.getHeight()).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                    headerLayout.animate().translationY(-headerLayout.getHeight());
                    isQuranFooterVisible = false;
                } else {
                    footerLayout.animate().translationY(-footerLayout.getHeight());
                    headerLayout.animate().translationY(headerLayout.getHeight());
                    isQuranFooterVisible = true;
                }
            }
        });

        // Runs 3000 ms after creation, after the 500 ms runnable below has already put the bars in
        // the shown state, so the bars appear briefly and then hide on their own.
        Handler handler1 = new Handler();
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {

                footerLayout.animate().translationY(footerLayout.getHeight()).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
                headerLayout.animate().translationY(-headerLayout.getHeight());
                isQuranFooterVisible = false;
            }
        }, 3000);

        // Fires first (500 ms) and moves the bars into the shown state, so the flag agrees with
        // the screen before the delayed hide above.
        Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {

                footerLayout.animate().translationY(-footerLayout.getHeight());
                headerLayout.animate().translationY(headerLayout.getHeight());
                isQuranFooterVisible = true;

            }
        }, 500);


        // The caller must pass PAGE_NO as an int; Bundle.getInt returns 0 when the key is missing,
        // and getArguments must not be null here.
        Bundle arguments = getArguments();
        Integer pageNo = arguments.getInt("PAGE_NO");

        // Pages run in reverse order in the pager: item index = 604 - page number
        viewPager.setCurrentItem(604 - pageNo, false);

        // Opened only for the first-aye and bookmark lookups and closed before the views are
        // updated; every other handler here follows the same open, query, close pattern.
        SuraDao suraDao = new SuraDao(context);
        suraDao.open();

        // The sura name in the header comes from the sura of the page's first aye, so a page that
        // holds the end of one sura and the start of another shows the earlier sura.
        Aye aye = suraDao.getFirstAyeByPage(pageNo);

        // A filled icon means a bookmark row exists for this page number, an outline icon means
        // none; the bookmark click handler switches between these two states.
        if (suraDao.getBookmarkByPageNo(pageNo) == null) {
            bookmarkIcon.setImageResource(R.drawable.ic_bookmark_outline_white_36dp);
        } else {
            bookmarkIcon.setImageResource(R.drawable.ic_bookmark_white_36dp);
        }

        suraDao.close();
        suraName.setText(aye.getSura().getNameArabic());
        // Leaves a 10 pixel gap between neighbouring pages while swiping.
        viewPager.setPageMargin(10);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            // Any swipe movement hides the bars if they are shown; it never shows them, so they
            // stay hidden until the next tap.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (isQuranFooterVisible) {
                    footerLayout.animate().translationY(footerLayout.getHeight()).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                    headerLayout.animate().translationY(-headerLayout.getHeight());
                    isQuranFooterVisible = false;
                }

            }

            @Override
            public void onPageSelected(int position) {

                // Reads the pager's current item instead of the position argument; for example
                // item 0 maps to page 604 and item 603 to page 1.
                int currentPagePosition = viewPager.getCurrentItem();

                SuraDao suraDao = new SuraDao(context);
                suraDao.open();

                // Repeats the header and bookmark lookups from creation time so both follow the
                // newly selected page.
                Aye aye = suraDao.getFirstAyeByPage(604 - currentPagePosition);

                if (suraDao.getBookmarkByPageNo(604 - currentPagePosition) == null) {
                    bookmarkIcon.setImageResource(R.drawable.ic_bookmark_outline_white_36dp);
                } else {
                    bookmarkIcon.setImageResource(R.drawable.ic_bookmark_white_36dp);
                }
                suraDao.close();
                suraName.setText(aye.getSura().getNameArabic());


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Applies the saved night-mode choice once at creation; later changes go through the
        // night_vision_icon handler, which also recolours the pages.
        if (quranCache.sharedPreferences.getBoolean("NIGHT_VISION", false)) {
            view.setBackgroundColor(getResources().getColor(R.color.dark1));
            translationText.setTextColor(getResources().getColor(R.color.white));
            nightVisionIcon.setImageResource(R.drawable.ic_wb_sunny_white_36dp);
        } else {
            view.setBackgroundColor(getResources().getColor(R.color.quran_back_color));
            translationText.setTextColor(getResources().getColor(R.color.dark1));
            nightVisionIcon.setImageResource(R.drawable.ic_brightness_4_white_36dp);
        }

        // The vertical image repeats along Y to fill the tall side borders, and the horizontal one
        // repeats along X for the bottom border; one drawable instance serves both side borders.
        BitmapDrawable bd1 = new BitmapDrawable(BitmapFactory.decodeResource(context.getResources(), R.drawable.vertical));
        bd1.setTileModeY(Shader.TileMode.REPEAT);

        BitmapDrawable bd2 = new BitmapDrawable(BitmapFactory.decodeResource(context.getResources(), R.drawable.horizental));
        bd2.setTileModeX(Shader.TileMode.REPEAT);

        quranBorderRight.setBackgroundDrawable(bd1);
        quranBorderLeft.setBackgroundDrawable(bd1);
        quranBorderBottom.setBackgroundDrawable(bd2);

        // Publishes this pager through the cache so other code holding the cache can read or move
        // the current page.
        quranCache.viewpager = viewPager;
        // Starts the resume check from the opening page, so a first press of play on it with a
        // saved single aye resumes that aye instead of starting the page over.
        currentPagerItem = viewPager.getCurrentItem();


        return view;
    }


    /**
     * Dispatches on the clicked view's id; only the views given this listener in onCreateView
     * reach it.
     */
    @Override
    public void onClick(View view) {


        if (view.getId() == R.id.play_current_page) {
            // A press during continuous page playback acts as pause: the player stops and
            // playSingleAye is set to true, which makes the next press on the same pager item take
            // the resume branch below.
            if (MyMediaPlayer.getMyMediaPlayer().isPlaying() && !quranCache.playSingleAye) {
                MyMediaPlayer.getMyMediaPlayer().stop();
                quranCache.isPlayed = false;
                quranCache.playSingleAye = true;
                playPage.setText(R.string.player_play_icon);
            } else {
                // Resume applies only when an aye is still remembered, the last run was stopped or
                // single-aye, and the user has not moved to another pager item since playback
                // started.
                if (quranCache.currentPlayingAye != null && quranCache.playSingleAye && (currentPagerItem == viewPager.getCurrentItem())) {
                    quranCache.playSingleAye = false;
                } else {
                    int currentPagePosition = viewPager.getCurrentItem();
                    SuraDao suraDao = new SuraDao(context);
                    suraDao.open();
                    // Starting over uses the first aye of the page now shown, with the page number
                    // derived as 604 minus the item.
                    Aye aye = suraDao.getFirstAyeByPage(604 - currentPagePosition);
                    suraDao.close();

                    // The first aye of a sura (except suras 1 and 9) is preceded by the besmelah
                    if (aye != null && aye.getAyeNo() == 1 && aye.getSura().getSuraNo() != 1 && aye.getSura().getSuraNo() != 9) {
                        // When the page starts a sura, the aye waits in nextPlayingAye while the
                        // besmelah is queued, and currentPlayingAye is left as it was;
                        // trackStartPlaying later reads both fields.
                        quranCache.playBesmelah = true;
                        quranCache.nextPlayingAye = aye;
                    } else {
                        quranCache.playBesmelah = false;
                        quranCache.currentPlayingAye = aye;
                    }
                    // Cleared in both cases so the service plays on past the first aye instead of
                    // stopping after one.
                    quranCache.playSingleAye = false;
                }

                // Saved before the service starts so a later pause and resume can tell whether the
                // page changed in between.
                currentPagerItem = viewPager.getCurrentItem();
                // PlayService receives no extras; it acts on the fields just written to the shared
                // cache.
                Intent intent = new Intent(context, PlayService.class);
                context.startService(intent);


                // The label switches to pause at once, before the player reports that it has
                // started.
                playPage.setText(R.string.player_pause_icon);
            }


        } else if (view.getId() == R.id.singer_text) {

            // Same pause behaviour as the play button, except that playSingleAye is left
            // untouched.
            if (MyMediaPlayer.getMyMediaPlayer().isPlaying() && !quranCache.playSingleAye) {
                MyMediaPlayer.getMyMediaPlayer().stop();
                quranCache.isPlayed = false;

                playPage.setText(R.string.player_play_icon);
            } else {
                // This path always stops the player and restarts from the page's first aye as
                // currentPlayingAye, without checking for the start of a sura or queuing the
                // besmelah.
                MyMediaPlayer.getMyMediaPlayer().stop();
                quranCache.isPlayed = false;
                int currentPagePosition = viewPager.getCurrentItem();
                SuraDao suraDao = new SuraDao(context);
                suraDao.open();
                Aye aye = suraDao.getFirstAyeByPage(604 - currentPagePosition);
                suraDao.close();
                quranCache.currentPlayingAye = aye;
                quranCache.playSingleAye = false;
                Intent intent = new Intent(context, PlayService.class);
                context.startService(intent);

                playPage.setText(R.string.player_pause_icon);

            }


        } else if (view.getId() == R.id.back_icon) {
            ((QuranActivity) context).getSupportFragmentManager().popBackStack();
        } else if (view.getId() == R.id.setting_icon) {
            ((QuranActivity) getActivity()).getFragmentOrganizer().addFragment(new SettingFragment(), getActivity());
        } else if (view.getId() == R.id.translate_icon) {
            // Builds the translation text for the page shown and opens it in TranslationFragment
            // through the PAGE_TITLE and PAGE_TEXT arguments.
            int currentPagePosition = viewPager.getCurrentItem();

            SuraDao suraDao = new SuraDao(context);
            suraDao.open();
            Map<Sura, List<Aye>> ayat = suraDao.getAyatByPage(604 - currentPagePosition);
            suraDao.close();
            String text = "";
            String title = "";


            // The map's keys are copied and sorted so the suras on a page are handled in a fixed
            // order, using Sura's own compareTo.
            List<Sura> suraList = new ArrayList<Sura>(ayat.keySet());
            Collections.sort(suraList);
            for (int i = 0; i < suraList.size(); i++) {

                Sura sura = suraList.get(i);

                // Only the first sura in sorted order supplies the title and the translated ayat;
                // each aye adds its translation followed by its number in parentheses.
                if (i == 0) {
                    title = "سوره " + sura.getNameArabic() + " صفحه " + (604 - currentPagePosition);
                    for (Aye aye : ayat.get(sura)) {
                        text += aye.getAyeTranslation() + " (" + aye.getAyeNo() + ") ";
                    }
                }
            }

            // Two trailing newlines leave blank space below the last aye in the translation view.
            text += "\n\n";
            TranslationFragment translationFragment = new TranslationFragment();
            Bundle bundle = new Bundle();
            bundle.putString("PAGE_TITLE", title);
            bundle.putString("PAGE_TEXT", text);
            translationFragment.setArguments(bundle);
            ((QuranActivity) getActivity()).getFragmentOrganizer().addFragment(translationFragment, getActivity());

        } else if (view.getId() == R.id.night_vision_icon) {
            // Reads the stored mode, inverts it and switches the icon, then writes the new value
            // before the visible pages are redrawn with it.
            SharedPreferences sharedPreferences = quranCache.sharedPreferences;
            Boolean nightVision;
            if (sharedPreferences.getBoolean("NIGHT_VISION", false)) {
                nightVision = false;
                nightVisionIcon.setImageResource(R.drawable.ic_brightness_4_white_36dp);
            } else {
                nightVision = true;
                nightVisionIcon.setImageResource(R.drawable.ic_wb_sunny_white_36dp);
            }
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("NIGHT_VISION", nightVision);
            // commit writes the preference synchronously, so updateAyatText below already reads
            // the new NIGHT_VISION value when it picks the default text colour.
            editor.commit();

            TextView ayatText1, ayatText2, ayatText3;
            TextView suraName1, suraName2, suraName3;
            TextView besmelah1, besmelah2, besmelah3;


            // Page views carry tags of the form slot plus pager item, such as ayat1 followed by
            // the item number; findViewWithTag returns null when no loaded view has that tag.
            ayatText1 = (TextView) viewPager.findViewWithTag("ayat1" + viewPager.getCurrentItem());
            ayatText2 = (TextView) viewPager.findViewWithTag("ayat2" + viewPager.getCurrentItem());
            ayatText3 = (TextView) viewPager.findViewWithTag("ayat3" + viewPager.getCurrentItem());


            int currentPagePosition = viewPager.getCurrentItem();
            SuraDao suraDao = new SuraDao(context);
            suraDao.open();
            Map<Sura, List<Aye>> ayat = suraDao.getAyatByPage(604 - currentPagePosition);
            suraDao.close();

            List<Sura> suraList = new ArrayList<Sura>(ayat.keySet());
            Collections.sort(suraList);

            // A page has at most three ayat slots, so only the first three suras in sorted order
            // are redrawn and any further sura is not drawn.
            for (int i = 0; i < suraList.size(); i++) {

                Sura sura = suraList.get(i);

                if (i == 0) {
                    updateAyatText(ayatText1, sura, ayat);
                }
                if (i == 1) {
                    updateAyatText(ayatText2, sura, ayat);
                }
                if (i == 2) {
                    updateAyatText(ayatText3, sura, ayat);
                }
            }


            // Refresh the neighbouring pages the pager keeps in memory
            if (viewPager.getCurrentItem() < 603) {

                // The next pager item holds the previous page number: item 10 is page 594, so item
                // 11 is page 593, which is 604 minus 10 minus 1.
                ayatText1 = (TextView) viewPager.findViewWithTag("ayat1" + (viewPager.getCurrentItem() + 1));
                ayatText2 = (TextView) viewPager.findViewWithTag("ayat2" + (viewPager.getCurrentItem() + 1));
                ayatText3 = (TextView) viewPager.findViewWithTag("ayat3" + (viewPager.getCurrentItem() + 1));

                suraDao = new SuraDao(context);
                suraDao.open();
                ayat = suraDao.getAyatByPage(604 - currentPagePosition - 1);
                suraDao.close();

                suraList = new ArrayList<Sura>(ayat.keySet());
                Collections.sort(suraList);

                for (int i = 0; i < suraList.size(); i++) {

                    Sura sura = suraList.get(i);

                    if (i == 0) {
                        updateAyatText(ayatText1, sura, ayat);
                    }
                    if (i == 1) {
                        updateAyatText(ayatText2, sura, ayat);
                    }
                    if (i == 2) {
                        updateAyatText(ayatText3, sura, ayat);
                    }
                }

            }

            // The previous pager item holds the next page number, so item 10 redraws page 595
            // here; item 0 (page 604) has no such neighbour and is skipped.
            if (viewPager.getCurrentItem() > 0) {

                ayatText1 = (TextView) viewPager.findViewWithTag("ayat1" + (viewPager.getCurrentItem() - 1));
                ayatText2 = (TextView) viewPager.findViewWithTag("ayat2" + (viewPager.getCurrentItem() - 1));
                ayatText3 = (TextView) viewPager.findViewWithTag("ayat3" + (viewPager.getCurrentItem() - 1));

                suraDao = new SuraDao(context);
                suraDao.open();
                ayat = suraDao.getAyatByPage(604 - currentPagePosition + 1);
                suraDao.close();

                suraList = new ArrayList<Sura>(ayat.keySet());
                Collections.sort(suraList);

                for (int i = 0; i < suraList.size(); i++) {

                    Sura sura = suraList.get(i);

                    if (i == 0) {
                        updateAyatText(ayatText1, sura, ayat);
                    }
                    if (i == 1) {
                        updateAyatText(ayatText2, sura, ayat);
                    }
                    if (i == 2) {
                        updateAyatText(ayatText3, sura, ayat);
                    }
                }

            }


            // Sura-name and besmelah views for the current item and both neighbours are looked up
            // here, but the neighbour views are only used inside the bounds checks below.
            suraName1 = (TextView) viewPager.findViewWithTag("sura1" + viewPager.getCurrentItem());
            suraName2 = (TextView) viewPager.findViewWithTag("sura2" + viewPager.getCurrentItem());
            suraName3 = (TextView) viewPager.findViewWithTag("sura3" + viewPager.getCurrentItem());

            TextView suraName11 = (TextView) viewPager.findViewWithTag("sura1" + (viewPager.getCurrentItem() + 1));
            TextView suraName12 = (TextView) viewPager.findViewWithTag("sura2" + (viewPager.getCurrentItem() + 1));
            TextView suraName13 = (TextView) viewPager.findViewWithTag("sura3" + (viewPager.getCurrentItem() + 1));

            TextView suraName21 = (TextView) viewPager.findViewWithTag("sura1" + (viewPager.getCurrentItem() - 1));
            TextView suraName22 = (TextView) viewPager.findViewWithTag("sura2" + (viewPager.getCurrentItem() - 1));
            TextView suraName23 = (TextView) viewPager.findViewWithTag("sura3" + (viewPager.getCurrentItem() - 1));


            besmelah1 = (TextView) viewPager.findViewWithTag("besmelah1" + viewPager.getCurrentItem());
            besmelah2 = (TextView) viewPager.findViewWithTag("besmelah2" + viewPager.getCurrentItem());
            besmelah3 = (TextView) viewPager.findViewWithTag("besmelah3" + viewPager.getCurrentItem());

            TextView besmelah11 = (TextView) viewPager.findViewWithTag("besmelah1" + (viewPager.getCurrentItem() + 1));
            TextView besmelah12 = (TextView) viewPager.findViewWithTag("besmelah2" + (viewPager.getCurrentItem() + 1));
            TextView besmelah13 = (TextView) viewPager.findViewWithTag("besmelah3" + (viewPager.getCurrentItem() + 1));

            TextView besmelah21 = (TextView) viewPager.findViewWithTag("besmelah1" + (viewPager.getCurrentItem() - 1));
            TextView besmelah22 = (TextView) viewPager.findViewWithTag("besmelah2" + (viewPager.getCurrentItem() - 1));
            TextView besmelah23 = (TextView) viewPager.findViewWithTag("besmelah3" + (viewPager.getCurrentItem() - 1));

            // Sura names and besmelah headers are not spans, so their colours are set directly
            // here, while the ayat text took its colour from updateAyatText above.
            if (nightVision) {
                getView().setBackgroundColor(getResources().getColor(R.color.dark1));
                translationText.setTextColor(getResources().getColor(R.color.white));

                suraName1.setTextColor(context.getResources().getColor(R.color.white));
                suraName2.setTextColor(context.getResources().getColor(R.color.white));
                suraName3.setTextColor(context.getResources().getColor(R.color.white));
                besmelah1.setTextColor(context.getResources().getColor(R.color.white));
                besmelah2.setTextColor(context.getResources().getColor(R.color.white));
                besmelah3.setTextColor(context.getResources().getColor(R.color.white));


                // Item 603 is page 1 and has no following item, so this bound matches the one used
                // for the ayat refresh.
                if (viewPager.getCurrentItem() < 603) {
                    suraName11.setTextColor(context.getResources().getColor(R.color.white));
                    suraName12.setTextColor(context.getResources().getColor(R.color.white));
                    suraName13.setTextColor(context.getResources().getColor(R.color.white));
                    besmelah11.setTextColor(context.getResources().getColor(R.color.white));
                    besmelah12.setTextColor(context.getResources().getColor(R.color.white));
                    besmelah13.setTextColor(context.getResources().getColor(R.color.white));
                }

                if (viewPager.getCurrentItem() > 0) {
                    suraName21.setTextColor(context.getResources().getColor(R.color.white));
                    suraName22.setTextColor(context.getResources().getColor(R.color.white));
                    suraName23.setTextColor(context.getResources().getColor(R.color.white));
                    besmelah21.setTextColor(context.getResources().getColor(R.color.white));
                    besmelah22.setTextColor(context.getResources().getColor(R.color.white));
                    besmelah23.setTextColor(context.getResources().getColor(R.color.white));
                }


            } else {
                // Day mode uses the normal page background with dark1 text, matching the colours
                // applied at creation.
                getView().setBackgroundColor(getResources().getColor(R.color.quran_back_color));
                translationText.setTextColor(getResources().getColor(R.color.dark1));

                suraName1.setTextColor(context.getResources().getColor(R.color.dark1));
                suraName2.setTextColor(context.getResources().getColor(R.color.dark1));
                suraName3.setTextColor(context.getResources().getColor(R.color.dark1));
                besmelah1.setTextColor(context.getResources().getColor(R.color.dark1));
                besmelah2.setTextColor(context.getResources().getColor(R.color.dark1));
                besmelah3.setTextColor(context.getResources().getColor(R.color.dark1));

                if (viewPager.getCurrentItem() < 603) {
                    suraName11.setTextColor(context.getResources().getColor(R.color.dark1));
                    suraName12.setTextColor(context.getResources().getColor(R.color.dark1));
                    suraName13.setTextColor(context.getResources().getColor(R.color.dark1));
                    besmelah11.setTextColor(context.getResources().getColor(R.color.dark1));
                    besmelah12.setTextColor(context.getResources().getColor(R.color.dark1));
                    besmelah13.setTextColor(context.getResources().getColor(R.color.dark1));
                }

                if (viewPager.getCurrentItem() > 0) {
                    suraName21.setTextColor(context.getResources().getColor(R.color.dark1));
                    suraName22.setTextColor(context.getResources().getColor(R.color.dark1));
                    suraName23.setTextColor(context.getResources().getColor(R.color.dark1));
                    besmelah21.setTextColor(context.getResources().getColor(R.color.dark1));
                    besmelah22.setTextColor(context.getResources().getColor(R.color.dark1));
                    besmelah23.setTextColor(context.getResources().getColor(R.color.dark1));
                }

            }

        } else if (view.getId() == R.id.bookmark_icon) {

            // Toggles a bookmark for the page shown, using a single open DAO for both the lookup
            // and the write.
            int currentPagePosition = viewPager.getCurrentItem();

            SuraDao suraDao = new SuraDao(context);
            suraDao.open();


            Bookmark bookmark = suraDao.getBookmarkByPageNo(604 - currentPagePosition);

            // No row for this page: a new bookmark is created with a name built from the page
            // number, the page entity from the database and the current time.
            if (bookmark == null) {
                bookmark = new Bookmark();
                bookmark.setName("نشانه صفحه " + (604 - currentPagePosition));
                bookmark.setPage(suraDao.getPageByPageNo(604 - currentPagePosition));
                bookmark.setInsertDate(new Date());
                suraDao.saveBookmark(bookmark);
                bookmarkIcon.setImageResource(R.drawable.ic_bookmark_white_36dp);


            } else {
                // An existing bookmark is removed by its id, so pressing twice leaves the page
                // without a bookmark.
                suraDao.deleteBookmark(bookmark.getId());
                bookmarkIcon.setImageResource(R.drawable.ic_bookmark_outline_white_36dp);
            }

            suraDao.close();
        } else if (view.getId() == R.id.quran_border_bottom || view.getId() == R.id.quran_border_left || view.getId() == R.id.quran_border_right) {
            // Taps on the decorative borders toggle the bars in the same way as a tap on the page
            // itself.
            if (isQuranFooterVisible) {
                footerLayout.animate().translationY(footerLayout.getHeight()).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
                headerLayout.animate().translationY(-headerLayout.getHeight());
                isQuranFooterVisible = false;
            } else {
                footerLayout.animate().translationY(-footerLayout.getHeight());
                headerLayout.animate().translationY(headerLayout.getHeight());
                isQuranFooterVisible = true;
            }
        }
    }

    /**
     * Called by the player when a track begins; it updates the translation strip, turns the page
     * when needed and recolours the page so the playing aye or besmelah shows in red.
     */
    @Override
    public void trackStartPlaying() {

        // A single-aye run stops by itself after one aye, so the button goes back to play at once.
        if (quranCache.playSingleAye) {
            playPage.setText(R.string.player_play_icon);
        }
        translationLayout.setVisibility(View.VISIBLE);

        // A null currentPlayingAye means the besmelah is playing before a sura, so its fixed
        // translation is shown instead.
        if (quranCache.currentPlayingAye != null) {
            translationText.setText("(" + quranCache.currentPlayingAye.getAyeNo() + ")\n" + quranCache.currentPlayingAye.getAyeTranslation() + "\n\n");
        } else {
            translationText.setText(getResources().getString(R.string.besmelah_translate) + "\n\n");
        }


        // Refreshes the qari name on each track in case the QARI_ID preference changed during
        // playback.
        singerText.setText(quranCache.qariList.get(Long.valueOf(quranCache.sharedPreferences.getLong("QARI_ID", 1L)).intValue() - 1).getName());

        Integer pageNo = 0;
        SuraDao suraDao = new SuraDao(context);
        suraDao.open();
        // nextPlayingAye is checked first because during a besmelah it holds the aye about to
        // start; a result of 0 means the aye does not open a page.
        if (quranCache.nextPlayingAye != null) {
            pageNo = suraDao.getPageNoIfFirstAye(quranCache.nextPlayingAye);
        } else {
            pageNo = suraDao.getPageNoIfFirstAye(quranCache.currentPlayingAye);
        }

        // Turn the page when the playing aye starts a new page
        if (pageNo != 0)
            viewPager.setCurrentItem(604 - pageNo, true);


        // Read after any page turn above so the redraw below targets the page now selected.
        int currentPagePosition = viewPager.getCurrentItem();


        Map<Sura, List<Aye>> ayat;
        TextView ayatText1, ayatText2, ayatText3;

        ayatText1 = (TextView) viewPager.findViewWithTag("ayat1" + viewPager.getCurrentItem());
        ayatText2 = (TextView) viewPager.findViewWithTag("ayat2" + viewPager.getCurrentItem());
        ayatText3 = (TextView) viewPager.findViewWithTag("ayat3" + viewPager.getCurrentItem());


        // The DAO opened above for the page lookup is also used for this query and is closed right
        // after it.
        ayat = suraDao.getAyatByPage(604 - currentPagePosition);
        suraDao.close();

        List<Sura> suraList = new ArrayList<Sura>(ayat.keySet());
        Collections.sort(suraList);

        TextView besmelah1, besmelah2, besmelah3;

        besmelah1 = (TextView) viewPager.findViewWithTag("besmelah1" + viewPager.getCurrentItem());
        besmelah2 = (TextView) viewPager.findViewWithTag("besmelah2" + viewPager.getCurrentItem());
        besmelah3 = (TextView) viewPager.findViewWithTag("besmelah3" + viewPager.getCurrentItem());

        for (int i = 0; i < suraList.size(); i++) {

            Sura sura = suraList.get(i);

            if (i == 0) {
                // The first aye of a sura on this page equals the waiting nextPlayingAye only
                // while the besmelah for that sura is queued, so only then is its header turned
                // red.
                if (ayat.get(sura).get(0).equals(quranCache.nextPlayingAye) && quranCache.playBesmelah) {
                    besmelah1.setTextColor(getResources().getColor(R.color.red));
                }
                updateAyatText(ayatText1, sura, ayat);
            }
            if (i == 1) {
                if (ayat.get(sura).get(0).equals(quranCache.nextPlayingAye) && quranCache.playBesmelah) {
                    besmelah2.setTextColor(getResources().getColor(R.color.red));
                }
                updateAyatText(ayatText2, sura, ayat);
            }
            if (i == 2) {
                if (ayat.get(sura).get(0).equals(quranCache.nextPlayingAye) && quranCache.playBesmelah) {
                    besmelah3.setTextColor(getResources().getColor(R.color.red));
                }
                updateAyatText(ayatText3, sura, ayat);
            }
        }

    }

    /**
     * Called by the player when a track ends; it resets the besmelah headers and redraws the
     * page's ayat in their normal colours.
     */
    @Override
    public void trackStopPlaying() {
        int currentPagePosition = viewPager.getCurrentItem();


        TextView ayatText1, ayatText2, ayatText3;

        ayatText1 = (TextView) viewPager.findViewWithTag("ayat1" + viewPager.getCurrentItem());
        ayatText2 = (TextView) viewPager.findViewWithTag("ayat2" + viewPager.getCurrentItem());
        ayatText3 = (TextView) viewPager.findViewWithTag("ayat3" + viewPager.getCurrentItem());

        TextView besmelah1, besmelah2, besmelah3;

        besmelah1 = (TextView) viewPager.findViewWithTag("besmelah1" + viewPager.getCurrentItem());
        besmelah2 = (TextView) viewPager.findViewWithTag("besmelah2" + viewPager.getCurrentItem());
        besmelah3 = (TextView) viewPager.findViewWithTag("besmelah3" + viewPager.getCurrentItem());
        // Every besmelah header on the visible page goes back to white in night mode and dark1
        // otherwise before the ayat are redrawn.
        int besmelahColor = getResources().getColor(quranCache.sharedPreferences.getBoolean("NIGHT_VISION", false) ? R.color.white : R.color.dark1);
        besmelah1.setTextColor(besmelahColor);
        besmelah2.setTextColor(besmelahColor);
        besmelah3.setTextColor(besmelahColor);


        // The ayat are redrawn with updateAyatText, which colours each aye red only if it is still
        // the currentPlayingAye and no besmelah is flagged.
        SuraDao suraDao = new SuraDao(context);
        suraDao.open();
        Map<Sura, List<Aye>> ayat = suraDao.getAyatByPage(604 - currentPagePosition);
        suraDao.close();

        List<Sura> suraList = new ArrayList<Sura>(ayat.keySet());
        Collections.sort(suraList);

        for (int i = 0; i < suraList.size(); i++) {

            Sura sura = suraList.get(i);

            if (i == 0) {
                updateAyatText(ayatText1, sura, ayat);
            }
            if (i == 1) {
                updateAyatText(ayatText2, sura, ayat);
            }
            if (i == 2) {
                updateAyatText(ayatText3, sura, ayat);
            }
        }

    }

    @Override
    public void trackFailedPlaying() {

    }

    /**
     * Player callbacks are received only between onStart and onStop, so they never touch the views
     * while the fragment is stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        MyMediaPlayer.registerListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        MyMediaPlayer.unregisterListener(this);
    }

    /**
     * Rebuilds one sura's ayat on the page into a single spannable text: each aye is followed by
     * its number in Persian digits between ornate brackets, gets a colour span and a clickable
     * span, and the result replaces the view's text.
     */
    public void updateAyatText(TextView ayatText, Sura sura, Map<Sura, List<Aye>> ayat) {
        String ayaText = "";
        SpannableStringBuilder builder = new SpannableStringBuilder();

        for (final Aye aye : ayat.get(sura)) {
            // firstIndex and lastIndex are written onto the aye object itself, marking where the
            // aye sits in this view's text.
            aye.firstIndex = ayaText.length();
            String newap = aye.getAyeText() + " ﴿" + QuranUtils.convertNumbersToPersian(aye.getAyeNo()) + "﴾ ";
            ayaText += newap;
            // For example, if the first aye's piece is 8 characters long, firstIndex is 0 and
            // lastIndex is 7, and the next aye starts at 8.
            aye.lastIndex = ayaText.length() - 1;

            SpannableString sb = new SpannableString(newap);
            // Red marks the aye being played, except while a besmelah is flagged; every other aye
            // takes white or dark1 depending on the saved night mode.
            if (aye.equals(quranCache.currentPlayingAye) && !quranCache.playBesmelah) {
                sb.setSpan(new MutableForegroundColorSpan(255, context.getResources().getColor(R.color.red)), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else {
                if (quranCache.sharedPreferences.getBoolean("NIGHT_VISION", false)) {

                    sb.setSpan(new MutableForegroundColorSpan(255, context.getResources().getColor(R.color.white)), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    sb.setSpan(new MutableForegroundColorSpan(255, context.getResources().getColor(R.color.dark1)), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }

            // The coloured piece is appended before the clickable span is set, so the span's
            // indices already lie inside the builder.
            builder.append(sb);

            // Tapping an aye plays it on its own
            ClickableSpan clickableSpan = new ClickableSpan() {
                // An empty override stops ClickableSpan's default link styling, so ayat keep their
                // colour span and get no underline.
                @Override
                public void updateDrawState(TextPaint ds) {
                }

                @Override
                public void onClick(View widget) {
                    // Marks this aye as the only one to play, starts the service, and redraws the
                    // same view so the tapped aye turns red at once.
                    quranCache.currentPlayingAye = aye;
                    quranCache.playSingleAye = true;
                    Intent intent = new Intent(context, PlayService.class);
                    context.startService(intent);
                    updateAyatText(ayatText, sura, ayat);
                }


            };
            // The span end is exclusive and lastIndex points at the piece's trailing space, so the
            // tappable area covers the aye and its number but not that space.
            builder.setSpan(clickableSpan, aye.firstIndex, aye.lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        builder.append("\n");
        ayatText.setText(builder);
        // LinkMovementMethod is what passes taps on the text to the ClickableSpans; without it the
        // ayat could not be tapped.
        ayatText.setMovementMethod(LinkMovementMethod.getInstance());

    }

}
