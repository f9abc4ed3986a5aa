/*
 * Holds a campaign parsed from JSON: id, name, description, install and follow flags, a score and
 * several counters. Each key has its own try block, so one bad value resets only that field. Of
 * all the fields, only the name has a getter.
 */
package com.jalrolix.xcode.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class Campaign {

    private int campaignId;
    private String campaignName;
    private String campaignDescription;
    /**
     * Flags stored as ints read from is_install and is_follow; a missing, null or non-int value
     * gives 0.
     */
    private int installed;
    private int followed;
    /**
     * The score and counters are kept as strings, so values arrive as text and fall back to "0"
     * rather than being parsed.
     */
    private String scores;
    private String viewCount;
    private String shareCount;
    private String commentCount;
    private String followCount;
    private String campaignUrl;

    /**
     * Leaves every field at its Java default, so string fields stay null here rather than "" or
     * "0".
     */
    public Campaign() {

    }

    /**
     * isNull handles an absent key as well as an explicit JSON null; the catch handles a present
     * value of the wrong type, for example "abc" under id, which getInt cannot convert.
     */
    public Campaign(final JSONObject json) {

        try {
            if (json.isNull("id")) {
                this.campaignId = 0;
            } else {
                this.campaignId = json.getInt("id");
            }
        } catch (final JSONException e) {
            this.campaignId = 0;
        }

        try {
            if (json.isNull("name")) {
                this.campaignName = "";
            } else {
                this.campaignName = json.getString("name");
            }
        } catch (final JSONException e) {
            this.campaignName = "";
        }

        try {
            if (json.isNull("description")) {
                this.campaignDescription = "";
            } else {
                this.campaignDescription = json.getString("description");
            }
        } catch (final JSONException e) {
            this.campaignDescription = "";
        }

        try {
            if (json.isNull("is_install")) {
                this.installed = 0;
            } else {
                this.installed = json.getInt("is_install");

            }
        } catch (final JSONException e) {
            this.installed = 0;
        }

        try {
            if (json.isNull("is_follow")) {
                this.followed = 0;
            } else {
                this.followed = json.getInt("is_follow");

            }
        } catch (final JSONException e) {
            this.followed = 0;
        }

        try {
            if (json.isNull("scores")) {
                this.scores = "0";
            } else {
                // getString gives the text form of a numeric scores value, so 12 is stored as
                // "12".
                this.scores = json.getString("scores");

            }
        } catch (final JSONException e) {
            this.scores = "0";
        }

        try {
            if (json.isNull("num_view")) {
                this.viewCount = "0";
            } else {
                this.viewCount = json.getString("num_view");

            }
        } catch (final JSONException e) {
            this.viewCount = "0";
        }

        try {
            if (json.isNull("num_share")) {
                this.shareCount = "0";
            } else {
                this.shareCount = json.getString("num_share");

            }
        } catch (final JSONException e) {
            this.shareCount = "0";
        }

        try {
            if (json.isNull("num_comment")) {
                this.commentCount = "0";
            } else {
                this.commentCount = json.getString("num_comment");

            }
        } catch (final JSONException e) {
            this.commentCount = "0";
        }

        try {
            if (json.isNull("num_follow")) {
                this.followCount = "0";
            } else {
                this.followCount = json.getString("num_follow");

            }
        } catch (final JSONException e) {
            this.followCount = "0";
        }

        try {
            // An absent or null URL becomes an empty string, not null.
            if (json.isNull("campaign_url")) {
                this.campaignUrl = "";
            } else {
                this.campaignUrl = json.getString("campaign_url");

            }
        } catch (final JSONException e) {
            this.campaignUrl = "";
        }
    }

    /**
     * @return the campaignName
     */
    public final String getCampaignName() {

        return this.campaignName;
    }
}
