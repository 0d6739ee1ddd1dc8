/*
 * Sets up behaviour shared by the screens that extend it. Every activity context is wrapped by
 * Calligraphy before it is attached. Each creation logs the concrete class name as the current
 * Firebase Analytics screen and installs a crash handler. Helpers show long toasts and close the
 * task. Subclasses get all of this by calling super in their own onCreate and onPause.
 */
package com.valreto.nasim.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.widget.Toaster;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base activity views and tasks
 */

public abstract class BaseActivity extends AppCompatActivity {
    public final String AUTHORITY = "com.sibvas.hodhod.provider";

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAnalytics mFireAnalytics = FirebaseAnalytics.getInstance(this);
        mFireAnalytics.setCurrentScreen(this, this.getClass().getName(), null);
        // The application context is captured because the handler can run after this activity is
        // gone, and starting an activity from that context requires FLAG_ACTIVITY_NEW_TASK.
        final Context mContext = getApplicationContext();
        // This replaces the process-wide default handler on each onCreate, so the handler set by the
        // most recently created activity is the one that opens ExceptionActivity.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            try {
                Utility.report(e);
                Intent intent = new Intent(mContext, ExceptionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mContext.startActivity(intent);
            } catch (Exception err) {
                Utility.report(err);
            }
            // The process is killed after the attempt to open the error screen, whether that
            // attempt succeeded or failed.
            android.os.Process.killProcess(android.os.Process.myPid());
        });
    }

    public void showMessage(String message) {
        Toaster.toast(this, message, Toast.LENGTH_LONG);
    }

    public void closeActivity() {
        // Finishes this activity and those below it in the same task that share its affinity.
        finishAffinity();
    }

    @Override
    protected void onPause() {
        super.onPause();
        System.gc();
    }

}
