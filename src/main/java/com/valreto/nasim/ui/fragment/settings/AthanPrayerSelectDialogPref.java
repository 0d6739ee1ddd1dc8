/*
 * A multi-choice dialog preference for picking which prayer times get an athan alarm. The stored
 * comma-separated value becomes a set when the dialog is built. Each checkbox toggle adds its key
 * to, or removes it from, that set in place. Only a positive close writes the set back and
 * rebuilds the alarms.
 */
package com.valreto.nasim.ui.fragment.settings;

import android.support.v7.app.AlertDialog;

import com.valreto.ofogh.util.Utils;
import com.sibvas.hodhod.R;

import java.util.Set;

public class AthanPrayerSelectDialogPref extends SettingBase {

    Set<String> prayers;
    private Utils utils;

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);

        utils = Utils.getInstance(getActivity());

        final CharSequence[] entryValues = getResources().getStringArray(R.array.prayerTimeKeys);

        prayers = getPrayers();

        // The key at index j is looked up in prayerTimeKeys. The listener then maps the clicked
        // index of prayerTimeNames back to that same key, so both arrays must have the same length
        // and order.
        boolean[] prays = new boolean[entryValues.length];
        for (int j = 0; j < entryValues.length; j++) {
            prays[j] = prayers.contains(entryValues[j]);
        }

        builder.setMultiChoiceItems(R.array.prayerTimeNames, prays,
                (dialog, which, isChecked) -> {
                    if (isChecked) {
                        prayers.add(entryValues[which].toString());
                    } else {
                        prayers.remove(entryValues[which].toString());
                    }
                });
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        // Saves only when the dialog is confirmed.
        if (!positiveResult) return;
        setPrayers(prayers);

        // Alarms are always cancelled first. They are reloaded only if at least one prayer is
        // still checked, so unchecking every box leaves the alarms cancelled.
        utils.cancelAlarms();
        if (prayers.size() > 0)
            utils.loadAlarms();
    }

    public Set<String> getPrayers() {
        return utils.commaSeparatedToSet(utils.getAthanAlarm());
    }

    public void setPrayers(Set<String> prayers) {
        utils.updateAthanAlarm(utils.setToCommaSeparated(prayers));
    }
}
