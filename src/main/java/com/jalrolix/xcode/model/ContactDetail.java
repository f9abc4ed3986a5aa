/*
 * Carries profile details for one contact: rank, coin and point totals, own and followed campaign
 * counts, msisdn, avatar url, name and location. The JSON constructor reads each key in its own
 * try block, so a missing or unreadable value only resets that field to 0 or "". The object
 * travels between components as an eight-slot string array that writeToParcel writes and the
 * Parcel constructor reads back in the same order.
 */
package com.jalrolix.xcode.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactDetail implements Parcelable {

    /**
     * rank, coin, point and the two campaign counts are ints that default to 0 when their JSON key
     * is missing.
     */
    private int rank;
    private int coin;
    private int point;
    private int ownCampaignCount;
    private int followCampaignCount;
    private String msisdn;
    private String avatarUrl;
    private String name;
    private String location;

    /**
     * Leaves ints at 0 and strings at null.
     */
    public ContactDetail() {
    }

    /**
     * Slots 0 to 4 hold the five int fields as decimal text, followed by msisdn, avatarUrl and
     * name. location is not one of the slots.
     */
    public ContactDetail(Parcel parcel) {
        // readStringArray needs an array exactly as long as the written one, which is 8 here.
        String[] stringArray = new String[8];
        parcel.readStringArray(stringArray);

        // parseInt reverses Integer.toString from writeToParcel; a coin total of 150 travels as
        // "150".
        this.rank = Integer.parseInt(stringArray[0]);
        this.coin = Integer.parseInt(stringArray[1]);
        this.point = Integer.parseInt(stringArray[2]);
        this.ownCampaignCount = Integer.parseInt(stringArray[3]);
        this.followCampaignCount = Integer.parseInt(stringArray[4]);
        this.msisdn = stringArray[5];
        this.avatarUrl = stringArray[6];
        this.name = stringArray[7];
    }

    /**
     * Uses has() rather than isNull(). A key that is present with a JSON null passes the check,
     * getInt then throws on it, and the catch still yields 0 for the int fields.
     */
    public ContactDetail(JSONObject jsonObject) {
        try {
            if (jsonObject.has("rank"))
                this.rank = jsonObject.getInt("rank");
            else
                this.rank = 0;
        } catch (JSONException e) {
            this.rank = 0;
        }

        try {
            if (jsonObject.has("coin"))
                coin = jsonObject.getInt("coin");
            else
                coin = 0;
        } catch (JSONException e) {
            coin = 0;
        }

        try {
            if (jsonObject.has("point"))
                this.point = jsonObject.getInt("point");
            else
                this.point = 0;
        } catch (JSONException e) {
            this.point = 0;
        }

        // The key is spelled "localtion" and must match the server payload exactly; a payload that
        // sends "location" leaves this field at "".
        try {
            if (jsonObject.has("localtion"))
                location = jsonObject.getString("localtion");
            else
                location = "";
        } catch (JSONException e) {
            this.location = "";
        }

        try {
            // "num_follow_campaign" and "num_own_campaign" feed the two campaign counts.
            if (jsonObject.has("num_follow_campaign"))
                this.followCampaignCount = jsonObject.getInt("num_follow_campaign");
            else
                this.followCampaignCount = 0;
        } catch (JSONException e) {
            this.followCampaignCount = 0;
        }

        try {
            if (jsonObject.has("num_own_campaign"))
                this.ownCampaignCount = jsonObject.getInt("num_own_campaign");
            else
                this.ownCampaignCount = 0;
        } catch (JSONException e) {
            this.ownCampaignCount = 0;
        }

        try {
            // msisdn, avatar_url and name fall back to "" when absent.
            if (jsonObject.has("msisdn"))
                this.msisdn = jsonObject.getString("msisdn");
            else
                this.msisdn = "";
        } catch (JSONException e) {
            this.msisdn = "";
        }

        try {
            if (jsonObject.has("avatar_url"))
                this.avatarUrl = jsonObject.getString("avatar_url");
            else
                this.avatarUrl = "";
        } catch (JSONException e) {
            this.avatarUrl = "";
        }

        try {
            if (jsonObject.has("name"))
                this.name = jsonObject.getString("name");
            else
                this.name = "";
        } catch (JSONException e) {
            this.name = "";
        }
    }

    // get avatar url
    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    // get name
    public final String getName() {
        return this.name;
    }

    // get msisdn
    public final String getMsisdn() {
        return msisdn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The slot order here defines the layout that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        String[] stringArray = new String[8];

        // Ints are written as decimal text; a rank of 3 becomes "3" and parses back to 3.
        stringArray[0] = Integer.toString(this.rank);
        stringArray[1] = Integer.toString(this.coin);
        stringArray[2] = Integer.toString(this.point);
        stringArray[3] = Integer.toString(this.ownCampaignCount);
        stringArray[4] = Integer.toString(this.followCampaignCount);
        stringArray[5] = this.msisdn;
        stringArray[6] = this.avatarUrl;
        stringArray[7] = this.name;

        parcel.writeStringArray(stringArray);
    }

    /**
     * Android looks up this public static CREATOR to rebuild ContactDetail objects from a Parcel.
     */
    public static final Creator CREATOR = new ContactDetailCreator();
}
