/*
 * Lets the user pick a point on an osmdroid map and hands it back to the calling activity as
 * string latitude and longitude extras. onCreate wires the views, centers the map on the device
 * position at zoom 12, and registers this activity as the map's event receiver. A long press
 * therefore lands in longPressHelper, which drops a marker and records selectedLocation. The
 * select button returns that point with RESULT_OK, and cancel returns empty strings with
 * RESULT_CANCELED. Location updates start in onCreate and onResume and stop in onPause, and only
 * the first update re-centers the map.
 */
package com.valreto.maps;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.activity.ExceptionActivity;
import com.sibvas.hodhod.R;

import im.delight.android.location.SimpleLocation;

import java.util.HashMap;

import org.osmdroid.api.IMapController;
import org.osmdroid.bonuspack.overlays.GroundOverlay;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;

public class SelectLocationMapActivity extends AppCompatActivity implements MapEventsReceiver {

    private MapView map;
    private Button select, cancel;

    private SimpleLocation location;
    /**
     * Turns true on the first position update, so only that update re-centers the map and later
     * ones leave the user's view alone.
     */
    private boolean flagFirstUpdate = false;

    /**
     * Null until the first long press; the select button does nothing while it is null, and each
     * later long press replaces it.
     */
    private GeoPoint selectedLocation;

    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 1240;

    @Override
    public boolean singleTapConfirmedHelper(GeoPoint p) {
        // Returning false leaves single taps unconsumed, so a tap never selects a point.
        return false;
    }

    /**
     * Rotation for the next marker; it grows by 20 per long press, so markers are turned 0, 20, 40
     * degrees and so on.
     */
    float mGroundOverlayBearing = 0;

    @Override
    public boolean longPressHelper(GeoPoint p) {
        GroundOverlay myGroundOverlay = new GroundOverlay();
        myGroundOverlay.setPosition(p);
        // mutate() gives this marker its own drawable state, so per-overlay changes do not alter
        // other drawables loaded from the same resource.
        Drawable marker = ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_place, null).mutate();
        myGroundOverlay.setImage(marker);
        myGroundOverlay.setDimensions(2000.0f);
        myGroundOverlay.setTransparency(0.25f);
        myGroundOverlay.setBearing(mGroundOverlayBearing);
        mGroundOverlayBearing += 20;
        // Earlier markers are not removed, so every long press adds one more overlay; invalidate
        // then redraws the map to show it.
        map.getOverlays().add(myGroundOverlay);
        map.invalidate();


        selectedLocation = p;

        return true;
    }

    @Override
    protected void onPause() {
        location.endUpdates();
        super.onPause();
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        location.beginUpdates();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setCurrentScreen(this, getClass().getName(), null);
        final Activity activity = this;
        // Every uncaught exception on any thread is reported and ExceptionActivity is started, and
        // the finally block kills the process even when reporting or starting that screen throws.
        Thread.setDefaultUncaughtExceptionHandler((paramThread, paramThrowable) -> {
            try {
                Utility.report(paramThrowable);
                activity.startActivity(new Intent(activity, ExceptionActivity.class));
            } catch (Exception ex) {
                Utility.report(ex);
            } finally {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        // permitAll lifts the StrictMode thread checks, so disk or network work on this thread is
        // not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        location = new SimpleLocation(this);

        // if we can't access the location yet
        if (!location.hasLocationEnabled()) {
            // ask the user to enable location access
            SimpleLocation.openSettings(this);
        }


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_map);


        map = findViewById(R.id.map);
        cancel = findViewById(R.id.cancel);
        select = findViewById(R.id.select);

        map.setBuiltInZoomControls(true);
        map.setMultiTouchControls(true);

        // Index 0 puts the event overlay beneath the markers added later; it forwards taps and
        // long presses to this activity's helper methods.
        MapEventsOverlay overlay = new MapEventsOverlay(this);
        map.getOverlays().add(0, overlay);


        IMapController mapController = map.getController();
        mapController.setZoom(12);
        GeoPoint startPoint = new GeoPoint(location.getLatitude(), location.getLongitude());
        mapController.setCenter(startPoint);


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launching intent is reused as the result data, so the caller's own extras
                // come back alongside the empty coordinates.
                Intent data = getIntent();
                data.putExtra("latitude", "");
                data.putExtra("longitude", "");
                setResult(RESULT_CANCELED, data);
                onBackPressed();
            }
        });

        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nothing has been picked on the map yet
                if (selectedLocation == null) {
                    return;
                }
                Intent data = getIntent();
                // Coordinates go back as strings, for example String.valueOf(35.7) gives "35.7",
                // so the caller must parse them.
                data.putExtra("latitude", String.valueOf(selectedLocation.getLatitude()));
                data.putExtra("longitude", String.valueOf(selectedLocation.getLongitude()));
                setResult(RESULT_OK, data);
                onBackPressed();
            }
        });


        location.beginUpdates();

        location.setListener(new SimpleLocation.Listener() {

            @Override
            public void onPositionChanged() {
                if (!flagFirstUpdate) {
                    // Flipping the flag here makes this block run once per activity instance.
                    flagFirstUpdate = !flagFirstUpdate;

                    IMapController mapController = map.getController();
                    mapController.setZoom(12);
                    GeoPoint startPoint = new GeoPoint(location.getLatitude(), location.getLongitude());
                    mapController.setCenter(startPoint);
                }


            }

        });


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS) {

            HashMap<String, Integer> perms = new HashMap<>();

            // The default 0 equals PERMISSION_GRANTED, so if the result arrays lack the storage
            // entry it counts as granted.
            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);

            // Relies on permissions and grantResults being parallel arrays of equal length, as the
            // framework delivers them.
            for (int i = 0; i < permissions.length; i++)
                perms.put(permissions[i], grantResults[i]);

            Boolean storagePermission = perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

            if (!storagePermission) {
                // Permission Denied
                Toast.makeText(this, "Storage permission is required to store map tiles to reduce data usage and for offline usage.", Toast.LENGTH_LONG)
                        .show();
            }

        }
    }




}
