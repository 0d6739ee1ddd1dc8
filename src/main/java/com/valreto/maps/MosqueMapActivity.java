/*
 * Keeps MapActivity's fetch-and-mark flow but queries a nearby-places search for mosques. It reads
 * that search's "results" array instead of "mokebs" and adds one marker per result.
 */
package com.valreto.maps;

import com.sibvas.hodhod.R;
import com.valreto.maps.model.GooglePlace;
import com.valreto.nasim.platform.utility.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The map of mosques around the user's location, from a nearby-places search.
 */
public class MosqueMapActivity extends MapActivity {

    @Override
    protected int getMapTitle() {
        return R.string.view_mosque_map;
    }

    @Override
    protected String getPlacesUrl(double latitude, double longitude) {
        // Both coordinates are joined by a comma into one location parameter. The radius and type
        // are fixed.
        return Constants.webServiceRoot + "maps/api/place/nearbysearch/json?location=" + latitude + "," + longitude
                + "&radius=10000&type=mosque";
    }

    @Override
    protected void showPlaces(JSONObject answer) throws JSONException {
        // Each result becomes a GooglePlace whose name, description and location go to the shared
        // addMarker.
        JSONArray results = answer.getJSONArray("results");
        for (int i = 0; i < results.length(); i++) {
            GooglePlace place = new GooglePlace(results.getJSONObject(i));
            addMarker(place.getName(), place.getDescription(), place.getLocation());
        }
    }
}
