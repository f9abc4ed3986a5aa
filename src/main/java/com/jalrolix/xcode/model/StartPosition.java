package com.jalrolix.xcode.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An integer x/y point parsed from a JSON object with "x" and "y" keys.
 */
public final class StartPosition {
    private int posX;
    private int posY;

    public StartPosition() {

    }

    public StartPosition(final int i, final int j) {

        this.posX = 0;
        this.posY = 0;
    }

    /**
     * Each coordinate falls back to 0 when missing, null, or not convertible. getInt truncates a
     * fractional value such as 2.7 to 2.
     */
    public StartPosition(final JSONObject json) {

        try {
            if (json.isNull("x")) {
                this.posX = 0;
            } else {
                this.posX = json.getInt("x");

            }
        } catch (final JSONException e) {
            this.posX = 0;
        }

        try {
            if (json.isNull("y")) {
                this.posY = 0;
            } else {
                this.posY = json.getInt("y");

            }
        } catch (final JSONException e) {
            this.posY = 0;
        }
    }

    /**
     * @return the posX
     */
    public final int getPosX() {

        return this.posX;
    }

    /**
     * @return the posY
     */
    public final int getPosY() {

        return this.posY;
    }

}
