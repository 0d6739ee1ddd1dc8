/*
 * Computes the great-circle bearing to the Kaaba from the latitude and longitude saved in the
 * calendar's preferences, shows the place and the bearing, and turns the needle to match. While
 * the screen is resumed, a rotation-vector sensor, if the device has one, reports the heading.
 * Each reading turns the needle by the bearing less the heading, so it keeps pointing at the
 * qibla. Without a saved location only a message shows and no sensor is used.
 */
package com.valreto.nasim.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.sibvas.hodhod.R;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.ofogh.util.Utils;

import java.util.Locale;

/**
 * Points to the qibla from the calendar's location: the compass needle turns with the device's
 * heading from its orientation sensors.
 */
public class QibleActivity extends DrawerActivity implements SensorEventListener {

    private static final double KAABA_LATITUDE = 21.4225, KAABA_LONGITUDE = 39.8262;

    private SensorManager sensorManager;
    /**
     * Buffers reused for every reading: a 3×3 rotation matrix and azimuth, pitch and roll.
     */
    private final float[] rotation = new float[9], orientation = new float[3];
    private double qibla;
    private android.view.View needle;

    public static Intent newInstance(Context context) {
        return new Intent(context, QibleActivity.class);
    }

    /** The qibla's bearing from the place, in degrees clockwise from north. */
    public static double getQiblaBearing(double latitude, double longitude) {
        double lat = Math.toRadians(latitude), kaaba = Math.toRadians(KAABA_LATITUDE);
        double dLng = Math.toRadians(KAABA_LONGITUDE - longitude);
        // atan2(sin Δλ, cos φ1·tan φ2 − sin φ1·cos Δλ) gives −180 to 180 degrees; adding 360 and
        // taking the remainder maps it to 0 to 360, so −45 becomes 315.
        double bearing = Math.toDegrees(Math.atan2(Math.sin(dLng),
                Math.cos(lat) * Math.tan(kaaba) - Math.sin(lat) * Math.cos(dLng)));
        return (bearing + 360) % 360;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qible);
        setTitleToolbar(getString(R.string.view_qible));
        needle = findViewById(R.id.qible_needle);
        TextView text = findViewById(R.id.qible_text);
        String latitude = PreferenceManager.getDefaultSharedPreferences(this).getString(Utils.KEY_LATITUDE, "");
        String longitude = PreferenceManager.getDefaultSharedPreferences(this).getString(Utils.KEY_LONGITUDE, "");
        // An empty string means no location was saved; sensorManager then stays null, and onResume
        // and onPause check for that before touching the sensor.
        if (latitude.isEmpty() || longitude.isEmpty()) {
            text.setText(R.string.location_not_set);
            return;
        }
        qibla = getQiblaBearing(Double.parseDouble(latitude), Double.parseDouble(longitude));
        text.setText(Utils.getInstance(this).getPrefSelectedLocation() + "\n"
                + Utils.getInstance(this).formatNumber(String.format(Locale.US, "%.1f°", qibla)));
        // Until the first sensor reading, the needle is drawn as if the device faced north.
        needle.setRotation((float) qibla);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.setActivity(this);
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            if (sensor != null)
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering on pause stops readings while the screen is hidden; onResume registers
        // again.
        if (sensorManager != null)
            sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
        SensorManager.getOrientation(rotation, orientation);
        // orientation[0] is the azimuth in radians. Facing 100° with the qibla at 250° turns the
        // needle to 150°, relative to the device.
        double heading = Math.toDegrees(orientation[0]);
        needle.setRotation((float) (qibla - heading));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public Context getChildContext() {
        return this;
    }

    @Override
    public String getChildClassName() {
        return getClass().getName();
    }
}
