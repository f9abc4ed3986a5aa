/*
 * Holds one start and length pair read from JSON, each falling back to 0 when missing, null or not
 * an int; FeedItem builds a list of these from its bold_position array.
 */
package com.jalrolix.xcode.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class BoldRange {

    /**
     * Package-private, so other classes in this package can read or set them directly instead of
     * through the getters.
     */
    int start;
    int length;

    public BoldRange(final JSONObject json) {

        try {
            if (json.isNull("start")) {
                this.start = 0;
            } else {
                this.start = json.getInt("start");
            }
        } catch (final JSONException e) {
            this.start = 0;
        }

        try {
            if (json.isNull("length")) {
                this.length = 0;
            } else {
                this.length = json.getInt("length");
            }
        } catch (final JSONException e) {
            this.length = 0;
        }
    }

    /**
     * @return the start
     */
    public final int getStart() {

        return this.start;
    }

    /**
     * @return the length
     */
    public final int getLength() {

        return this.length;
    }
}
