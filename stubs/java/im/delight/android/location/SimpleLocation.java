/*
 * Stand-in for SimpleLocation (im.delight.android.location), which no registry serves: the
 * device's position from the platform's LocationManager, with updates while begun.
 */
package im.delight.android.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

public class SimpleLocation {

    public interface Listener {
        void onPositionChanged();
    }

    private final LocationManager manager;
    private Location position;
    private Listener listener;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            position = location;
            if (listener != null) listener.onPositionChanged();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @SuppressLint("MissingPermission")
    public SimpleLocation(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (position == null || last.getTime() > position.getTime())) position = last;
            }
        } catch (SecurityException e) {
            position = null;
        }
    }

    public boolean hasLocationEnabled() {
        return !manager.getProviders(true).isEmpty();
    }

    public static void openSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public double getLatitude() {
        return position == null ? 0 : position.getLatitude();
    }

    public double getLongitude() {
        return position == null ? 0 : position.getLongitude();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @SuppressLint("MissingPermission")
    public void beginUpdates() {
        try {
            // Asks every enabled provider for updates every 5 s or 10 m; the library asks one
            // chosen provider.
            for (String provider : manager.getProviders(true))
                manager.requestLocationUpdates(provider, 5000, 10, updates);
        } catch (SecurityException e) {
            // without the permission the last known position stays
        }
    }

    public void endUpdates() {
        manager.removeUpdates(updates);
    }
}
