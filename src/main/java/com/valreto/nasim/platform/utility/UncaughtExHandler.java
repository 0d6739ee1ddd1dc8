/*
 * Keeps one lazily made handler that logs an uncaught throwable through Utility.report, opens
 * ExceptionActivity when the Application instance is set, and then kills the app's own process.
 */
package com.valreto.nasim.platform.utility;

import android.content.Intent;

import com.valreto.nasim.ui.Application;
import com.valreto.nasim.ui.activity.ExceptionActivity;

/**
 * Reports an uncaught error, shows ExceptionActivity and ends the process.
 */
public class UncaughtExHandler implements Thread.UncaughtExceptionHandler {

    private static UncaughtExHandler instance;

    public static UncaughtExHandler getInstance() {
        if (instance == null)
            instance = new UncaughtExHandler();
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Utility.report(throwable);
        if (Application.me != null) {
            Intent intent = new Intent(Application.me, ExceptionActivity.class);
            // NEW_TASK lets the application context start an activity, and CLEAR_TASK drops the
            // old back stack so the error screen stands alone.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Application.me.startActivity(intent);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
