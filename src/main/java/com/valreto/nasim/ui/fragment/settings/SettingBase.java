/*
 * Builds each settings dialog from an AlertDialog.Builder that a subclass fills by overriding
 * onPrepareDialogBuilder, and on dismissal reports whether accept was pressed.
 */
package com.valreto.nasim.ui.fragment.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.sibvas.hodhod.R;

/**
 * The base of the settings' list dialogs: an AlertDialog that a subclass fills in
 * onPrepareDialogBuilder, told through onDialogClosed how it closed.
 */
public abstract class SettingBase extends DialogFragment {

    /**
     * False until accept is tapped; the button's listener runs before the dialog dismisses, so
     * onDismiss sees it set.
     */
    private boolean positiveResult;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        onPrepareDialogBuilder(builder);
        return builder.create();
    }

    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        builder.setPositiveButton(R.string.accept, (dialog, which) -> positiveResult = true);
        builder.setNegativeButton(R.string.cancel, null);
    }

    public abstract void onDialogClosed(boolean positiveResult);

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every dismissal comes here, cancel and back included, so onDialogClosed runs each time
        // with false unless accept was tapped.
        onDialogClosed(positiveResult);
    }
}
