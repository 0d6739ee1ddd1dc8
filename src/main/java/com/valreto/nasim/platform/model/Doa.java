/*
 * Builds an item with a title, sound link and description straight from a JSONObject. The
 * constructor hands the object to parseJson, which fills the id and the three text fields.
 */
package com.valreto.nasim.platform.model;

import com.valreto.nasim.platform.utility.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class Doa extends BaseModel {

    private String title;
    private String soundLink;
    private String description;

    public Doa(JSONObject jsonObject) {
        parseJson(jsonObject);
    }

    public String getTitle() {
        return title;
    }

    public String getSoundLink() {
        return soundLink;
    }

    public String getDescription() {
        return description;
    }

    /**
     * A null object leaves every field unset. A missing or JSON-null key gives -1 for the id and
     * an empty string for the text fields. A value that can't be read as the requested type throws
     * JSONException, which is reported and ends parsing, so the fields after it stay null.
     */
    private void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                setId(jsonObject.isNull("id") ? -1 : jsonObject.getLong("id"));
                title = jsonObject.isNull("title") ? "" : jsonObject.getString("title");
                soundLink = jsonObject.isNull("soundlink") ? "" : jsonObject.getString("soundlink");
                description = jsonObject.isNull("description") ? "" : jsonObject.getString("description");
            } catch (JSONException e) {
                Utility.report(e);
            }
        }
    }
}
