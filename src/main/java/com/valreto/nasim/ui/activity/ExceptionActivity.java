/*
 * Shows an error dialog as soon as it is created and offers two ways out. Accepting starts
 * SplashActivity and then finishes this activity, while cancelling only finishes it. It sets no
 * layout of its own, so the dialog is all it shows.
 */
package com.valreto.nasim.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.sibvas.hodhod.R;

public class ExceptionActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExceptionActivity activity = this;

        new AlertDialog.Builder(ExceptionActivity.this).setTitle(getString(R.string.error))
                .setMessage(R.string.error_happeneds)
                .setPositiveButton(getString(R.string.accept), (dialogInterface, i) -> {
                    activity.startActivity(new Intent(activity, SplashActivity.class));
                    ExceptionActivity.this.finish();
                }).setNegativeButton(getString(R.string.cancel), (dialogInterface, i) -> ExceptionActivity.this.finish()).create().show();
    }
}
