/*
 * Shows general settings: four boolean preferences, each mirrored by a checkbox, and two rows that
 * open list dialogs keyed islamicOffset and SelectedWidgetTextColor. Each boolean has two routes
 * into Utils. Tapping the row stores the flipped value and flips the checkbox. Toggling the
 * checkbox directly reaches onCheckedChanged, which stores the new value. The checkbox states are
 * reloaded from Utils each time the view is built.
 */
package com.valreto.nasim.ui.fragment.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.valreto.nasim.platform.utility.Utility;
import com.valreto.ofogh.util.Utils;
import com.sibvas.hodhod.R;

public class PublicSettingsFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * These four checkboxes are kept so that row taps in onClick can read and flip the matching
     * box.
     */
    CheckBox notifyDateCh;
    CheckBox iranTimeCh;
    CheckBox clockOnCh;
    CheckBox clockHourCh;
    public static PublicSettingsFragment newInstance() {
        return new PublicSettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_public_settings, container, false);
        view.findViewById(R.id.islamic_offset).setOnClickListener(this);
        view.findViewById(R.id.notify_date).setOnClickListener(this);
        view.findViewById(R.id.widget_text_color).setOnClickListener(this);
        view.findViewById(R.id.iran_time).setOnClickListener(this);
        view.findViewById(R.id.clock_on_widget).setOnClickListener(this);
        view.findViewById(R.id.clock_in_24).setOnClickListener(this);
        notifyDateCh = (CheckBox)view.findViewById(R.id.notify_date_check);
        // The listener is attached before setChecked, so restoring the stored value can itself
        // call onCheckedChanged, which only writes that same value back.
        notifyDateCh.setOnCheckedChangeListener(this);
        notifyDateCh.setChecked(Utils.getInstance(getActivity()).getPrefNotifyDate());
        iranTimeCh = (CheckBox)view.findViewById(R.id.iran_time_check);
        iranTimeCh.setOnCheckedChangeListener(this);
        iranTimeCh.setChecked(Utils.getInstance(getActivity()).getPrefIranTime());
        clockOnCh = (CheckBox)view.findViewById(R.id.clock_on_widget_check);
        clockOnCh.setOnCheckedChangeListener(this);
        clockOnCh.setChecked(Utils.getInstance(getActivity()).getPrefClockOnWidget());
        clockHourCh = (CheckBox)view.findViewById(R.id.clock_in_24_check);
        clockHourCh.setOnCheckedChangeListener(this);
        clockHourCh.setChecked(Utils.getInstance(getActivity()).getPrefClock24Widget());
        return view;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.islamic_offset) {
            // Both list dialogs get their preference key in a one-entry Bundle and this fragment
            // as target. They are shown on the fragment manager of Utility.getActivity(), which
            // must be an AppCompatActivity.
            ShapedDateWrongListDialogPref dialogPref = new ShapedDateWrongListDialogPref();
            Bundle args = new Bundle(1);
            args.putString("key", "islamicOffset");
            dialogPref.setArguments(args);
            dialogPref.setTargetFragment(this, 0);
            dialogPref.show(((AppCompatActivity) Utility.getActivity()).getSupportFragmentManager(),
                    dialogPref.getClass().getName());
        } else if (viewId == R.id.widget_text_color) {
            ShapedPublicColorListDialogPref dialogPref = new ShapedPublicColorListDialogPref();
            Bundle args = new Bundle(1);
            args.putString("key", "SelectedWidgetTextColor");
            dialogPref.setArguments(args);
            dialogPref.setTargetFragment(this, 0);
            dialogPref.show(((AppCompatActivity) Utility.getActivity()).getSupportFragmentManager(),
                    dialogPref.getClass().getName());
        } else if (viewId == R.id.notify_date) {
            // A row tap stores the negated current state and then flips the box. setChecked then
            // fires onCheckedChanged, which stores the same value again. For example, unchecked
            // leads to storing true, the box becomes checked, and true is stored a second time.
            Utils.getInstance(getActivity()).updatePrefNotifyDate(!notifyDateCh.isChecked());
            notifyDateCh.setChecked(!notifyDateCh.isChecked());
        } else if (viewId == R.id.iran_time) {
            Utils.getInstance(getActivity()).updatePrefIranTime(!iranTimeCh.isChecked());
            iranTimeCh.setChecked(!iranTimeCh.isChecked());
        } else if (viewId == R.id.clock_on_widget) {
            Utils.getInstance(getActivity()).updatePrefClockOnWidget(!clockOnCh.isChecked());
            clockOnCh.setChecked(!clockOnCh.isChecked());
        } else if (viewId == R.id.clock_in_24) {
            Utils.getInstance(getActivity()).updatePrefClock24Widget(!clockHourCh.isChecked());
            clockHourCh.setChecked(!clockHourCh.isChecked());
        }
    }

    /**
     * Handles both direct user taps on a checkbox and the setChecked calls made in onCreateView
     * and onClick. Ids not listed here fall through with no effect.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int viewId = buttonView.getId();
        if (viewId == R.id.notify_date_check) {
            Utils.getInstance(getActivity()).updatePrefNotifyDate(isChecked);
        } else if (viewId == R.id.iran_time_check) {
            Utils.getInstance(getActivity()).updatePrefIranTime(isChecked);
        } else if (viewId == R.id.clock_on_widget_check) {
            Utils.getInstance(getActivity()).updatePrefClockOnWidget(isChecked);
        } else if (viewId == R.id.clock_in_24_check) {
            Utils.getInstance(getActivity()).updatePrefClock24Widget(isChecked);
        }
    }
}
