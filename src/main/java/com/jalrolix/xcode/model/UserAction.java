/*
 * Holds one user action parsed from JSON: an id, two int type codes and a time string. Each key is
 * read in its own try block, so a missing, null or wrongly typed value resets only that field, to
 * "0", 0 or an empty string.
 */
package com.jalrolix.xcode.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserAction {
    private int typeAction;
    private int typeName;
    private String time;
    /**
     * The id is text, so a numeric id in the JSON is kept in its string form.
     */
    private String id;

    public UserAction(final JSONObject json) {

        try {
            if (json.isNull("id")) {
                this.id = "0";
            } else {
                this.id = json.getString("id");
            }
        } catch (final JSONException e) {
            this.id = "0";
        }

        try {
            // getInt reads a numeric string such as "2" as 2; text that is not a number throws and
            // gives 0.
            if (json.isNull("type_action")) {
                this.typeAction = 0;
            } else {
                this.typeAction = json.getInt("type_action");

            }
        } catch (final JSONException e) {
            this.typeAction = 0;
        }

        try {
            if (json.isNull("type_name")) {
                this.typeName = 0;
            } else {
                this.typeName = json.getInt("type_name");
            }
        } catch (final JSONException e) {
            this.typeName = 0;
        }

        try {
            if (json.isNull("time")) {
                this.time = "";
            } else {
                this.time = json.getString("time");

            }
        } catch (final JSONException e) {
            this.time = "";
        }
    }

    /**
     * @return the time
     */
    public final String getTime() {

        return this.time;
    }

    /**
     * @return the typeAction
     */
    public final int getTypeAction() {

        return this.typeAction;
    }

    /**
     * @return the typeName
     */
    public final int getTypeName() {

        return this.typeName;
    }

}
