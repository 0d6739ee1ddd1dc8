/*
 * Holds a latitude and longitude read as strings from a JSON object's "lat" and "lng" keys, with a
 * missing or null key stored as an empty string.
 */
package com.valreto.maps.model;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleLocation {

    private String latitude;

    public String getLatitude() {
        return latitude;
    }

    private String longitude;

    public String getLongitude() {
        return longitude;
    }

    public GoogleLocation(JSONObject json) {
        parseJson(json);
    }

    private void parseJson(JSONObject json) {
        try {
            latitude = json.isNull("lat") ? "" : json.getString("lat");
            longitude = json.isNull("lng") ? "" : json.getString("lng");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
