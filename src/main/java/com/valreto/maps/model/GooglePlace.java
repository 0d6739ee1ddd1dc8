/*
 * Reads a place's id, name, vicinity and optional geometry.location from a JSON object, handing
 * the coordinates to GoogleLocation.
 */
package com.valreto.maps.model;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePlace {

    private String id,description;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public GoogleLocation getLocation() {
        return location;
    }

    private String name;

    private GoogleLocation location;

    public GooglePlace(JSONObject json) {
        parseJson(json);
    }

    private void parseJson(JSONObject json) {
        // A null object leaves every field null, including location.
        if (json != null) {
            try {
                id = json.isNull("id") ? "" : json.getString("id");
                name = json.isNull("name") ? "" : json.getString("name");
                // The vicinity value is what getDescription returns.
                description = json.isNull("vicinity") ? "" : json.getString("vicinity");

                // Location stays null unless geometry and its location key are both present and
                // non-null, so callers must check getLocation.
                if (!json.isNull("geometry")) {
                    JSONObject geometry = json.getJSONObject("geometry");
                    if (!geometry.isNull("location")) {
                        location = new GoogleLocation(geometry.getJSONObject("location"));
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
