/*
 * Holds one avatar as sent by the server and passes it between Android components. The JSON
 * constructor reads every field from its own key, each in a separate try block, so a bad or
 * missing key only resets that field to its default: 0 for numbers, "" for text and "0" for the
 * count strings. writeToParcel and the Parcel constructor share one 14-slot string array in a
 * fixed slot order, turning int fields into decimal text and back. The no-argument constructor
 * leaves fields at Java defaults, and callers then set what they need through setters such as
 * setAvatarId.
 */
package com.jalrolix.xcode.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Avatar implements Parcelable {
    /**
     * Read from the JSON key "id"; 0 when the key is absent, null or not an int.
     */
    private int avatarId;
    private String name;
    private String description;
    /**
     * Read from "topic_id", with the same 0 fallback as avatarId.
     */
    private int topicId;
    private String topicName;
    private String avatarUrl;
    private String labelAvatarUrl;
    /**
     * installed and liked come from "is_install" and "is_like" as ints, and each falls back to 0
     * when missing, null or not numeric.
     */
    private int installed;
    private int liked;
    /**
     * The score and the count fields below stay as the strings the server sends, with "0" as their
     * fallback. No numeric parsing happens here, so any arithmetic must parse them and cope with
     * non-numeric text.
     */
    private String scores;
    private String viewCount;
    private String likeCount;
    private String commentCount;
    private String shareCount;
    private String showCount;
    private String installCount;
    /**
     * Read from "is_group"; setGroup writes it as well.
     */
    private int group;
    private String textContent;
    /**
     * Read from "status"; 0 when absent or unreadable.
     */
    private int status;
    private String disapprobationReason;
    private String reason;
    /**
     * privacy comes from "is_private" and bonus from "is_bonus", both falling back to 0.
     */
    private int privacy;
    private int bonus;
    /**
     * Kept as text from "amount"; "" when absent.
     */
    private String amount;

    // get amount
    public final String getAmount() {
        return amount;
    }

    // set group
    public final void setGroup(int group) {
        this.group = group;
    }

    // get bonus
    public final int getBonus() {
        return bonus;
    }

    // set avatar id
    public final void setAvatarId(int avatarId) {
        this.avatarId = avatarId;
    }

    // get privacy
    public final int getPrivacy() {
        return privacy;
    }

    // set installed
    public final void setInstalled(int installed) {
        this.installed = installed;
    }

    // get reason
    public final String getReason() {
        return reason;
    }

    // set liked
    public final void setLiked(int liked) {
        this.liked = liked;
    }

    /**
     * Leaves every field at its Java default, 0 for ints and null for strings, unlike the "" and
     * "0" fallbacks the JSON constructor uses.
     */
    public Avatar() {
    }

    /**
     * Rebuilds an avatar written by writeToParcel. The slot order below must match that method
     * exactly, and fields outside the 14 slots keep their Java defaults.
     */
    public Avatar(Parcel parcel) {
        // Android's readStringArray fills a caller-supplied array whose length must equal the
        // written length, so this 14 has to match writeToParcel.
        String[] stringArray = new String[14];
        parcel.readStringArray(stringArray);

        // Slots 0, 3, 7 and 8 hold ints written with Integer.toString, and parseInt reverses that;
        // an avatarId of 42 travels as "42".
        this.avatarId = Integer.parseInt(stringArray[0]);
        this.name = stringArray[1];
        this.description = stringArray[2];
        this.topicId = Integer.parseInt(stringArray[3]);
        this.topicName = stringArray[4];
        this.avatarUrl = stringArray[5];
        this.labelAvatarUrl = stringArray[6];
        this.installed = Integer.parseInt(stringArray[7]);
        this.liked = Integer.parseInt(stringArray[8]);
        this.scores = stringArray[9];
        this.viewCount = stringArray[10];
        this.likeCount = stringArray[11];
        this.commentCount = stringArray[12];
        this.shareCount = stringArray[13];
    }

    /**
     * isNull is true both for a missing key and for a JSON null, so either case gets the default.
     * A JSONException, such as getInt on "abc", lands in that field's catch. Either way the
     * remaining keys are still read.
     */
    public Avatar(JSONObject jsonObject) {
        try {
            if (jsonObject.isNull("id")) {
                this.avatarId = 0;
            } else {
                // getInt also accepts a numeric string, so {"id":"7"} yields 7.
                this.avatarId = jsonObject.getInt("id");
            }

        } catch (JSONException e) {
            this.avatarId = 0;
        }

        try {
            if (jsonObject.isNull("name")) {
                this.name = "";
            } else {
                this.name = jsonObject.getString("name");
            }
        } catch (JSONException e) {
            this.name = "";
        }

        try {
            if (jsonObject.isNull("description")) {
                this.description = "";
            } else {
                this.description = jsonObject.getString("description");
            }
        } catch (JSONException e) {
            this.description = "";
        }

        try {
            if (jsonObject.isNull("topic_id")) {
                this.topicId = 0;
            } else {
                this.topicId = jsonObject.getInt("topic_id");
            }
        } catch (JSONException e) {
            this.topicId = 0;
        }

        try {
            if (jsonObject.isNull("topic_name")) {
                this.topicName = "";
            } else {
                this.topicName = jsonObject.getString("topic_name");
            }
        } catch (JSONException e) {
            this.topicName = "";
        }

        try {
            if (jsonObject.isNull("avatar_url")) {
                this.avatarUrl = "";
            } else {
                this.avatarUrl = jsonObject.getString("avatar_url");
            }
        } catch (JSONException e) {
            this.avatarUrl = "";
        }

        try {
            if (jsonObject.isNull("label_avatar_url")) {
                this.labelAvatarUrl = "";
            } else {
                this.labelAvatarUrl = jsonObject.getString("label_avatar_url");
            }
        } catch (JSONException e) {
            this.labelAvatarUrl = "";
        }

        try {
            if (jsonObject.isNull("is_install")) {
                this.installed = 0;
            } else {
                this.installed = jsonObject.getInt("is_install");
            }
        } catch (JSONException e) {
            this.installed = 0;
        }

        try {
            if (jsonObject.isNull("is_like")) {
                this.liked = 0;
            } else {
                this.liked = jsonObject.getInt("is_like");
            }
        } catch (JSONException e) {
            this.liked = 0;
        }

        // Unlike the text fields, scores and the num_* counts fall back to the string "0".
        try {
            if (jsonObject.isNull("scores")) {
                this.scores = "0";
            } else {
                this.scores = jsonObject.getString("scores");
            }
        } catch (JSONException e) {
            this.scores = "0";
        }

        try {
            if (jsonObject.isNull("num_view")) {
                this.viewCount = "0";
            } else {
                this.viewCount = jsonObject.getString("num_view");
            }
        } catch (JSONException e) {
            this.viewCount = "0";
        }

        try {
            if (jsonObject.isNull("num_share")) {
                this.shareCount = "0";
            } else {
                this.shareCount = jsonObject.getString("num_share");
            }
        } catch (JSONException e) {
            this.shareCount = "0";
        }

        try {
            if (jsonObject.isNull("num_comment")) {
                this.commentCount = "0";
            } else {
                this.commentCount = jsonObject.getString("num_comment");
            }
        } catch (JSONException e) {
            this.commentCount = "0";
        }

        try {
            if (jsonObject.isNull("num_like")) {
                this.likeCount = "0";
            } else {
                this.likeCount = jsonObject.getString("num_like");
            }
        } catch (JSONException e) {
            this.likeCount = "0";
        }

        try {
            if (jsonObject.isNull("num_show")) {
                this.showCount = "0";
            } else {
                this.showCount = jsonObject.getString("num_show");
            }
        } catch (JSONException e) {
            this.showCount = "0";
        }

        try {
            if (jsonObject.isNull("num_install")) {
                this.installCount = "0";
            } else {
                this.installCount = jsonObject.getString("num_install");
            }
        } catch (JSONException e) {
            this.installCount = "0";
        }

        // "is_group" is an int flag; a missing or non-numeric value gives 0.
        try {
            if (jsonObject.isNull("is_group")) {
                this.group = 0;
            } else {
                this.group = jsonObject.getInt("is_group");
            }
        } catch (JSONException e) {
            this.group = 0;
        }

        try {
            if (jsonObject.isNull("is_group")) {
                this.group = 0;
            } else {
                this.group = jsonObject.getInt("is_group");
            }
        } catch (JSONException e) {
            this.group = 0;
        }

        try {
            if (jsonObject.isNull("text_content")) {
                this.textContent = "";
            } else {
                this.textContent = jsonObject.getString("text_content");
            }
        } catch (JSONException e) {
            this.textContent = "";
        }

        try {
            if (jsonObject.isNull("status")) {
                this.status = 0;
            } else {
                this.status = jsonObject.getInt("status");
            }
        } catch (JSONException e) {
            this.status = 0;
        }

        // Stored from "disapprobation_reason", separate from the "reason" key read next.
        try {
            if (jsonObject.isNull("disapprobation_reason")) {
                this.disapprobationReason = "";
            } else {
                this.disapprobationReason = jsonObject.getString("disapprobation_reason");
            }
        } catch (JSONException e) {
            this.disapprobationReason = "";
        }

        try {
            if (jsonObject.isNull("reason")) {
                this.reason = "";
            } else {
                this.reason = jsonObject.getString("reason");
            }
        } catch (JSONException e) {
            this.reason = "";
        }

        // "is_private" maps to privacy, with 0 as the fallback.
        try {
            if (jsonObject.isNull("is_private")) {
                this.privacy = 0;
            } else {
                this.privacy = jsonObject.getInt("is_private");
            }
        } catch (JSONException e) {
            this.privacy = 0;
        }

        try {
            if (jsonObject.isNull("is_bonus")) {
                this.bonus = 0;
            } else {
                this.bonus = jsonObject.getInt("is_bonus");
            }
        } catch (JSONException e) {
            this.bonus = 0;
        }

        try {
            if (jsonObject.isNull("amount")) {
                this.amount = "";
            } else {
                this.amount = jsonObject.getString("amount");
            }
        } catch (JSONException e) {
            this.amount = "";
        }
    }

    // get install count
    public final String getInstallCount() {
        return installCount;
    }

    // get show count
    public final String getShowCount() {
        return showCount;
    }

    // get avatar id
    public final int getAvatarId() {
        return avatarId;
    }

    // get group
    public final int getGroup() {
        return group;
    }

    // get status
    public final int getStatus() {
        return status;
    }

    // get name
    public final String getName() {
        return name;
    }

    // get description
    public final String getDescription() {
        return description;
    }

    // get topic id
    public final int getTopicId() {
        return topicId;
    }

    // get topic name
    public final String getTopicName() {
        return topicName;
    }

    // get avatar url
    public final String getAvatarUrl() {
        return avatarUrl;
    }

    // get installed
    public final int getInstalled() {
        return installed;
    }

    // get liked
    public final int getLiked() {
        return liked;
    }

    // get scores
    public final String getScores() {
        return scores;
    }

    // get view count
    public final String getViewCount() {
        return viewCount;
    }

    // get like count
    public final String getLikeCount() {
        return likeCount;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all parceled fields as one string array instead of one field at a time, so the reader
     * must allocate exactly 14 slots and keep the same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        String[] stringArray = new String[14];

        // Ints go out as decimal text. String fields may be null and come back as null.
        stringArray[0] = Integer.toString(this.avatarId);
        stringArray[1] = this.name;
        stringArray[2] = this.description;
        stringArray[3] = Integer.toString(this.topicId);
        stringArray[4] = this.topicName;
        stringArray[5] = this.avatarUrl;
        stringArray[6] = this.labelAvatarUrl;
        stringArray[7] = Integer.toString(this.installed);
        stringArray[8] = Integer.toString(this.liked);
        stringArray[9] = this.scores;
        stringArray[10] = this.viewCount;
        stringArray[11] = this.likeCount;
        stringArray[12] = this.commentCount;
        stringArray[13] = this.shareCount;

        parcel.writeStringArray(stringArray);
    }

    /**
     * Android looks up this public static CREATOR to rebuild Avatar objects from a Parcel, for
     * example when one is read back from Intent extras.
     */
    public static final Creator CREATOR = new AvatarCreator();
}
