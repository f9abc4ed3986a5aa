/*
 * Holds a label parsed from JSON, with its id, name and avatar URL; only the name has a getter.
 */
package com.jalrolix.xcode.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class AvatarLabel {

    private String labelId;
    private String labelName;
    private String labelAvatarUrl;

    /**
     * Leaves all three fields null.
     */
    public AvatarLabel() {

    }

    /**
     * Each key is read alone: a missing, null or wrongly typed label_id falls back to the string
     * "0", while the name and avatar URL fall back to empty strings.
     */
    public AvatarLabel(final JSONObject json) {

        try {
            if (json.isNull("label_id")) {
                this.labelId = "0";
            } else {
                // The id is kept as text even when the JSON holds a number.
                this.labelId = json.getString("label_id");

            }
        } catch (final JSONException e) {
            this.labelId = "0";
        }

        try {
            if (json.isNull("label_name")) {
                this.labelName = "";
            } else {
                this.labelName = json.getString("label_name");
            }
        } catch (final JSONException e) {
            this.labelName = "";
        }

        try {
            if (json.isNull("label_avatar_url")) {
                this.labelAvatarUrl = "";
            } else {
                this.labelAvatarUrl = json.getString("label_avatar_url");

            }
        } catch (final JSONException e) {
            this.labelAvatarUrl = "";
        }
    }

    /**
     * @return the labelName
     */
    public final String getLabelName() {

        return this.labelName;
    }
}
