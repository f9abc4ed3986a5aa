/*
 * Wraps an avatar album parsed from JSON: its numeric id, name, avatar count and image path. Each
 * key is read separately and falls back to 0, an empty string or "0" when it is missing, null or
 * of the wrong type.
 */
package com.jalrolix.xcode.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class AvatarAlbum {

    private int albumId;
    private String albumName;
    private String avatarCount;
    private String imagePath;

    /**
     * Leaves every field at its Java default, so the string getters return null rather than the
     * empty defaults of the JSON constructor.
     */
    public AvatarAlbum() {

    }

    public AvatarAlbum(final JSONObject json) {

        try {
            if (json.isNull("id")) {
                this.albumId = 0;
            } else {
                this.albumId = json.getInt("id");
            }
        } catch (final JSONException e) {
            this.albumId = 0;
        }
        try {
            if (json.isNull("name")) {
                this.albumName = "";
            } else {
                this.albumName = json.getString("name");
            }
        } catch (final JSONException e) {
            this.albumName = "";
        }
        // The count is kept as a string, so a numeric num_avatars is stored in its text form and
        // the fallback is the string "0".
        try {
            if (json.isNull("num_avatars")) {
                this.avatarCount = "0";
            } else {
                this.avatarCount = json.getString("num_avatars");

            }
        } catch (final JSONException e) {
            this.avatarCount = "0";
        }
        try {
            if (json.isNull("image_path")) {
                this.imagePath = "";
            } else {
                this.imagePath = json.getString("image_path");

            }
        } catch (final JSONException e) {
            this.imagePath = "";
        }
    }

    /**
     * @return the imagePath
     */
    public final String getImagePath() {

        return this.imagePath;
    }

    /**
     * @return the avatarCount
     */
    public final String getAvatarCount() {

        return this.avatarCount;
    }

    /**
     * @return the albumId
     */
    public final int getAlbumId() {

        return this.albumId;
    }

    /**
     * @return the albumName
     */
    public final String getAlbumName() {

        return this.albumName;
    }

}
