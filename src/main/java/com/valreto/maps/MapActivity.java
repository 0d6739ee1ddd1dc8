package com.valreto.maps;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.sibvas.hodhod.R;

import im.delight.android.location.SimpleLocation;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

/**
 * The map around the user's location.
 */
public class MapActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        setTitle(getMapTitle());
        SimpleLocation location = new SimpleLocation(this);
        MapView map = findViewById(R.id.map);
        map.setMultiTouchControls(true);
        map.getController().setZoom(14);
        map.getController().setCenter(new GeoPoint(location.getLatitude(), location.getLongitude()));
    }

    protected int getMapTitle() {
        return R.string.view_map;
    }
}
