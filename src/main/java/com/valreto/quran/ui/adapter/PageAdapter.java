/*
 * Builds the pages of a ViewPager showing Quran text, one view per page number, with slots for up
 * to three suras on a page. instantiateItem loads the page's ayat from SuraDao, fills the name,
 * besmelah and ayat text slot of each sura, and wraps every aye in a clickable span. Tapping an
 * aye or a besmelah writes playback choices into the shared QuranCache and starts PlayService.
 * When a page is built, QuranCache.currentPlayingAye is read so that aye is drawn in red. Each
 * click reaching onClick is then passed to the optional PageClickedListener.
 */
package com.valreto.quran.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valreto.quran.platform.QuranCache;
import com.valreto.quran.platform.db.quran.SuraDao;
import com.valreto.quran.platform.model.Aye;
import com.valreto.quran.platform.model.Sura;
import com.valreto.quran.platform.service.PlayService;
import com.valreto.quran.platform.utils.QuranUtils;
import com.valreto.quran.ui.widget.MutableForegroundColorSpan;
import com.valreto.quran.ui.widget.TextViewEx;
import com.sibvas.hodhod.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PageAdapter extends PagerAdapter implements View.OnClickListener {
    Context context;
    /**
     * This shared QuranCache supplies the night-vision and font-size preferences and the playback
     * fields. Click handlers write those fields, and page building reads currentPlayingAye.
     */
    QuranCache quranCache;
    /**
     * The fields from here to quranContentLayout hold the views of the most recently instantiated
     * page. Each instantiateItem call overwrites them, so they do not refer to the page on screen.
     */
    private ViewGroup quranBorderRight;
    private ViewGroup quranBorderLeft;
    private ViewGroup quranBorderTop;
    private ViewGroup quranBorderBottom;
    private ViewGroup quranRootLayout;
    private LinearLayout quranPageLayout;
    private ScrollView quranContentLayout;
    private PageClickedListener pageClickedListener;
    /**
     * The pager reads this list in reverse order; see instantiateItem.
     */
    private List<Integer> pageList;

    public PageAdapter(Context context, List<Integer> pages) {
        this.context = context;
        quranCache = QuranCache.getInstance(context);
        this.pageList = pages;
    }

    /**
     * The listener is optional. While it is null, clicks only trigger besmelah playback.
     */
    public void setPageClickedListener(PageClickedListener pageClickedListener) {
        this.pageClickedListener = pageClickedListener;
    }

    @Override
    public int getCount() {
        // A null page list yields zero pages instead of an exception.
        if (pageList != null) {
            return pageList.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    /**
     * Position 0 reads pageList index 603 and position 603 reads index 0, so the list must hold at
     * least 604 entries. The page view is inflated without a parent and added to the container at
     * index 0 just before it is returned.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are shown right to left, so the first position is the last page
        Integer pageNo = pageList.get(603 - position);

        // A new DAO is opened for this single query and closed before any view work, so no
        // connection outlives the call.
        SuraDao suraDao = new SuraDao(context);
        suraDao.open();
        Map<Sura, List<Aye>> ayatByPage = suraDao.getAyatByPage(pageNo);
        suraDao.close();

        // The sura keys are sorted using Sura's own ordering. A sura's index in this list picks
        // its slot: 0 for the first frame, 1 for the second and 2 for the third.
        List<Sura> suras = new ArrayList<>(ayatByPage.keySet());
        Collections.sort(suras);

        // Inflate layout
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View item_view = inflater.inflate(R.layout.list_page_item, null);
        quranRootLayout = (ViewGroup) item_view.findViewById(R.id.quran_root_container);
        quranBorderRight = (ViewGroup) item_view.findViewById(R.id.quran_border_right);
        quranBorderLeft = (ViewGroup) item_view.findViewById(R.id.quran_border_left);
        quranBorderTop = (ViewGroup) item_view.findViewById(R.id.quran_border_top);
        quranBorderBottom = (ViewGroup) item_view.findViewById(R.id.quran_border_bottom);
        quranPageLayout = (LinearLayout) item_view.findViewById(R.id.quran_page_layout);
        quranContentLayout = (ScrollView) item_view.findViewById(R.id.quran_content_layout);
        // These three layers and the besmelah texts all share this adapter's onClick. Aye taps are
        // instead handled by the spans set in updateAyatText.
        quranRootLayout.setOnClickListener(this);
        quranContentLayout.setOnClickListener(this);
        quranPageLayout.setOnClickListener(this);
        // Ayat textView for all three sura if they will exist
        TextView ayatText1 = (TextView) item_view.findViewById(R.id.ayat_text1);
        TextViewEx ayatText2 = (TextViewEx) item_view.findViewById(R.id.ayat_text2);
        TextViewEx ayatText3 = (TextViewEx) item_view.findViewById(R.id.ayat_text3);
        // Sura texts (names)
        TextView suraName1 = (TextView) item_view.findViewById(R.id.sura_name1);
        TextView suraName2 = (TextView) item_view.findViewById(R.id.sura_name2);
        TextView suraName3 = (TextView) item_view.findViewById(R.id.sura_name3);
        // Besmelah
        TextView besmelahText1 = (TextView) item_view.findViewById(R.id.besmelah_text1);
        TextView besmelahText2 = (TextView) item_view.findViewById(R.id.besmelah_text2);
        TextView besmelahText3 = (TextView) item_view.findViewById(R.id.besmelah_text3);

        // Tags
        suraName1.setTag("sura1" + position);
        // Each tag joins the view's slot with the pager position; for example, position 12 gives
        // sura112 and sura212 here.
        suraName2.setTag("sura2" + position);
        suraName3.setTag("sura3" + position);
        besmelahText1.setTag("besmelah1" + position);
        besmelahText2.setTag("besmelah2" + position);
        besmelahText3.setTag("besmelah3" + position);
        // Set click listeners
        besmelahText1.setOnClickListener(this);
        besmelahText2.setOnClickListener(this);
        besmelahText3.setOnClickListener(this);
        // Night Vision mode
        if (quranCache.sharedPreferences.getBoolean("NIGHT_VISION", false)) {
            // In night vision, names and besmelahs are white, and dark1 otherwise. updateAyatText
            // gives the ayat the same colours through spans.
            suraName1.setTextColor(context.getResources().getColor(R.color.white));
            suraName2.setTextColor(context.getResources().getColor(R.color.white));
            suraName3.setTextColor(context.getResources().getColor(R.color.white));
            besmelahText1.setTextColor(context.getResources().getColor(R.color.white));
            besmelahText2.setTextColor(context.getResources().getColor(R.color.white));
            besmelahText3.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            suraName1.setTextColor(context.getResources().getColor(R.color.dark1));
            suraName2.setTextColor(context.getResources().getColor(R.color.dark1));
            suraName3.setTextColor(context.getResources().getColor(R.color.dark1));
            besmelahText1.setTextColor(context.getResources().getColor(R.color.dark1));
            besmelahText2.setTextColor(context.getResources().getColor(R.color.dark1));
            besmelahText3.setTextColor(context.getResources().getColor(R.color.dark1));
        }

        // PageNo
        TextView pageNoText = (TextView) item_view.findViewById(R.id.page_no_text);

        // All frames
        FrameLayout suraFrame1 = (FrameLayout) item_view.findViewById(R.id.sura_frame1);
        FrameLayout suraFrame2 = (FrameLayout) item_view.findViewById(R.id.sura_frame2);
        FrameLayout suraFrame3 = (FrameLayout) item_view.findViewById(R.id.sura_frame3);

        // Hide all frames
        suraFrame1.setVisibility(View.GONE);
        suraFrame2.setVisibility(View.GONE);
        suraFrame3.setVisibility(View.GONE);
        // Besmelahs and the second and third ayat views start hidden too, and the loop below
        // reveals only the slots that receive a sura.
        besmelahText1.setVisibility(View.GONE);
        besmelahText2.setVisibility(View.GONE);
        besmelahText3.setVisibility(View.GONE);
        ayatText2.setVisibility(View.GONE);
        ayatText3.setVisibility(View.GONE);

        // Font size
        float fontSize = quranCache.sharedPreferences.getFloat("FONT_SIZE_KEY", context.getResources().getDimension(R.dimen.normal_text));
        // The stored size and its default from normal_text are both in pixels, which is why
        // COMPLEX_UNIT_PX is used on every text view.
        ayatText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        ayatText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        ayatText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        besmelahText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        besmelahText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        besmelahText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        // Tag ayates
        ayatText1.setTag("ayat1" + position);
        ayatText2.setTag("ayat2" + position);
        ayatText3.setTag("ayat3" + position);

        // Update ayat text for all ayates in a page
        for (int i = 0; i < suras.size(); i++) {
            // Only the first three suras after sorting get a slot; a fourth or later one fails all
            // three index checks and is skipped.
            Sura sura = suras.get(i);
            if (i == 0) {
                // For slot 0, updateAyatText itself decides whether frame 1, its name and its
                // besmelah appear, based on whether aye 1 is on this page.
                updateAyatText(ayatText1, sura, ayatByPage, i, suraFrame1, suraName1, besmelahText1);
            }
            if (i == 1) {
                // Slot 1 passes the frame-1 views, but updateAyatText touches them only when i is
                // 0. That is why frame 2, besmelah 2 and the name are set here.
                updateAyatText(ayatText2, sura, ayatByPage, i, suraFrame1, suraName1, besmelahText1);
                suraFrame2.setVisibility(View.VISIBLE);
                // The second besmelah stays hidden when that sura is number 9.
                if (sura.getSuraNo() != 9) {
                    besmelahText2.setVisibility(View.VISIBLE);
                }
                ayatText2.setVisibility(View.VISIBLE);
                suraName2.setText(sura.getNameArabic());
            }
            if (i == 2) {
                updateAyatText(ayatText3, sura, ayatByPage, i, suraFrame1, suraName1, besmelahText1);
                suraFrame3.setVisibility(View.VISIBLE);
                besmelahText3.setVisibility(View.VISIBLE);
                ayatText3.setVisibility(View.VISIBLE);
                suraName3.setText(sura.getNameArabic());
            }
        }
        // The footer shows the page number from the list, not the pager position.
        pageNoText.setText(QuranUtils.convertNumbersToPersian(pageNo));

        // Border images
        BitmapDrawable bd = new BitmapDrawable(BitmapFactory.decodeResource(context.getResources(), R.drawable.vertical));
        // The vertical strip tiles down the side borders and the horizontal one tiles across the
        // top and bottom. The bitmaps are decoded again for each page, and one drawable is shared
        // by both sides of a pair.
        bd.setTileModeY(Shader.TileMode.REPEAT);
        BitmapDrawable quranBorderHorizontal = new BitmapDrawable(BitmapFactory.decodeResource(context.getResources(), R.drawable.horizental));
        quranBorderHorizontal.setTileModeX(Shader.TileMode.REPEAT);
        quranBorderRight.setBackgroundDrawable(bd);
        quranBorderLeft.setBackgroundDrawable(bd);
        quranBorderTop.setBackgroundDrawable(quranBorderHorizontal);
        quranBorderBottom.setBackgroundDrawable(quranBorderHorizontal);
        // Add to view

        container.addView(item_view, 0);

        // The view is returned as the page key that isViewFromObject and destroyItem receive.
        return item_view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, since the key object is that view.
        container.removeView((View) object);
    }

    @Override
    public void onClick(View view) {
        // A besmelah click requests besmelah playback with no aye selected. Any other registered
        // view goes straight to the listener below.
        if (view.getId() == R.id.besmelah_text1 ||
                view.getId() == R.id.besmelah_text2 ||
                view.getId() == R.id.besmelah_text3) {
            // Start service
            quranCache.playSingleAye = true;
            // Setting currentPlayingAye to null means no aye is highlighted red the next time a
            // page is built.
            quranCache.playBesmelah = true;
            quranCache.playTranslation = false;
            quranCache.currentPlayingAye = null;
            TextView besmelahTextView = (TextView) view;
            // The tapped besmelah turns red at once; the other page views are not recoloured here.
            besmelahTextView.setTextColor(context.getResources().getColor(R.color.red));
            Intent intent = new Intent(context, PlayService.class);
            context.startService(intent);
        }

        // This runs for besmelah clicks as well, after playback has started.
        if (pageClickedListener != null) {
            pageClickedListener.onPageClicked();
        }
    }

    /**
     * Joins all ayat of one sura into a single spannable text, each aye coloured and clickable on
     * its own. The i argument decides whether the frame-1 views are updated.
     */
    private void updateAyatText(TextView textView, Sura sura, Map<Sura, List<Aye>> ayatByPage, int i, FrameLayout suraFrame1, TextView suraName1, TextView besmelahText1) {
        String text = "";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        for (final Aye aye : ayatByPage.get(sura)) {
            if (i == 0) {
                // Frame 1 opens only if the sura starts on this page. Its besmelah is skipped for
                // suras 1 and 9.
                if (aye.getAyeNo() == 1) {
                    suraFrame1.setVisibility(View.VISIBLE);
                    if (sura.getSuraNo() != 9 && sura.getSuraNo() != 1) {
                        besmelahText1.setVisibility(View.VISIBLE);
                    }
                    suraName1.setText(sura.getNameArabic());
                }
            }
            // The plain string mirrors the builder's contents, so these offsets are also positions
            // in spannableStringBuilder. The offsets are written onto the Aye objects themselves.
            aye.firstIndex = text.length();
            // Each aye is followed by its number between ornate brackets. For example, an aye text
            // of "abc" whose converted number is one character gives 8 characters, so firstIndex
            // is 0, lastIndex is 7 and the next aye starts at 8.
            String ayetExtraText = ((aye.getAyeText() + " \ufd3f" + QuranUtils.convertNumbersToPersian(aye.getAyeNo()) + "\ufd3e "));
            text += ayetExtraText;
            aye.lastIndex = text.length() - 1;
            SpannableString spannable = new SpannableString(ayetExtraText);
            // Only the aye equal to the cache's currentPlayingAye is drawn red. Every other aye
            // follows the night-vision colour.
            if (aye.equals(quranCache.currentPlayingAye)) {
                spannable.setSpan(new MutableForegroundColorSpan(255, context.getResources().getColor(R.color.red)), 0, spannable.length(), 33);
            } else {
                if (quranCache.sharedPreferences.getBoolean("NIGHT_VISION", false)) {
                    spannable.setSpan(new MutableForegroundColorSpan(255, context.getResources().getColor(R.color.white)), 0, spannable.length(), 33);
                } else {
                    spannable.setSpan(new MutableForegroundColorSpan(255, context.getResources().getColor(R.color.dark1)), 0, spannable.length(), 33);
                }
            }
            spannableStringBuilder.append(spannable);
            // The end offset is exclusive, so the click range stops before the trailing space; in
            // the example above it covers offsets 0 to 6.
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Tapping an aye makes it the current one for single-aye playback without
                    // besmelah or translation, then starts PlayService.
                    quranCache.playBesmelah = false;
                    quranCache.playTranslation = false;
                    quranCache.currentPlayingAye = aye;
                    quranCache.playSingleAye = true;
                    Intent intent = new Intent(PageAdapter.this.context, PlayService.class);
                    PageAdapter.this.context.startService(intent);
                }

                // Leaving this empty keeps ClickableSpan's default link colour and underline off,
                // so the colour span above stays visible.
                @Override
                public void updateDrawState(TextPaint ds) {
                }
            }, aye.firstIndex, aye.lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A newline closes the sura's text block.
        spannableStringBuilder.append("\n");
        textView.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Implemented by the pager's host to react to taps on the page background, layouts or
     * besmelah.
     */
    public interface PageClickedListener {
        void onPageClicked();
    }

}
