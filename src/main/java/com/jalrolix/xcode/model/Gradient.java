/*
 * Holds a gradient description read from JSON: a start colour, an end colour and a type string,
 * each kept as the raw text from the source and returned unchanged by the getters. Both
 * constructors fall back to the same defaults, so an empty instance and a parsed one with missing
 * keys look alike.
 */
package com.jalrolix.xcode.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class Gradient {
    private String startColor;
    private String endColor;
    private String type;

    public Gradient() {
        // Same defaults as the JSON form gives for absent keys.
        this.startColor = "000000";
        this.endColor = "000000";
        this.type = "linear";
    }

    /**
     * Each key is read in its own try block, so one bad key falls back to its default without
     * affecting the others. isNull is true for an absent key and for an explicit JSON null, and
     * both use the default. Example: {"type":"radial"} gives colours "000000" and "000000" with
     * type "radial".
     */
    public Gradient(JSONObject json) {
        try {
            if (json.isNull("start_color")) {
                this.startColor = "000000";
            } else {
                this.startColor = json.getString("start_color");
            }
        } catch (JSONException e) {
            this.startColor = "000000";
        }
        try {
            if (json.isNull("end_color")) {
                this.endColor = "000000";
            } else {
                this.endColor = json.getString("end_color");
            }
        } catch (JSONException e2) {
            this.endColor = "000000";
        }
        try {
            if (json.isNull("type")) {
                this.type = "linear";
            } else {
                this.type = json.getString("type");
            }
        } catch (JSONException e3) {
            this.type = "linear";
        }
    }

    public final String getStartColor() {
        return this.startColor;
    }

    public final String getEndColor() {
        return this.endColor;
    }

    public final String getType() {
        return this.type;
    }
}
