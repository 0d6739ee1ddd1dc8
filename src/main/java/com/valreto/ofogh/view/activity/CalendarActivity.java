/*
 * Binds the toolbar views, loads language resources and gets today's Persian date from the Utils
 * singleton, then titles the toolbar with the month name and year. It then builds one text row per
 * day of that month and shows the rows in a plain list scrolled to today. The two getChild methods
 * give the drawer base class this activity and its class name.
 */
package com.valreto.ofogh.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sibvas.hodhod.R;
import com.sibvas.persiancalender.calendar.CivilDate;
import com.sibvas.persiancalender.calendar.DateConverter;
import com.sibvas.persiancalender.calendar.PersianDate;
import com.valreto.nasim.ui.activity.DrawerActivity;
import com.valreto.ofogh.util.Utils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The month of today in the Persian calendar: each day with its Gregorian and Islamic dates and
 * its events.
 */
public class CalendarActivity extends DrawerActivity {

    @BindView(R.id.toolbar_action_title)
    AppCompatTextView toolbarTitle;
    @BindView(R.id.toolbar_action_back)
    View toolbarBackBtn;
    @BindView(R.id.toolbar_action_drawer)
    View toolbarDrawerBtn;

    public static Intent newInstance(Context context) {
        return new Intent(context, CalendarActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        ButterKnife.bind(this);

        Utils utils = Utils.getInstance(this);
        utils.loadLanguageResource();
        PersianDate today = utils.getToday();
        setTitleToolbar(utils.getMonthName(today) + " " + utils.formatNumber(today.getYear()));

        List<String> days = new ArrayList<>();
        // Days run to 31, the longest Persian month. A day is kept only if its Gregorian date
        // converts back to the same Persian date, so the first day that fails this round trip ends
        // the list.
        for (int day = 1; day <= 31; day++) {
            PersianDate date = new PersianDate(today.getYear(), today.getMonth(), day);
            CivilDate civil = DateConverter.persianToCivil(date);
            if (!DateConverter.civilToPersian(civil).equals(date))
                break;
            String events = utils.getEventsTitle(date, false);
            // Today's row starts with a bullet. U+060C, the Arabic comma, separates the Gregorian
            // and Islamic dates, and the Islamic date is shifted by the offset Utils gives.
            days.add((date.equals(today) ? "● " : "") + utils.getWeekDayName(civil) + " " + utils.dateToString(date)
                    + "\n" + utils.dateToString(civil) + "\u060C " + utils.dateToString(DateConverter.civilToIslamic(civil, utils.getIslamicOffset()))
                    + (events.isEmpty() ? "" : "\n" + events));
        }
        ListView list = findViewById(R.id.calendar_days);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, days));
        // Rows start at day 1, so today's row index is its day of month minus one.
        list.setSelection(today.getDayOfMonth() - 1);
    }

    @Override
    public Context getChildContext() {
        return this;
    }

    @Override
    public String getChildClassName() {
        return getClass().getName();
    }
}
