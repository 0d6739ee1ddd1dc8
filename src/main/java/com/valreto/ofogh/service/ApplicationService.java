/*
 * A started Android service that cannot be bound. Each start command registers a
 * BroadcastReceivers instance for date, time, timezone, screen-on and minute-tick broadcasts,
 * loads the app and forces a full widget and notification refresh. A static weak reference to the
 * running instance lets UpdateUtils reach it for startForeground without keeping it alive after it
 * is destroyed.
 */
package com.valreto.ofogh.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.valreto.ofogh.util.UpdateUtils;
import com.valreto.ofogh.util.Utils;

import java.lang.ref.WeakReference;

public class ApplicationService extends Service {

    /**
     * Set only in onStartCommand, so getInstance returns null before the first start or once the
     * service has been collected.
     */
    private static WeakReference<ApplicationService> instance;
    /**
     * Registered at the first start command and unregistered when the service is destroyed.
     */
    private BroadcastReceivers receivers;

    @Override
    public IBinder onBind(Intent intent) {

        // Returning null means bindService clients receive no binder; the service is used only
        // through start commands.
        return null;
    }

    public static ApplicationService getInstance() {
        return instance == null ? null : instance.get();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        instance = new WeakReference<>(this);
        Log.d(ApplicationService.class.getName(), "start");
        UpdateUtils updateUtils = UpdateUtils.getInstance(getApplicationContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        // The null check stops a repeated start command from registering a second receiver for the
        // same filter.
        if (receivers == null) {
            receivers = new BroadcastReceivers();
            registerReceiver(receivers, intentFilter);
        }
        Utils.getInstance(getBaseContext()).loadApp();
        updateUtils.update(true);
        // START_STICKY asks the system to recreate the service after it is killed, which runs this
        // method again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (receivers != null) {
            unregisterReceiver(receivers);
        }
        super.onDestroy();
    }
}
