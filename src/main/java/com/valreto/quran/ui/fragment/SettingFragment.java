/*
 * Settings screen for Quran reading with three controls: text size, play type and reciter. Each
 * control writes its choice straight into QuranCache's shared preferences. A text-size change also
 * resizes, by tag, the ayah and besmelah text views on the current, next and previous pages of the
 * viewpager held in QuranCache. The fragment registers with EventBus in onCreateView and
 * unregisters in onDestroy, and in between reciter selection events update the reciter label.
 * Tapping that label opens QariFragment through whichever host activity holds this fragment.
 */
package com.valreto.quran.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valreto.nasim.ui.activity.MainActivity;
import com.valreto.nasim.ui.activity.SettingsActivity;
import com.valreto.quran.platform.QuranCache;
import com.valreto.quran.platform.model.Qari;
import com.valreto.quran.ui.activity.QuranActivity;
import com.valreto.quran.ui.event.QariSelectEvent;
import com.sibvas.hodhod.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingFragment extends QuranBaseFragment {

    public Context context;
    /**
     * Set in onCreateView before initializeArrays runs, because that method reads its preferences
     * and qariList.
     */
    public QuranCache quranCache;
    /**
     * Spinner labels; their indexes are the values stored under PLAY_TYPE.
     */
    public String[] playTypeArraySpinner;

    @BindView(R.id.font_size_seekbar)
    public SeekBar fontSizeSeekBar;
    @BindView(R.id.playing_type_spinner)
    public Spinner playingTypeSpinner;
    @BindView(R.id.qari_text)
    public TextView qariText;

	/**
	 * Receives any posted object but acts only on QariSelectEvent. It skips the label when getView
	 * is null, because the bound views belong to the fragment's view.
	 */
	@Subscribe
	public void onEventMainThread(Object event) {
		if (event instanceof QariSelectEvent) {
            QariSelectEvent qariSelectEvent = (QariSelectEvent) event;
            if (getView() != null) {
                qariText.setText(qariSelectEvent.getQari().getName());
            }
		}
	}

    @Override
	public void onDestroy() {
		// Pairs with the register call in onCreateView.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, view);

        context = getActivity();
        // Must come before initializeArrays, which dereferences quranCache.
        quranCache = QuranCache.getInstance(context);
	    EventBus.getDefault().register(this);

        initializeArrays();

	view.findViewById(R.id.back_btn).setOnClickListener(v -> getActivity().onBackPressed());

        // Twelve sizes in pixels, stepping 4 from normal_text - 20 to normal_text + 24, with
        // progress 5 as normal_text itself. If normal_text is 40px, progress 0 gives 20 and
        // progress 11 gives 64.
        final HashMap<Integer, Float> sizes = new HashMap();
        sizes.put(0, context.getResources().getDimension(R.dimen.normal_text) - 20);
        sizes.put(1, context.getResources().getDimension(R.dimen.normal_text) - 16);
        sizes.put(2, context.getResources().getDimension(R.dimen.normal_text) - 12);
        sizes.put(3, context.getResources().getDimension(R.dimen.normal_text) - 8);
        sizes.put(4, context.getResources().getDimension(R.dimen.normal_text) - 4);
        sizes.put(5, context.getResources().getDimension(R.dimen.normal_text));
        sizes.put(6, context.getResources().getDimension(R.dimen.normal_text) + 4);
        sizes.put(7, context.getResources().getDimension(R.dimen.normal_text) + 8);
        sizes.put(8, context.getResources().getDimension(R.dimen.normal_text) + 12);
        sizes.put(9, context.getResources().getDimension(R.dimen.normal_text) + 16);
        sizes.put(10, context.getResources().getDimension(R.dimen.normal_text) + 20);
        sizes.put(11, context.getResources().getDimension(R.dimen.normal_text) + 24);

        final ViewPager viewPager = quranCache.viewpager;
        // When nothing is stored, the default is normal_text, which matches progress 5.
        float fontSize = quranCache.sharedPreferences.getFloat("FONT_SIZE_KEY",
                context.getResources().getDimension(R.dimen.normal_text));
        fontSizeSeekBar.setMax(11);
        // Progress 5 stays selected if no entry below equals the stored size.
        fontSizeSeekBar.setProgress(5);

        for (Map.Entry<Integer, Float> size : sizes.entrySet()) {
            Integer key = size.getKey();
            Float value = size.getValue();

            // Unboxing makes this an exact float comparison. A stored size matches only when it
            // equals one of the twelve computed values.
            if (value == fontSize) {
                fontSizeSeekBar.setProgress(key);
                break;
            }
        }

        fontSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setMax(11) keeps progress within 0..11, so the lookup always finds a key.
                float typeSize = sizes.get(progress);

                SharedPreferences.Editor editor = quranCache.sharedPreferences.edit();
                editor.putFloat("FONT_SIZE_KEY", typeSize);
                // commit writes the preference synchronously before the views are resized.
                editor.commit();

                // The cached viewpager may be null, and then only the preference is saved.
                if (viewPager != null) {

                    // Page views are tagged with a prefix plus the page index, so on page 7 this
                    // looks up "ayat17".
                    TextView ayat1 = (TextView) viewPager.findViewWithTag("ayat1" + viewPager.getCurrentItem());
                    TextView ayat2 = (TextView) viewPager.findViewWithTag("ayat2" + viewPager.getCurrentItem());
                    TextView ayat3 = (TextView) viewPager.findViewWithTag("ayat3" + viewPager.getCurrentItem());

                    ayat1.setTextSize(TypedValue.COMPLEX_UNIT_PX, typeSize);
                    ayat2.setTextSize(TypedValue.COMPLEX_UNIT_PX, typeSize);
                    ayat3.setTextSize(TypedValue.COMPLEX_UNIT_PX, typeSize);

                    TextView besmelahAyat1 = (TextView) viewPager.findViewWithTag("besmelah1" + viewPager.getCurrentItem());
                    TextView besmelahAyat2 = (TextView) viewPager.findViewWithTag("besmelah2" + viewPager.getCurrentItem());
                    TextView besmelahAyat3 = (TextView) viewPager.findViewWithTag("besmelah3" + viewPager.getCurrentItem());

                    TextView besmelahAyat1Next = (TextView) viewPager.findViewWithTag("besmelah1" + (viewPager.getCurrentItem() + 1));
                    TextView besmelahAyat2Next = (TextView) viewPager.findViewWithTag("besmelah2" + (viewPager.getCurrentItem() + 1));
                    TextView besmelahAyat3Next = (TextView) viewPager.findViewWithTag("besmelah3" + (viewPager.getCurrentItem() + 1));

                    TextView besmelahAyat1Previous = (TextView) viewPager.findViewWithTag("besmelah1" + (viewPager.getCurrentItem() - 1));
                    TextView besmelahAyat2Previous = (TextView) viewPager.findViewWithTag("besmelah2" + (viewPager.getCurrentItem() - 1));
                    TextView besmelahAyat3Previous = (TextView) viewPager.findViewWithTag("besmelah3" + (viewPager.getCurrentItem() - 1));

                    // The besmelah views of the current page are resized without any range check.
                    besmelahAyat1.setTextSize(TypedValue.COMPLEX_UNIT_PX, typeSize);
                    besmelahAyat2.setTextSize(TypedValue.COMPLEX_UNIT_PX, typeSize);
                    besmelahAyat3.setTextSize(TypedValue.COMPLEX_UNIT_PX, typeSize);

                    // Next-page views are resized only while the current index is below 603;
                    // previous-page views are resized only when it is above 0.
                    if (viewPager.getCurrentItem() < 603) {
                        TextView aye1Next = (TextView) viewPager.findViewWithTag("ayat1" + (viewPager.getCurrentItem() + 1));
                        TextView aye2Next = (TextView) viewPager.findViewWithTag("ayat2" + (viewPager.getCurrentItem() + 1));
                        TextView aye3Next = (TextView) viewPager.findViewWithTag("ayat3" + (viewPager.getCurrentItem() + 1));

                        aye1Next.setTextSize(TypedValue.COMPLEX_UNIT_PX, typeSize);
                        aye2Next.setTextSize(TypedValue.COMPLEX_UNIT_PX, typeSize);
                        aye3Next.setTextSize(TypedValue.COMPLEX_UNIT_PX, typeSize);

                        besmelahAyat1Next.setTextSize(TypedValue.COMPLEX_UNIT_PX, typeSize);
                        besmelahAyat2Next.setTextSize(TypedValue.COMPLEX_UNIT_PX, typeSize);
                        besmelahAyat3Next.setTextSize(TypedValue.COMPLEX_UNIT_PX, typeSize);
                    }
                    if (viewPager.getCurrentItem() > 0) {

                        TextView aye1Previous = (TextView) viewPager.findViewWithTag("ayat1" + (viewPager.getCurrentItem() - 1));
                        TextView aye2Previous = (TextView) viewPager.findViewWithTag("ayat2" + (viewPager.getCurrentItem() - 1));
                        TextView aye3Previous = (TextView) viewPager.findViewWithTag("ayat3" + (viewPager.getCurrentItem() - 1));

                        aye1Previous.setTextSize(TypedValue.COMPLEX_UNIT_PX, typeSize);
                        aye2Previous.setTextSize(TypedValue.COMPLEX_UNIT_PX, typeSize);
                        aye3Previous.setTextSize(TypedValue.COMPLEX_UNIT_PX, typeSize);

                        besmelahAyat1Previous.setTextSize(TypedValue.COMPLEX_UNIT_PX, typeSize);
                        besmelahAyat2Previous.setTextSize(TypedValue.COMPLEX_UNIT_PX, typeSize);
                        besmelahAyat3Previous.setTextSize(TypedValue.COMPLEX_UNIT_PX, typeSize);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        return view;
    }


    /**
     * در این متد تایپ های پخش قرآن - قاری قرآن و ... نمایش داده می شود
     */
    public void initializeArrays() {

        // The order of these labels fixes the PLAY_TYPE values: 0, 1 and 2.
        playTypeArraySpinner = new String[3];
        playTypeArraySpinner[0] = "پخش قرآن";
        playTypeArraySpinner[1] = "پخش ترجمه";
        playTypeArraySpinner[2] = "پخش قرآن و ترجمه";

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, playTypeArraySpinner);

        playingTypeSpinner.setAdapter(spinnerArrayAdapter);
        // Defaults to index 2 when no play type has been stored.
        playingTypeSpinner.setSelection(quranCache.sharedPreferences.getInt("PLAY_TYPE", 2));

        playingTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                SharedPreferences.Editor editor = quranCache.sharedPreferences.edit();
                editor.putInt("PLAY_TYPE", position);
                editor.commit();

                // Positions 0 and 2 clear playTranslation; position 1 leaves it as it is.
                if (position == 0 || position == 2)
                    quranCache.playTranslation = false;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // QARI_ID is 1-based and defaults to 1, so id 1 reads qariList index 0.
        Long currentQariId = quranCache.sharedPreferences.getLong("QARI_ID", 1l);
        Qari currentQari = quranCache.qariList.get(currentQariId.intValue() - 1);
        qariText.setText(currentQari.getName());

        // Picks the fragment organizer of the host activity. Any host that is neither
        // QuranActivity nor SettingsActivity is cast to MainActivity.
        qariText.setOnClickListener(view -> {

                if (getActivity() instanceof QuranActivity) {
                    ((QuranActivity) getActivity()).getFragmentOrganizer().addFragment(
                            new QariFragment(), getActivity());
                } else if (getActivity() instanceof SettingsActivity) {
                    ((SettingsActivity) getActivity()).getFragmentOrganizer().addFragment(
                            new QariFragment(), getActivity());
                } else {
                    ((MainActivity) getActivity()).getFragmentOrganizer().addFragment(
                            new QariFragment(), getActivity());
                }
        });
    }
}
