/*
 * Carries avatar details between Android components as a Parcelable, packing all eight fields into
 * one string array. writeToParcel and the Parcel constructor must keep the same field order and
 * length, since each slot is read back by position.
 */
package com.jalrolix.xcode.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DetailAvatar implements Parcelable {

    private int avatarId;
    private String avatarName;
    private String avatarUrl;
    private String avatarThumbUrl;
    private int width;
    private int height;
    private int frameCount;
    private int speed;

    public DetailAvatar() {

    }

    // This will be used to regenerate your object. All Parcelables must have a
    // CREATOR that implements these two methods
    public static final Parcelable.Creator CREATOR = new DetailAvatarCreator();

    /**
     * The array must hold exactly the eight entries that were written; int slots go through
     * Integer.parseInt, so a non-numeric entry throws NumberFormatException.
     */
    public DetailAvatar(Parcel source) {
        // Reconstruct from the Parcel
        String[] temp = new String[8];
        source.readStringArray(temp);
        this.avatarId = Integer.parseInt(temp[0]);
        this.avatarName = temp[1];
        this.avatarUrl = temp[2];
        this.avatarThumbUrl = temp[3];
        this.width = Integer.parseInt(temp[4]);
        this.height = Integer.parseInt(temp[5]);
        this.frameCount = Integer.parseInt(temp[6]);
        this.speed = Integer.parseInt(temp[7]);
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel pc, int flags) {
        // Ints are written as decimal strings so the Parcel constructor can parse them back; the
        // name and URLs go in as they are.
        pc.writeStringArray(new String[]
                {
                        Integer.toString(avatarId),
                        avatarName,
                        avatarUrl,
                        avatarThumbUrl,
                        Integer.toString(width),
                        Integer.toString(height),
                        Integer.toString(frameCount),
                        Integer.toString(speed)
                });
    }
}
