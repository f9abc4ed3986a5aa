/*
 * Describes a moving avatar read from JSON: speed, orientation, start position and image URL, each
 * with its own fallback when the key is missing, null or of the wrong type. isSameStartPosition
 * lets callers compare two motions by the X and Y of their start positions.
 */
package com.jalrolix.xcode.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class AvatarMotion {

    private StartPosition startPosition;
    private int speed;
    private String imageUrl;
    private int orientation;

    /**
     * Builds a motion with speed 0, orientation 3, an empty image URL and the no-argument
     * StartPosition.
     */
    public AvatarMotion() {

        this.startPosition = new StartPosition();
        this.speed = 0;
        this.orientation = 3;
        this.imageUrl = "";
    }

    public AvatarMotion(final JSONObject json) {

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
            if (json.isNull("orientation")) {
                this.orientation = 0;
            } else {
                this.orientation = json.getInt("orientation");
            }
        } catch (final JSONException e) {
            this.orientation = 0;
        }

        try {
            if (json.isNull("start_position")) {
                this.startPosition = new StartPosition(0, 0);
            } else {
                this.startPosition = new StartPosition(json.getJSONObject("start_position"));
            }
        } catch (final JSONException e) {
            this.startPosition = new StartPosition(0, 0);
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
    }

    /**
     * @return the orientation
     */
    public final int getOrientation() {

        return this.orientation;
    }

    /**
     * Returns true only when both X and Y match; Y is checked only after X matches, so (3, 4)
     * against (3, 5) fails on the second test and (2, 4) against (3, 4) stops at the first. A null
     * argument throws NullPointerException because its startPosition field is read directly.
     */
    public final boolean isSameStartPosition(final AvatarMotion motion) {

        boolean ret;
        if (this.startPosition.getPosX() == motion.startPosition.getPosX()) {
            if (this.startPosition.getPosY() == motion.startPosition.getPosY()) {
                ret = true;
            } else {
                ret = false;
            }
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * @return the startPosition
     */
    public final StartPosition getStartPosition() {

        return this.startPosition;
    }

    /**
     * @return the speed
     */
    public final int getSpeed() {

        return this.speed;
    }

    /**
     * @return the imageUrl
     */
    public final String getImageUrl() {

        return this.imageUrl;
    }

}
