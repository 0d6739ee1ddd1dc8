/*
 * Dialog that collects a day value, prayer-row selections and a roozeghaza input, then publishes
 * the result on the default EventBus. Arguments read in onCreate pick the mode: mode 1 carries an
 * item position and shows only the day field, while mode 2 shows the five prayer rows and the
 * roozeghaza input. onCreateView routes every button and row to onClick, which toggles selections
 * or validates on confirm and posts MessageText in mode 2 or MessageText1 in mode 1. Each close
 * first posts ChangedStateGhaza, then dismisses.
 */
package com.valreto.nasim.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valreto.nasim.platform.db.ghaza_namaz.dao.NamazGhazaDao;
import com.valreto.nasim.platform.model.MessageText;
import com.valreto.nasim.platform.model.MessageText1;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.Application;
import com.valreto.nasim.ui.listener.NumberRangeInputFilter;
import com.valreto.nasim.ui.listener.ChangedStateGhaza;
import com.sibvas.hodhod.R;

import org.greenrobot.eventbus.EventBus;

import java.math.BigInteger;

public class AddGhazaDialogFragment extends DialogFragment implements View.OnClickListener {
    private Button confirmButton;
    private Button cancelButton;
    private TextView dayText;
    private TextView dayLabel;
    private int mode, itemPosition, dayValue;
    private String text;
    /**
     * One flag per prayer row, indices 0 to 4 matching the sobh, zohr, asr, maghrib and esha rows;
     * each row tap toggles it with its checkbox, and it is sent as-is in MessageText.
     */
    private boolean[] prayerSelected = {false, false, false, false, false};
    private CheckBox checkBox, fajrCheckBox, dhuhrCheckBox, asrCheckBox, maghribCheckBox, ishaCheckBox;
    private LinearLayout fajrLayout, dhuhrLayout, asrLayout, maghribLayout, ishaLayout, roozeghazaLayout, prayersLayout;
    private EditText roozeghazaInput;
    private NamazGhazaDao namazGhazaDao;
    private TextView titleTextView;
    /**
     * Only ever aliases prayerSelected, so writes through it change the array that MessageText
     * receives.
     */
    private boolean[] prayerSelectedRef;

    public AddGhazaDialogFragment() {
        // Default mode; onCreate recomputes it from the arguments.
        mode = 2;
    }

    /**
     * i is the item position and i2 the day value, and both non-negative select mode 1. Example:
     * newInstance("t", 3, 20) opens with the day field showing "20" and, if the field is left
     * unchanged, a valid confirm posts MessageText1("20", 3).
     */
    public static AddGhazaDialogFragment newInstance(String title, int i, int i2) {
        AddGhazaDialogFragment fragment = new AddGhazaDialogFragment();
        Bundle args = new Bundle();
        args.putString("str", title);
        args.putInt("i", i);
        args.putInt("i2", i2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without i and i2, getInt falls back to -1, which selects mode 2.
     */
    public static AddGhazaDialogFragment newInstance(String title) {
        AddGhazaDialogFragment fragment = new AddGhazaDialogFragment();
        Bundle args = new Bundle();
        args.putString("str", title);
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both newInstance variants set arguments; a fragment built with the bare constructor
        // fails here.
        if (getArguments() == null)
            throw new IllegalArgumentException("arguments not passed");
        int i = getArguments().getInt("i2", -1);
        int j = getArguments().getInt("i", -1);
        text = getArguments().getString("str");
        // A negative value in either argument, including the -1 default, means mode 2.
        if (i < 0 || j < 0) {
            mode = 2;
        } else {
            mode = 1;
            itemPosition = j;
            dayValue = i;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_add_ghaza, container, false);
        if (namazGhazaDao == null)
            namazGhazaDao = Application.getNamazGhazaDatabase(getActivity()).namazGhazaDao();

        titleTextView = view.findViewById(R.id.dialog_title_tv);
        confirmButton = (Button) view.findViewById(R.id.confirm_btn);
        cancelButton = (Button) view.findViewById(R.id.cancel_btn);
        dayText = (TextView) view.findViewById(R.id.dialog_namazghaza_et_day);
        dayLabel = (TextView) view.findViewById(R.id.dialog_namazghaza_tv_day);
        roozeghazaInput = (EditText) view.findViewById(R.id.dialog_namazghaza_et_roozeghaza);

        fajrCheckBox = (CheckBox) view.findViewById(R.id.dialog_namaz_ghaza_ch_sobh);
        dhuhrCheckBox = (CheckBox) view.findViewById(R.id.dialog_namaz_ghaza_ch_zohr);
        asrCheckBox = (CheckBox) view.findViewById(R.id.dialog_namaz_ghaza_ch_asr);
        maghribCheckBox = (CheckBox) view.findViewById(R.id.dialog_namaz_ghaza_ch_maghrib);
        ishaCheckBox = (CheckBox) view.findViewById(R.id.dialog_namaz_ghaza_ch_esha);
        fajrLayout = (LinearLayout) view.findViewById(R.id.dialog_namaz_ghaza_ll_sobh);
        dhuhrLayout = (LinearLayout) view.findViewById(R.id.dialog_namaz_ghaza_ll_zohr);
        asrLayout = (LinearLayout) view.findViewById(R.id.dialog_namaz_ghaza_ll_asr);
        maghribLayout = (LinearLayout) view.findViewById(R.id.dialog_namaz_ghaza_ll_maghrib);
        ishaLayout = (LinearLayout) view.findViewById(R.id.dialog_namaz_ghaza_ll_esha);
        roozeghazaLayout = (LinearLayout) view.findViewById(R.id.dialog_namazghaza_ll_roozeghaza);
        prayersLayout = (LinearLayout) view.findViewById(R.id.dialog_namaz_ghaza_ll);
        LinearLayout root = view.findViewById(R.id.dialog_namazghaza_ll_root);
        // Walks the whole dialog, so every text-bearing widget, including buttons, checkboxes and
        // edit texts, which extend TextView, gets the app typeface.
        applyTypeface(getActivity(), root);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        fajrLayout.setOnClickListener(this);
        dhuhrLayout.setOnClickListener(this);
        asrLayout.setOnClickListener(this);
        maghribLayout.setOnClickListener(this);
        ishaLayout.setOnClickListener(this);

        confirmButton.setText(getString(R.string.taeyd_fa));
        // Mode 1 hides the prayer rows and the roozeghaza input and prefills the day field with
        // dayValue.
        if (mode == 1) {
            prayersLayout.setVisibility(View.GONE);
            roozeghazaLayout.setVisibility(View.GONE);
            dayText.setText(dayValue + "");
        } else if (mode == 2) {
            prayersLayout.setVisibility(View.VISIBLE);
            roozeghazaLayout.setVisibility(View.VISIBLE);
        }
        // An empty or null title keeps the layout's default text.
        if (text != null && !text.equals("")) {
            titleTextView.setText(text + "");
        }
        roozeghazaInput.setFilters(new InputFilter[]{new NumberRangeInputFilter(getActivity())});
        return view;
    }

    /**
     * Recurses into ViewGroups and sets Application.primaryTypeFace on each TextView leaf. An
     * exception is reported and ends only the call that threw it, so the parent's loop goes on to
     * the next child.
     */
    private void applyTypeface(Context context, View view) {
        try {
            if (view instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) view;
                for (int i = 0; i < parent.getChildCount(); i++) {
                    applyTypeface(context, parent.getChildAt(i));
                }
            } else if (view instanceof TextView) {
                ((TextView) view).setTypeface(Application.primaryTypeFace);
            }
        } catch (Exception e) {
            Utility.report(e);
        }
    }

    public final void onClick(View v) {
        boolean isCancelable = true;
        int id = v.getId();
        if (id == R.id.confirm_btn) {
            String str = dayText.getText().toString();
            final String str2 = roozeghazaInput.getText().toString();

            // First pass: both fields empty is an error shown on the day field.
            if ((str.equals("") || str.equals(null)) && (str2.equals("") || str2.equals(null))) {
                dayText.setError(Html.fromHtml("<font color='Red'>" + "این فیلد را پر کنید" + "</font>"));
                dayText.requestFocus();
                isCancelable = false;
            }
            else {
                if (!str.equals("") && !str.equals(null)) {
                    // Compared as a BigInteger, so digit strings longer than an int still compare;
                    // anything above 36500 is rejected. Example: "40000" fails, while "365" goes
                    // on to the prayer check.
                    if (new BigInteger(str).compareTo(BigInteger.valueOf(36500)) > 0) {
                        dayText.setError(Html.fromHtml("<font color='Red'>" + "عدد ورودی را تصحیح کنید" + "</font>"));
                        dayText.requestFocus();
                        isCancelable = false;
                    } else {
                        // A day value needs at least one prayer row checked; "10" with no rows
                        // checked sets an error on the day field.
                        if (fajrCheckBox.isChecked() || dhuhrCheckBox.isChecked()
                                || asrCheckBox.isChecked() || maghribCheckBox.isChecked()
                                || ishaCheckBox.isChecked() || str.equals("") || str.equals(null)) {
                            isCancelable = true;
                        } else {
                            dayText.setError(Html.fromHtml("<font color='Red'>" + "یکی از اوقات شرعی زیر را انتخاب نمایید" + "</font>"));
                            dayText.requestFocus();
                            isCancelable = false;
                        }
                    }
                } else if (fajrCheckBox.isChecked() || dhuhrCheckBox.isChecked()
                        || asrCheckBox.isChecked() || maghribCheckBox.isChecked()
                        || ishaCheckBox.isChecked() || str.equals("")
                        || str.equals(null)) {
                    isCancelable = true;
                } else {
                    dayText.setError(Html.fromHtml("<font color='Red'>" + "یکی از اوقات شرعی زیر را انتخاب نمایید" + "</font>"));
                    dayText.requestFocus();
                    isCancelable = false;
                }
            }
            // On success mode 2 stops here: ChangedStateGhaza is posted and the dialog dismissed
            // before MessageText carries the day text, the flag array and the roozeghaza text.
            if (isCancelable && mode == 2) {
                closeDialog();
                EventBus.getDefault().post(new MessageText(dayText.getText().toString(), prayerSelected, roozeghazaInput.getText().toString()));
                return;
            }
            // Reset so that only the check below decides mode 1; an error the first pass set on
            // the day field is not cleared by it.
            isCancelable = false;
            // Repeats the 36500 bound and the empty check on the day field alone. In mode 2 this
            // runs only after a failed first pass and posts nothing.
            if (!dayText.getText().toString().equals("") || dayText.getText().toString().equals(null)) {
                if (new BigInteger(dayText.getText().toString()).compareTo(BigInteger.valueOf(36500)) > 0) {
                    dayText.setError(Html.fromHtml("<font color='Red'>" + "عدد ورودی را تصحیح کنید" + "</font>"));
                    isCancelable = false;
                } else {
                    isCancelable = true;
                }
            } else {
                dayText.setError(Html.fromHtml("<font color='Red'>" + "این فیلد را پر کنید" + "</font>"));
                isCancelable = false;
            }
            // Mode 1 posts the day text with the item position passed to newInstance.
            if (isCancelable && mode == 1) {
                closeDialog();
                EventBus.getDefault().post(new MessageText1(dayText.getText().toString(), itemPosition));
            }
        } else if (id == R.id.cancel_btn) {
            closeDialog();
        } else if (id == R.id.dialog_namaz_ghaza_ll_sobh) {
            // Each prayer row toggles its checkbox and the matching prayerSelected slot together,
            // so repeated taps keep both in step.
            checkBox = fajrCheckBox;
            checkBox.setChecked(!fajrCheckBox.isChecked());
            prayerSelectedRef = prayerSelected;
            prayerSelectedRef[0] = !prayerSelectedRef[0];
        } else if (id == R.id.dialog_namaz_ghaza_ll_zohr) {
            checkBox = dhuhrCheckBox;
            checkBox.setChecked(!dhuhrCheckBox.isChecked());
            prayerSelectedRef = prayerSelected;
            prayerSelectedRef[1] = !prayerSelectedRef[1];
        } else if (id == R.id.dialog_namaz_ghaza_ll_asr) {
            checkBox = asrCheckBox;
            checkBox.setChecked(!asrCheckBox.isChecked());
            prayerSelectedRef = prayerSelected;
            prayerSelectedRef[2] = !prayerSelectedRef[2];
        } else if (id == R.id.dialog_namaz_ghaza_ll_maghrib) {
            checkBox = maghribCheckBox;
            checkBox.setChecked(!maghribCheckBox.isChecked());
            prayerSelectedRef = prayerSelected;
            prayerSelectedRef[3] = !prayerSelectedRef[3];
        } else if (id == R.id.dialog_namaz_ghaza_ll_esha) {
            checkBox = ishaCheckBox;
            checkBox.setChecked(!ishaCheckBox.isChecked());
            prayerSelectedRef = prayerSelected;
            prayerSelectedRef[4] = !prayerSelectedRef[4];
        }
    }

    /**
     * Posts ChangedStateGhaza before dismissing, so subscribers hear of the close on cancel as
     * well as on confirm.
     */
    private void closeDialog() {
        EventBus.getDefault().post(new ChangedStateGhaza());
        dismiss();
    }
}
