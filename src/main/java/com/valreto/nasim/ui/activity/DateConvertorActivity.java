/*
 * Reads a typed year, month and day and builds a date in the calendar picked in the spinner:
 * position 0 is Persian, 1 is Islamic and any other is civil. The date is converted to civil and
 * back to check that it exists, and then its weekday and its form in all three calendars are
 * shown. Input that cannot be parsed or does not exist shows the wrong-date message instead. The
 * Islamic conversions use the offset kept by the calendar's Utils.
 */
package com.valreto.nasim.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.sibvas.hodhod.R;
import com.sibvas.persiancalender.calendar.AbstractDate;
import com.sibvas.persiancalender.calendar.CivilDate;
import com.sibvas.persiancalender.calendar.DateConverter;
import com.sibvas.persiancalender.calendar.IslamicDate;
import com.sibvas.persiancalender.calendar.PersianDate;
import com.valreto.ofogh.util.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Converts a date typed in one calendar to the other two.
 */
public class DateConvertorActivity extends DrawerActivity {

    @BindView(R.id.toolbar_action_back)
    View toolbarBackBtn;
    @BindView(R.id.toolbar_action_drawer)
    View toolbarDrawerBtn;

    private Spinner calendarType;
    private EditText year, month, day;
    private TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_convertor);
        // ButterKnife.bind must come after setContentView, because it looks up the two toolbar
        // views in the inflated layout.
        ButterKnife.bind(this);
        setTitleToolbar(getString(R.string.view_date_convertor));

        calendarType = findViewById(R.id.calendar_type);
        calendarType.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.calendarTypes)));
        year = findViewById(R.id.year);
        month = findViewById(R.id.month);
        day = findViewById(R.id.day);
        result = findViewById(R.id.result);
        findViewById(R.id.convert).setOnClickListener(v -> convert());
    }

    /** The typed date in all three calendars, or a message when it is not a whole date. */
    private void convert() {
        Utils utils = Utils.getInstance(this);
        // The same offset is used for the round trip and for the shown Islamic date, so both apply
        // the same shift.
        int offset = utils.getIslamicOffset();
        try {
            int y = Integer.parseInt(year.getText().toString().trim());
            int m = Integer.parseInt(month.getText().toString().trim());
            int d = Integer.parseInt(day.getText().toString().trim());
            // Out-of-range parts, empty fields and non-numeric text all end in the catch below, so
            // one message covers every bad input; parseInt throws on "" as well.
            if (m < 1 || m > 12 || d < 1 || d > 31)
                throw new NumberFormatException();
            CivilDate civil;
            AbstractDate typed, back;
            switch (calendarType.getSelectedItemPosition()) {
                case 0:
                    typed = new PersianDate(y, m, d);
                    civil = DateConverter.persianToCivil((PersianDate) typed);
                    back = DateConverter.civilToPersian(civil);
                    break;
                case 1:
                    typed = new IslamicDate(y, m, d);
                    civil = DateConverter.islamicToCivil((IslamicDate) typed, offset);
                    back = DateConverter.civilToIslamic(civil, offset);
                    break;
                default:
                    // A civil date needs no conversion of its own, so typed and civil are the same
                    // object, and it is checked by a trip through the Persian calendar and back.
                    typed = civil = new CivilDate(y, m, d);
                    back = DateConverter.persianToCivil(DateConverter.civilToPersian(civil));
            }
            // a day that its month lacks comes back from the conversion as another date
            if (!back.equals(typed))
                throw new NumberFormatException();
            // Lines go weekday, Persian, Islamic, then civil, all derived from the civil date, so
            // the typed calendar is shown as the converter writes it.
            result.setText(utils.getWeekDayName(civil) + "\n" + utils.dateToString(DateConverter.civilToPersian(civil))
                    + "\n" + utils.dateToString(DateConverter.civilToIslamic(civil, offset)) + "\n" + utils.dateToString(civil));
        } catch (NumberFormatException e) {
            result.setText(R.string.wrong_date);
        }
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
