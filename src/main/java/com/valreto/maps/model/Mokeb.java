/*
 * A named entry with id, description and location, either filled from JSON or built empty and set
 * through its public fields.
 */
package com.valreto.maps.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Mokeb {

    public int id;
    public String name;
    public String description;
    public GoogleLocation location;

    public Mokeb(JSONObject jsonObject) {
        parseJson(jsonObject);
    }

    public Mokeb() {
    }

    private void parseJson(JSONObject jsonObject) {
        try {
            // Every key is required; the first missing one throws, and fields after it keep their
            // defaults, id 0 and nulls.
            id = jsonObject.getInt("id");
            name = jsonObject.getString("name");
            description = jsonObject.getString("description");
            location = new GoogleLocation(jsonObject.getJSONObject("location"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
