/*
 * Keeps seven stored counters, numbered 1 to 7, in a single database row, shows each in its own
 * text view, and draws all seven as a bar chart. Plus and minus buttons step a counter by one.
 * Tapping a text row or the insert button opens AddGhazaDialogFragment. Results come back as
 * EventBus events, which add to counters, set them, or reload them. Every read and write runs in
 * an AsyncJob background step, and the finish step updates the views and chart. Read-modify-write
 * steps hold the static ghazaLock, so concurrent jobs on the row run one after another.
 */
package com.valreto.nasim.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.valreto.nasim.platform.db.ghaza_namaz.dao.NamazGhazaDao;
import com.valreto.nasim.platform.db.ghaza_namaz.entity.GhazaEntity;
import com.valreto.nasim.platform.model.MessageText;
import com.valreto.nasim.platform.model.MessageText1;
import com.valreto.nasim.platform.utility.AsyncJob;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.Application;
import com.valreto.nasim.ui.fragment.AddGhazaDialogFragment;
import com.valreto.nasim.ui.listener.ChangedStateGhaza;
import com.sibvas.hodhod.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as its own click listener for every button and text row, telling them apart by view id in
 * onClick. It supplies getChildClassName and getChildContext to DrawerActivity.
 */
public class NamazGhazaActivity extends DrawerActivity implements View.OnClickListener {

    /**
     * Filled from the toolbar ids by NamazGhazaActivity_ViewBinding, which throws if any of the
     * three views is missing from the layout.
     */
    @BindView(R.id.toolbar_action_back)
    View toolbarBackBtn;

    @BindView(R.id.toolbar_action_drawer)
    View toolbarDrawerBtn;

    @BindView(R.id.toolbar_action_title)
    AppCompatTextView toolbarTitle;
    private ImageView sobhAddButton;
    private ImageView sobhMinusButton;
    private ImageView zohrAddButton;
    private ImageView zohrMinusButton;
    private ImageView asrAddButton;
    private ImageView asrMinusButton;
    private ImageView maghribAddButton;
    private ImageView maghribMinusButton;
    private ImageView eshaAddButton;
    private ImageView eshaMinusButton;
    private ImageView ayatAddButton;
    private ImageView ayatMinusButton;
    private Button insert;
    private ImageView roozeAddButton, roozeMinusButton;
    private BarChart chart;
    private TextView sobhCountView;
    private TextView zohrCountView;
    private TextView asrCountView;
    private TextView maghribCountView;
    private TextView eshaCountView;
    private TextView ayatCountView;
    private TextView roozeCountView;
    private LinearLayout sobhTextLayout;
    private LinearLayout zohrTextLayout;
    private LinearLayout asrTextLayout;
    private LinearLayout maghribTextLayout;
    private LinearLayout eshaTextLayout;
    private LinearLayout ayatTextLayout;
    private LinearLayout roozeTextLayout;
    /**
     * X-axis labels for the chart, loaded in onCreate; updateChart hands them to BarData with
     * seven entries, so index i labels counter i+1.
     */
    private String[] labels = new String[0];

    /**
     * Four colours for seven bars; the chart library reuses colours by index modulo list size, so
     * the fifth bar gets the first colour again.
     */
    private static final List<Integer> chartColors = Arrays.asList(
            Color.parseColor("#2ecc71"),
            Color.parseColor("#f1c40f"),
            Color.parseColor("#e74c3c"),
            Color.parseColor("#3498db")
    );
    /**
     * Obtained once in onCreate; refreshSettings skips its work while this is still null.
     */
    private NamazGhazaDao dao;
    /**
     * Static, so it is shared by every instance of this activity; read-modify-write jobs from two
     * instances cannot interleave on the single row.
     */
    private static final Object ghazaLock = new Object();

    @Override
    public String getChildClassName() {
        // Returns the runtime class name, so a subclass would report its own name.
        return getClass().getName();
    }

    /**
     * Takes Object, so every event posted on the default bus reaches this method; instanceof
     * checks pick the handler and ignore other types.
     */
    @Subscribe
    public void onEventMainThread(Object event) {
        if (event instanceof MessageText) {
            MessageText messageText = (MessageText) event;
            // Adds the parsed text to each counter whose flag is set, and adds the label's number
            // to counter 7.
            applyMessageText(messageText.getText(), messageText.getFlags(), messageText.getLabel());
        } else if (event instanceof MessageText1) {
            MessageText1 messageText1 = (MessageText1) event;
            // Sets the counter numbered by getCount to the parsed text as an absolute value.
            applyCountMessage(messageText1.getText(), messageText1.getCount());
        } else if (event instanceof ChangedStateGhaza) {
            // Reloads all seven counters from the database.
            refreshSettings();
        }
    }

    /**
     * Reads the first row, or inserts an all-zero row when the table is empty, then fills all
     * seven views and the chart. It does not take ghazaLock.
     */
    private void refreshSettings() {
        if (dao != null) {

            AsyncJob.AsyncJobBuilder<GhazaEntity> ghazaSelect = new AsyncJob.AsyncJobBuilder<>();
            ghazaSelect.doInBackground(() -> {
                List<GhazaEntity> allEntities = dao.getAllEntities();
                if (allEntities != null && allEntities.size() > 0) {
                    return allEntities.get(0);
                }
                // When nothing is stored, the freshly built zero object is returned and displayed;
                // all seven views then show 0.
                GhazaEntity ghazaEntity = new GhazaEntity(0, 0, 0, 0, 0, 0, 0);
                dao.addEntity(ghazaEntity);
                return ghazaEntity;
            }).doWhenFinished(o -> {
                GhazaEntity ghaza = (GhazaEntity) o;
                sobhCountView.setText(ghaza.getSobh() + "");
                zohrCountView.setText(ghaza.getZohr() + "");
                asrCountView.setText(ghaza.getAsr() + "");
                maghribCountView.setText(ghaza.getMaghrib() + "");
                eshaCountView.setText(ghaza.getEsha() + "");
                ayatCountView.setText(ghaza.getAyat() + "");
                roozeCountView.setText(ghaza.getRooze() + "");
                // Array order matches counter codes 1 to 7 and the order of labels.
                updateChart(new int[]{ghaza.getSobh(), ghaza.getZohr(), ghaza.getAsr(), ghaza.getMaghrib(), ghaza.getEsha(), ghaza.getAyat(), ghaza.getRooze()});
            }).create().start();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events posted while the activity is
        // stopped do not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_namaz_ghaza);

        if (dao == null) {
            dao = Application.getNamazGhazaDatabase(this).namazGhazaDao();
        }
        // Must be loaded before any chart update, because updateChart passes labels straight to
        // BarData.
        labels = getResources().getStringArray(R.array.namaz_ghaza_label);
        //View Binds
        chart = findViewById(R.id.chart);

        sobhTextLayout = findViewById(R.id.namaz_ghaza_ll_sobh_text);
        zohrTextLayout = findViewById(R.id.namaz_ghaza_ll_zohr_text);
        asrTextLayout = findViewById(R.id.namaz_ghaza_ll_asr_text);
        maghribTextLayout = findViewById(R.id.namaz_ghaza_ll_maghrib_text);
        eshaTextLayout = findViewById(R.id.namaz_ghaza_ll_esha_text);
        ayatTextLayout = findViewById(R.id.namaz_ghaza_ll_ayat_text);
        roozeTextLayout = findViewById(R.id.namaz_ghaza_ll_rooze_text);

        setTitleToolbar(getString(R.string.view_namaz_ghaza));

        sobhCountView = findViewById(R.id.namaz_ghaza_tv_sobh_count);
        zohrCountView = findViewById(R.id.namaz_ghaza_tv_zohr_count);
        asrCountView = findViewById(R.id.namaz_ghaza_tv_asr_count);
        maghribCountView = findViewById(R.id.namaz_ghaza_tv_maghrib_count);
        eshaCountView = findViewById(R.id.namaz_ghaza_tv_esha_count);
        ayatCountView = findViewById(R.id.namaz_ghaza_tv_ayat_count);
        roozeCountView = findViewById(R.id.rooze_ghaza_tv_count);

        sobhAddButton = findViewById(R.id.namaz_ghaza_bt_sobh_add);
        sobhMinusButton = findViewById(R.id.namaz_ghaza_bt_sobh_minus);

        zohrAddButton = findViewById(R.id.namaz_ghaza_bt_zohr_add);
        zohrMinusButton = findViewById(R.id.namaz_ghaza_bt_zohr_minus);

        asrAddButton = findViewById(R.id.namaz_ghaza_bt_asr_add);
        asrMinusButton = findViewById(R.id.namaz_ghaza_bt_asr_minus);

        maghribAddButton = findViewById(R.id.namaz_ghaza_bt_maghrib_add);
        maghribMinusButton = findViewById(R.id.namaz_ghaza_bt_maghrib_minus);

        eshaAddButton = findViewById(R.id.namaz_ghaza_bt_esha_add);
        eshaMinusButton = findViewById(R.id.namaz_ghaza_bt_esha_minus);

        ayatAddButton = findViewById(R.id.namaz_ghaza_bt_ayat_add);
        ayatMinusButton = findViewById(R.id.namaz_ghaza_bt_ayat_minus);

        roozeAddButton = findViewById(R.id.rooze_ghaza_bt_add);
        roozeMinusButton = findViewById(R.id.rooze_ghaza_bt_minus);

        insert = findViewById(R.id.insert);

        //Listeners
        insert.setOnClickListener(this);
        sobhAddButton.setOnClickListener(this);
        sobhMinusButton.setOnClickListener(this);
        zohrAddButton.setOnClickListener(this);
        zohrMinusButton.setOnClickListener(this);
        asrAddButton.setOnClickListener(this);
        asrMinusButton.setOnClickListener(this);
        maghribAddButton.setOnClickListener(this);
        maghribMinusButton.setOnClickListener(this);
        eshaAddButton.setOnClickListener(this);
        eshaMinusButton.setOnClickListener(this);
        ayatAddButton.setOnClickListener(this);
        ayatMinusButton.setOnClickListener(this);
        roozeAddButton.setOnClickListener(this);
        roozeMinusButton.setOnClickListener(this);
        sobhTextLayout.setOnClickListener(this);
        zohrTextLayout.setOnClickListener(this);
        asrTextLayout.setOnClickListener(this);
        maghribTextLayout.setOnClickListener(this);
        eshaTextLayout.setOnClickListener(this);
        ayatTextLayout.setOnClickListener(this);
        roozeTextLayout.setOnClickListener(this);

        // The first load runs on the main thread 1000 ms after onCreate. Until then the count
        // views hold whatever the layout sets.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                refreshSettings();
            }
        }, 1000);

    }

    /**
     * Rebuilds the whole data set on each call from numbers, which must have at least seven
     * elements. Entry i gets height numbers[i] at x index i; for example, {3, 0, 0, 0, 0, 0, 5}
     * draws bars of 3 and 5 at the first and last positions. Styling applied after setData still
     * takes effect, because the chart holds this same data set object.
     */
    private void updateChart(int[] numbers) {

        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            entries.add(new BarEntry(numbers[i], i));
        }

        BarDataSet dataSet = new BarDataSet(entries, "");

        chart.setDoubleTapToZoomEnabled(false);
        chart.setPinchZoom(false);
        chart.setScaleEnabled(false);
        chart.setData(new BarData(labels, dataSet));

        dataSet.setColors(chartColors);
        dataSet.setValueTypeface(Application.primaryTypeFace);
        dataSet.setValueTextSize(12f);

        chart.setDescriptionTypeface(Application.primaryTypeFace);
        chart.setDescription("");
        chart.animateY(0);

        chart.setDrawGridBackground(false);
        chart.setExtraLeftOffset(5f);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTypeface(Application.primaryTypeFace);
        xAxis.setTextSize(12f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Zero skipped labels means every one of the seven x labels is drawn.
        xAxis.setLabelsToSkip(0);

        final YAxis yAxis = chart.getAxisLeft();
        yAxis.setTypeface(Application.primaryTypeFace);
        yAxis.setTextSize(14f);

        // Only the left axis shows values.
        chart.getAxisRight().setEnabled(false);

        Legend legend = chart.getLegend();
        legend.setTypeface(Application.primaryTypeFace);
        legend.setTextSize(14f);
    }


    /**
     * Plus and minus buttons step a counter by one through adjustCount. Text rows open the dialog
     * preset with that counter's number and current text. The insert button opens the dialog with
     * only a title.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.insert:
                AddGhazaDialogFragment dialogFragment = AddGhazaDialogFragment.newInstance("ثبت تعداد نماز و روزه های قضا");
                dialogFragment.show(getSupportFragmentManager(), "GhazaDialogFragment");
                break;
            case R.id.namaz_ghaza_bt_sobh_add:
                adjustCount(1, 1);
                break;
            case R.id.namaz_ghaza_bt_sobh_minus:
                adjustCount(1, -1);
                break;
            case R.id.namaz_ghaza_bt_zohr_add:
                adjustCount(2, 1);
                break;
            case R.id.namaz_ghaza_bt_zohr_minus:
                adjustCount(2, -1);
                break;
            case R.id.namaz_ghaza_bt_asr_add:
                adjustCount(3, 1);
                break;
            case R.id.namaz_ghaza_bt_asr_minus:
                adjustCount(3, -1);
                break;
            case R.id.namaz_ghaza_bt_maghrib_add:
                adjustCount(4, 1);
                break;
            case R.id.namaz_ghaza_bt_maghrib_minus:
                adjustCount(4, -1);
                break;
            case R.id.namaz_ghaza_bt_esha_add:
                adjustCount(5, 1);
                break;
            case R.id.namaz_ghaza_bt_esha_minus:
                adjustCount(5, -1);
                break;
            case R.id.namaz_ghaza_bt_ayat_add:
                adjustCount(6, 1);
                break;
            case R.id.namaz_ghaza_bt_ayat_minus:
                adjustCount(6, -1);
                break;
            case R.id.namaz_ghaza_ll_sobh_text:
                // Passes the view's current text, which showAddGhazaDialog parses as an int.
                showAddGhazaDialog(sobhCountView.getText().toString(), 1);
                break;
            case R.id.namaz_ghaza_ll_zohr_text:
                showAddGhazaDialog(zohrCountView.getText().toString(), 2);
                break;
            case R.id.namaz_ghaza_ll_asr_text:
                showAddGhazaDialog(asrCountView.getText().toString(), 3);
                break;
            case R.id.namaz_ghaza_ll_maghrib_text:
                showAddGhazaDialog(maghribCountView.getText().toString(), 4);
                break;
            case R.id.namaz_ghaza_ll_esha_text:
                showAddGhazaDialog(eshaCountView.getText().toString(), 5);
                break;
            case R.id.namaz_ghaza_ll_ayat_text:
                showAddGhazaDialog(ayatCountView.getText().toString(), 6);
                break;
            case R.id.rooze_ghaza_bt_add:
                adjustCount(7, 1);
                break;
            case R.id.rooze_ghaza_bt_minus:
                adjustCount(7, -1);
                break;
            case R.id.namaz_ghaza_ll_rooze_text:
                showAddGhazaDialog(roozeCountView.getText().toString(), 7);
                break;
        }
    }

    /**
     * Maps a counter code to its view and always uses a step of 1; action is +1 or -1. Unknown
     * codes do nothing.
     */
    private void adjustCount(int where, int action) {
        switch (where) {
            case 1:
                changeCountView(1, sobhCountView, action, 1);
                break;
            case 2:
                changeCountView(2, zohrCountView, action, 1);
                break;
            case 3:
                changeCountView(3, asrCountView, action, 1);
                break;
            case 4:
                changeCountView(4, maghribCountView, action, 1);
                break;
            case 5:
                changeCountView(5, eshaCountView, action, 1);
                break;
            case 6:
                changeCountView(6, ayatCountView, action, 1);
                break;
            case 7:
                changeCountView(7, roozeCountView, action, 1);
                break;
        }
    }

    /**
     * Adds or subtracts count from the stored value, then persists it.
     */
    private void changeCountView(int where, TextView view, int action, int count) {
        // Additions are rejected outright, not clamped, when the result would reach 36500, so
        // 36499 is the largest value stored. For example, 36000 + 600 = 36600 is skipped and the
        // counter stays at 36000.
        // The row is re-read and the view and chart are refreshed even when nothing was saved.
        // This resets the display to the stored value.
        AsyncJob.AsyncJobBuilder<GhazaEntity> ghazaSelect = new AsyncJob.AsyncJobBuilder<>();
        ghazaSelect.doInBackground(() -> {
            synchronized (ghazaLock) {
                GhazaEntity ghazaEntity = storedRow();
                int stored = countOf(ghazaEntity, where);
                // With a step of 1 from adjustCount, a counter at 36499 stays there and one at 0
                // stays at 0.
                if (action == 1 && stored + count < 36500) {
                    return storeCount(ghazaEntity, where, stored + count);
                } else if (action == -1 && stored > 0) {
                    return storeCount(ghazaEntity, where, stored - count);
                }
                return ghazaEntity;
            }
        }).doWhenFinished(o -> {
            GhazaEntity ghaza = (GhazaEntity) o;
            switch (where) {
                case 1:
                    view.setText(ghaza.getSobh() + "");
                    break;
                case 2:
                    view.setText(ghaza.getZohr() + "");
                    break;
                case 3:
                    view.setText(ghaza.getAsr() + "");
                    break;
                case 4:
                    view.setText(ghaza.getMaghrib() + "");
                    break;
                case 5:
                    view.setText(ghaza.getEsha() + "");
                    break;
                case 6:
                    view.setText(ghaza.getAyat() + "");
                    break;
                case 7:
                    view.setText(ghaza.getRooze() + "");
                    break;
            }
            updateChart(new int[]{ghaza.getSobh(), ghaza.getZohr(), ghaza.getAsr(), ghaza.getMaghrib(), ghaza.getEsha(), ghaza.getAyat(), ghaza.getRooze()});
        }).create().start();
    }

    /**
     * Picks the dialog title from a string resource by counter code; an unknown code leaves the
     * title empty. Integer.parseInt throws NumberFormatException if count is not a plain integer.
     */
    private void showAddGhazaDialog(String count, int where) {
        String title = "";
        switch (where) {
            case 1:
                title = getResources().getString(R.string.namaz_ghaza_sobh);
                break;
            case 2:
                title = getResources().getString(R.string.namaz_ghaza_zohr);
                break;
            case 3:
                title = getResources().getString(R.string.namaz_ghaza_asr);
                break;
            case 4:
                title = getResources().getString(R.string.namaz_ghaza_maghrib);
                break;
            case 5:
                title = getResources().getString(R.string.namaz_ghaza_esha);
                break;
            case 6:
                title = getResources().getString(R.string.namaz_ayat);
                break;
            case 7:
                title = getResources().getString(R.string.rooze_ghaza);
                break;
        }
        AddGhazaDialogFragment dialogFragment = AddGhazaDialogFragment.newInstance(title, where, Integer.parseInt(count));
        dialogFragment.show(getSupportFragmentManager(), "GhazaDialogFragment");
    }

    /**
     * Writes one counter as an absolute value. The row is fetched, or created if missing, set and
     * updated in one background job. An unknown code writes the row back unchanged.
     */
    public void saveCount(int where, int count) {
        AsyncJob.
                AsyncJobBuilder<GhazaEntity> ghazaSelect = new AsyncJob.AsyncJobBuilder<>();

        // The row is read and written in one job, so a later read sees the new count.
        ghazaSelect.doInBackground(() -> storeCount(where, count)).create().start();
    }

    /**
     * Writes count with no range check; setCountView checks 0 to 36499 before calling this.
     */
    private GhazaEntity storeCount(int where, int count) {
        synchronized (ghazaLock) {
            return storeCount(storedRow(), where, count);
        }
    }

    /**
     * The stored row, added first when there is none. The caller holds ghazaLock.
     */
    private GhazaEntity storedRow() {
        List<GhazaEntity> allEntities = dao.getAllEntities();
        if (allEntities != null && allEntities.size() > 0) {
            return allEntities.get(0);
        }
        // Re-reads after inserting, so the caller gets the row as the dao returns it rather than
        // the object that was passed in.
        dao.addEntity(new GhazaEntity(0, 0, 0, 0, 0, 0, 0));
        return dao.getAllEntities().get(0);
    }

    /**
     * Sets one counter on ghaza and writes the row. The caller holds ghazaLock.
     */
    private GhazaEntity storeCount(GhazaEntity ghaza, int where, int count) {
        switch (where) {
            case 1:
                ghaza.setSobh(count);
                break;
            case 2:
                ghaza.setZohr(count);
                break;
            case 3:
                ghaza.setAsr(count);
                break;
            case 4:
                ghaza.setMaghrib(count);
                break;
            case 5:
                ghaza.setEsha(count);
                break;
            case 6:
                ghaza.setAyat(count);
                break;
            case 7:
                ghaza.setRooze(count);
                break;
        }
        // Returns the same object passed in, now holding the new value, so the finish step shows
        // exactly what was written.
        dao.updateEntity(ghaza);
        return ghaza;
    }

    /**
     * Reads the counter for a code; an unknown code yields 0.
     */
    private static int countOf(GhazaEntity ghaza, int where) {
        switch (where) {
            case 1:
                return ghaza.getSobh();
            case 2:
                return ghaza.getZohr();
            case 3:
                return ghaza.getAsr();
            case 4:
                return ghaza.getMaghrib();
            case 5:
                return ghaza.getEsha();
            case 6:
                return ghaza.getAyat();
            case 7:
                return ghaza.getRooze();
        }
        return 0;
    }

    /**
     * Sets a counter to an absolute value only when count is between 0 and 36499. Otherwise
     * nothing is written, and the stored row is read back, or a zero row is inserted, and
     * redisplayed. For example, 40000 leaves the view at its stored value.
     */
    private void setCountView(int where, TextView view, int count) {
        AsyncJob.AsyncJobBuilder<GhazaEntity> ghazaSelect = new AsyncJob.AsyncJobBuilder<>();

        ghazaSelect.doInBackground(() -> {
            if (count < 36500 && count >= 0) {
                return storeCount(where, count);
            }
            // This fallback read is done without ghazaLock.
            List<GhazaEntity> allEntities = dao.getAllEntities();
            if (allEntities != null && allEntities.size() > 0) {
                return allEntities.get(0);
            }
            GhazaEntity ghazaEntity = new GhazaEntity(0, 0, 0, 0, 0, 0, 0);
            dao.addEntity(ghazaEntity);
            return ghazaEntity;
        }).doWhenFinished(o -> {
            GhazaEntity ghaza = (GhazaEntity) o;
            switch (where) {
                case 1:
                    view.setText(ghaza.getSobh() + "");
                    break;
                case 2:
                    view.setText(ghaza.getZohr() + "");
                    break;
                case 3:
                    view.setText(ghaza.getAsr() + "");
                    break;
                case 4:
                    view.setText(ghaza.getMaghrib() + "");
                    break;
                case 5:
                    view.setText(ghaza.getEsha() + "");
                    break;
                case 6:
                    view.setText(ghaza.getAyat() + "");
                    break;
                case 7:
                    view.setText(ghaza.getRooze() + "");
                    break;
            }
            // Redraws all seven bars, since only one view is refreshed here.
            updateChart(new int[]{ghaza.getSobh(), ghaza.getZohr(), ghaza.getAsr(), ghaza.getMaghrib(), ghaza.getEsha(), ghaza.getAyat(), ghaza.getRooze()});
        }).create().start();
    }

    /**
     * Indices 0 to 4 of states map to counters 1 to 5; counter 6 is never touched here, and any
     * further indices fall through the switch. Each flagged counter gets its own background job
     * that adds the parsed s, under the 36500 cap. For example, s = "3" and states {true, false,
     * true} add 3 to counters 1 and 3.
     */
    public final void applyMessageText(String s, boolean[] states, String label) {
        for (int i = 0; i < states.length; i++) {
            switch (i) {
                case 0:
                    if (states[i] && !s.equals("") && !s.equals(null))
                        changeCountView(1, sobhCountView, 1, Integer.parseInt(s));
                    break;
                case 1:
                    if (states[i] && !s.equals("") && !s.equals(null))
                        changeCountView(2, zohrCountView, 1, Integer.parseInt(s));
                    break;
                case 2:
                    if (states[i] && !s.equals("") && !s.equals(null))
                        changeCountView(3, asrCountView, 1, Integer.parseInt(s));
                    break;
                case 3:
                    if (states[i] && !s.equals("") && !s.equals(null))
                        changeCountView(4, maghribCountView, 1, Integer.parseInt(s));
                    break;
                case 4:
                    if (states[i] && !s.equals("") && !s.equals(null))
                        changeCountView(5, eshaCountView, 1, Integer.parseInt(s));

                    break;
            }
        }
        // A non-empty label is parsed and added to counter 7 in its own job, independent of the
        // flags.
        if (!label.equals(null) && !label.equals("")) {
            changeCountView(7, roozeCountView, 1, Integer.parseInt(label));
        }
    }

    /**
     * Parses s once; an empty s does nothing, and a where outside 1 to 7 matches no case. The
     * range check happens later, in setCountView.
     */
    public final void applyCountMessage(String s, int where) {
        if (!s.equals("") && !s.equals(null)) {
            int count = Integer.parseInt(s);
            switch (where) {
                case 1:
                    setCountView(1, sobhCountView, count);
                    break;
                case 2:
                    setCountView(2, zohrCountView, count);
                    break;
                case 3:
                    setCountView(3, asrCountView, count);
                    break;
                case 4:
                    setCountView(4, maghribCountView, count);
                    break;
                case 5:
                    setCountView(5, eshaCountView, count);
                    break;
                case 6:
                    setCountView(6, ayatCountView, count);
                    break;
                case 7:
                    setCountView(7, roozeCountView, count);
                    break;
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hands this activity to Utility on every resume.
        Utility.setActivity(this);
    }

    @Override
    public Context getChildContext() {
        // Gives DrawerActivity this activity as its context.
        return this;
    }
}
