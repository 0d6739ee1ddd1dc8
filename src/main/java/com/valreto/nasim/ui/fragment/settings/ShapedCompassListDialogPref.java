/*
 * Builds a single-choice list dialog of prayer time methods on top of SettingBase. The names from
 * prayMethodsNames are shown, and the matching key from prayMethodsKeys is stored through Utils.
 * Picking an item saves it and closes the dialog at once.
 */
package com.valreto.nasim.ui.fragment.settings;

import android.os.Build;
import android.support.v7.app.AlertDialog;

import com.valreto.ofogh.adapter.ShapedArrayAdapter;
import com.valreto.ofogh.util.Utils;
import com.sibvas.hodhod.R;

import java.util.Arrays;

public class ShapedCompassListDialogPref extends SettingBase {
    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);

        // Keys and names are matched by position, so both arrays must keep the same order and
        // length.
        final String[] methodsValues = getResources().getStringArray(R.array.prayMethodsKeys);
        // API 17 uses the platform's single-choice row layout, and all other versions use the
        // material row layout.
        int simple_layout = Build.VERSION.SDK_INT == 17 ? android.R.layout.select_dialog_singlechoice
                : com.karumi.dexter.R.layout.select_dialog_singlechoice_material;
        ShapedArrayAdapter<String> adapter =
                new ShapedArrayAdapter<>(
                        getContext(),
                        simple_layout,
                        getResources().getStringArray(R.array.prayMethodsNames));

        // Preselects the stored method by its index in the keys array. If the stored key is not in
        // the array, indexOf gives -1 and no row starts checked.
        builder.setSingleChoiceItems(
                adapter,
                Arrays.asList(methodsValues).indexOf(Utils.getInstance(getActivity()).getPrefPrayTimeMethod()),
                (dialog, which) -> {
                    Utils.getInstance(getActivity()).updatePrefPrayTimeMethod(methodsValues[which].toString());
                    ShapedCompassListDialogPref.this.getDialog().dismiss();
                });

        builder.setPositiveButton("", null);
    }

    /**
     * Nothing is done on close because each choice is already saved when it is tapped.
     */
    @Override
    public void onDialogClosed(boolean positiveResult) {}
}
