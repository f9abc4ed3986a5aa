/*
 * Holds sprite-animation settings read from a JSON object: grid rows and columns, frame count,
 * speed, duration, loop bounds, an image URL and a start position. Each key is read in its own try
 * block, so a missing, null or ill-typed value falls back to 0, 0.0f, an empty string or a
 * StartPosition at (0, 0) without affecting the other fields. Values are fixed after construction
 * and exposed only through getters.
 */
package com.jalrolix.xcode.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnimationConfig {
    /**
     * Loop bounds are stored as given; nothing here checks that start_loop is not above end_loop
     * or that either lies within number_frame.
     */
    private StartPosition startPosition;
    private int numberRow;
    private int numberColumn;
    private float duration;
    private String imageUrl;
    private int startLoop;
    private int endLoop;
    private int speed;
    private int numberFrame;

    /**
     * Leaves the int fields and duration at 0, but sets the image URL to an empty string and uses
     * the no-argument StartPosition, so neither object getter returns null.
     */
    public AnimationConfig() {

        this.startPosition = new StartPosition();
        this.imageUrl = "";
    }

    /**
     * isNull covers both an absent key and an explicit JSON null, and each catch covers a present
     * value of the wrong type, such as a non-numeric string under number_row.
     */
    public AnimationConfig(final JSONObject json) {

        try {
            if (json.isNull("number_row")) {
                this.numberRow = 0;
            } else {
                this.numberRow = json.getInt("number_row");

            }
        } catch (final JSONException e) {
            this.numberRow = 0;
        }

        try {
            if (json.isNull("number_column")) {
                this.numberColumn = 0;
            } else {
                this.numberColumn = json.getInt("number_column");

            }
        } catch (final JSONException e) {
            this.numberColumn = 0;
        }

        try {
            if (json.isNull("number_frame")) {
                this.numberFrame = 0;
            } else {
                this.numberFrame = json.getInt("number_frame");

            }
        } catch (final JSONException e) {
            this.numberFrame = 0;
        }

        try {
            if (json.isNull("speed")) {
                this.speed = 0;
            } else {
                this.speed = json.getInt("speed");

            }
        } catch (final JSONException e) {
            this.speed = 0;
        }

        try {
            if (json.isNull("duration")) {
                this.duration = 0.0f;
            } else {
                // The double is narrowed to float, so a value such as 0.1 is stored as the nearest
                // float rather than exactly.
                this.duration = (float) json.getDouble("duration");

            }
        } catch (final JSONException e) {
            this.duration = 0.0f;
        }

        try {
            if (json.isNull("start_loop")) {
                this.startLoop = 0;
            } else {
                this.startLoop = json.getInt("start_loop");

            }
        } catch (final JSONException e) {
            this.startLoop = 0;
        }

        try {
            if (json.isNull("end_loop")) {
                this.endLoop = 0;
            } else {
                this.endLoop = json.getInt("end_loop");

            }
        } catch (final JSONException e) {
            this.endLoop = 0;
        }

        try {
            if (json.isNull("image_url")) {
                this.imageUrl = "";
            } else {
                this.imageUrl = json.getString("image_url");

            }
        } catch (final JSONException e) {
            this.imageUrl = "";
        }

        // A start_position that is present but not a JSON object makes getJSONObject throw and
        // lands in the catch, giving (0, 0) just like an absent key.
        try {
            if (json.isNull("start_position")) {
                this.startPosition = new StartPosition(0, 0);
            } else {
                this.startPosition = new StartPosition(json.getJSONObject("start_position"));

            }
        } catch (final JSONException e) {
            this.startPosition = new StartPosition(0, 0);
        }
    }

    /**
     * @return the startPosition
     */
    public final StartPosition getStartPosition() {

        return this.startPosition;
    }

    /**
     * @return the startLoop
     */
    public final int getStartLoop() {

        return this.startLoop;
    }

    /**
     * @return the endLoop
     */
    public final int getEndLoop() {

        return this.endLoop;
    }

    /**
     * @return the speed
     */
    public final int getSpeed() {

        return this.speed;
    }

    /**
     * @return the numberRow
     */
    public final int getNumberRow() {

        return this.numberRow;
    }

    /**
     * @return the numberColumn
     */
    public final int getNumberColumn() {

        return this.numberColumn;
    }

    /**
     * @return the duration
     */
    public final float getDuration() {

        return this.duration;
    }

    /**
     * @return the imageUrl
     */
    public final String getImageUrl() {

        return this.imageUrl;
    }

    /**
     * @return the numberFrame
     */
    public final int getNumberFrame() {

        return this.numberFrame;
    }

}
