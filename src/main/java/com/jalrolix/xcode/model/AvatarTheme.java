package com.jalrolix.xcode.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Avatar entry read from JSON. index and selected are not read from JSON; callers set them
 * afterwards.
 */
public final class AvatarTheme {
    private boolean selected = false;
    private String iconPath;
    private String imagePath;
    private int index;
    private int imageX;
    private int imageY;

    /**
     * -1 marks an avatar with no index yet. The JSON constructor leaves index at 0 instead.
     */
    public AvatarTheme() {
        this.index = -1;
    }

    public AvatarTheme(JSONObject json) {
        try {
            // A missing, null or unreadable value becomes "", so both paths are never null after
            // this constructor.
            this.iconPath = json.isNull("icon_path") ? "" : json.getString("icon_path");
        } catch (JSONException e) {
            this.iconPath = "";
        }
        try {
            this.imagePath = json.isNull("image_path") ? "" : json.getString("image_path");
        } catch (JSONException e2) {
            this.imagePath = "";
        }
        try {
            // getInt also accepts numeric strings. Anything unparsable leaves the offset at 0.
            this.imageX = json.isNull("image_x") ? 0 : json.getInt("image_x");
        } catch (JSONException e3) {
            this.imageX = 0;
        }
        try {
            this.imageY = json.isNull("image_y") ? 0 : json.getInt("image_y");
        } catch (JSONException e4) {
            this.imageY = 0;
        }
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final int getIndex() {
        return this.index;
    }

    public final int getImageX() {
        return this.imageX;
    }

    public final int getImageY() {
        return this.imageY;
    }

    public final String getIconPath() {
        return this.iconPath;
    }

    public final String getImagePath() {
        return this.imagePath;
    }
}
