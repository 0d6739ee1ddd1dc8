/*
 * Shows an osmdroid map centred on the current location, with a marker for each place the backend
 * returns near it. onCreate builds the map, fetches the places URL in a background job, and parses
 * the body once the job finishes. Subclasses change the title, the URL and how the answer is read
 * by overriding getMapTitle, getPlacesUrl and showPlaces. They share addMarker, which depends on
 * map being set before the fetch starts.
 */
package com.valreto.maps;

import android.content.Context;
import android.os.Bundle;

import com.sibvas.hodhod.R;
import com.valreto.maps.model.GoogleLocation;
import com.valreto.maps.model.Mokeb;
import com.valreto.nasim.platform.utility.AsyncJob;
import com.valreto.nasim.platform.utility.Constants;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.activity.DrawerActivity;

import im.delight.android.location.SimpleLocation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

import java.io.IOException;

/**
 * The map around the user's location, with a marker for each of the app's places (mokebs) near
 * it, asked for through ServiceHandler off the main thread.
 */
public class MapActivity extends DrawerActivity {

    protected MapView map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        setTitleToolbar(getString(getMapTitle()));
        SimpleLocation location = new SimpleLocation(this);
        map = findViewById(R.id.map);
        map.setMultiTouchControls(true);
        map.getController().setZoom(14);
        // The map centre and the places URL use the same latitude and longitude pair read from
        // location.
        map.getController().setCenter(new GeoPoint(location.getLatitude(), location.getLongitude()));

        // The URL is built on the main thread before the job starts, so the overridable
        // getPlacesUrl never runs in the background.
        String url = getPlacesUrl(location.getLatitude(), location.getLongitude());
        new AsyncJob.AsyncJobBuilder<String>()
                .doInBackground(() -> {
                    try {
                        // A GET to the places URL. An IOException is reported and turned into
                        // null, which the finish step then skips.
                        return new ServiceHandler().makeServiceCall(new RequestPackage(url, "GET"));
                    } catch (IOException e) {
                        Utility.report(e);
                        return null;
                    }
                })
                .doWhenFinished(body -> {
                    // No answer, or one that is not a list of places, leaves the map bare.
                    try {
                        if (body != null) showPlaces(new JSONObject(body));
                    } catch (JSONException e) {
                        Utility.report(e);
                    }
                })
                .create().start();
    }

    protected int getMapTitle() {
        return R.string.view_map;
    }

    protected String getPlacesUrl(double latitude, double longitude) {
        // The coordinates go in as Java's default double text: 35.7 and 51.4 give
        // ...getNearby?lat=35.7&lng=51.4.
        return Constants.webServiceRoot + "mokebs/getNearby?lat=" + latitude + "&lng=" + longitude;
    }

    protected void showPlaces(JSONObject answer) throws JSONException {
        // getJSONArray throws if "mokebs" is missing. If one entry fails partway, the markers
        // already added stay on the map.
        JSONArray mokebs = answer.getJSONArray("mokebs");
        for (int i = 0; i < mokebs.length(); i++) {
            Mokeb mokeb = new Mokeb(mokebs.getJSONObject(i));
            addMarker(mokeb.name, mokeb.description, mokeb.location);
        }
    }

    protected void addMarker(String name, String description, GoogleLocation location) {
        Marker marker = new Marker(map);
        // The model stores coordinates as strings, and parseDouble throws NumberFormatException on
        // text that is not a number.
        marker.setPosition(new GeoPoint(Double.parseDouble(location.getLatitude()), Double.parseDouble(location.getLongitude())));
        marker.setTitle(name);
        marker.setSnippet(description);
        map.getOverlays().add(marker);
        // Redraws after each marker so it shows up straight away.
        map.invalidate();
    }

    @Override
    public Context getChildContext() {
        return this;
    }

    @Override
    public String getChildClassName() {
        // getClass returns the runtime class, so a subclass such as MosqueMapActivity reports its
        // own name.
        return getClass().getName();
    }
}
