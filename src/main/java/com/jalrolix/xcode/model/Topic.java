/*
 * Parses a topic record from JSON into an integer id, a name and a list with one Avatar built from
 * each entry of the items array. Missing, null or unreadable fields fall back to 0, an empty
 * string and an empty list. The no-argument constructor sets nothing, so its id stays 0 and its
 * name and items stay null.
 */
package com.jalrolix.xcode.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Topic with its avatar items. items holds Avatar objects, not AvatarTheme.
 */
public final class Topic {
    private int topicId;
    private String topicName;
    private ArrayList items;

    public Topic() {

    }

    public Topic(JSONObject json) {
        try {
            this.topicId = json.isNull("topic_id") ? 0 : json.getInt("topic_id");
        } catch (JSONException e) {
            this.topicId = 0;
        }
        try {
            this.topicName = json.isNull("topic_name") ? "" : json.getString("topic_name");
        } catch (JSONException e) {
            this.topicName = "";
        }
        // If reading any element throws a JSONException, the whole list is replaced by an empty
        // one rather than kept partly filled. Example: three entries where the second is not an
        // object give an empty list.
        try {
            int n;
            if (json.isNull("items")) {
                this.items = new ArrayList();
            } else {
                this.items = new ArrayList();
                JSONArray jsonArray = json.getJSONArray("items");
                n = 0;
                while (n < jsonArray.length()) {
                    this.items.add(new Avatar(jsonArray.getJSONObject(n)));
                    ++n;
                }
            }
        } catch (JSONException e) {
            this.items = new ArrayList();
        }
    }

    /**
     * Returns the field itself, so changes made by a caller show up in this Topic.
     */
    public final ArrayList getItems() {
        return this.items;
    }

    public final int getTopicId() {
        return this.topicId;
    }

    public final String getTopicName() {
        return this.topicName;
    }
}
