/*
 * Holds one feed entry parsed from JSON: id, description, time, a list of bold ranges, a clickable
 * flag and an avatar id. Each key is read in its own try block, and the bold_position array is
 * turned into BoldRange objects in array order.
 */
package com.jalrolix.xcode.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeedItem {

    /**
     * A raw ArrayList holding BoldRange objects; it is non-null after the JSON constructor but
     * null after the no-argument one.
     */
    private ArrayList boldPositions;
    private String description;
    private String time;
    private String avatarId;
    private String feedId;
    private boolean clickable;

    public FeedItem() {

    }

    public FeedItem(final JSONObject json) {

        try {
            if (json.isNull("id")) {
                this.feedId = "0";
            } else {
                this.feedId = json.getString("id");

            }
        } catch (final JSONException e) {
            this.feedId = "0";
        }

        try {
            if (json.isNull("description")) {
                this.description = "";
            } else {
                this.description = json.getString("description");

            }
        } catch (final JSONException e) {
            this.description = "";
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

        // If any element of bold_position is not a JSON object, getJSONObject throws and the catch
        // replaces the whole list with an empty one, so for [{...}, 5] the first range, already
        // added, is dropped too.
        try {
            if (json.isNull("bold_position")) {
                this.boldPositions = new ArrayList<BoldRange>();
            } else {
                this.boldPositions = new ArrayList<BoldRange>();
                final JSONArray jsonArr = json.getJSONArray("bold_position");
                for (int i = 0; i < jsonArr.length(); i++) {
                    this.boldPositions.add(new BoldRange(jsonArr.getJSONObject(i)));
                }
            }
        } catch (final JSONException e) {
            this.boldPositions = new ArrayList<BoldRange>();
        }

        try {
            if (json.isNull("clickable")) {
                this.clickable = false;
            } else {
                // A value that getBoolean cannot read as a boolean, such as 1, throws and leaves
                // clickable false.
                this.clickable = json.getBoolean("clickable");

            }
        } catch (final JSONException e) {
            this.clickable = false;
        }

        // This key is camelCase, unlike the snake_case keys above, so the JSON field must match it
        // exactly.
        try {
            if (json.isNull("avatarId")) {
                this.avatarId = "";
            } else {
                this.avatarId = json.getString("avatarId");

            }
        } catch (final JSONException e) {
            this.avatarId = "";
        }
    }

    /**
     * @return the boldPositions
     */
    public final ArrayList getBoldPositions() {

        return this.boldPositions;
    }

    /**
     * @return the clickable
     */
    public final boolean getClickable() {

        return this.clickable;
    }

    /**
     * @return the avatarId
     */
    public final String getAvatarId() {

        return this.avatarId;
    }

    /**
     * @return the description
     */
    public final String getDescription() {

        return this.description;
    }

    /**
     * @return the time
     */
    public final String getTime() {

        return this.time;
    }

}
