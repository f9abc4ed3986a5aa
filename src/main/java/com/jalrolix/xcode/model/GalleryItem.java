/*
 * Carries a gallery image URL with its width, position and index as a Parcelable, packing them
 * into a four-string array. The Parcel constructor and writeToParcel use the same slot order: URL,
 * width, position, index.
 */
package com.jalrolix.xcode.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GalleryItem implements Parcelable {
    private int position;

    /**
     * Slots 1 to 3 go through Integer.parseInt, so they must hold decimal text as written by
     * writeToParcel.
     */
    public GalleryItem(Parcel source) {
        // Reconstruct from the Parcel
        String[] temp = new String[4];
        source.readStringArray(temp);
        imageUrl = temp[0];
        width = Integer.parseInt(temp[1]);
        position = Integer.parseInt(temp[2]);
        index = Integer.parseInt(temp[3]);

    }

    private String imageUrl;
    private int width;
    private int index;


    /**
     * Arguments come in as URL, index, width, position, which differs from the parcel slot order;
     * each is stored in its matching field.
     */
    public GalleryItem(String imageUrl, int _index, int _width, int _position) {
        super();
        this.imageUrl = imageUrl;
        this.index = _index;
        this.width = _width;
        this.position = _position;
    }

    /**
     * @return the index
     */
    public final int getIndex() {
        return this.index;
    }

    /**
     * @return the imageUrl
     */
    public final String getImageUrl() {
        return imageUrl;
    }


    @Override
    public int describeContents() {

        return 0;
    }

    // This will be used to regenerate your object. All Parcelables must have a
    // CREATOR that implements these two methods
    public static final Parcelable.Creator CREATOR = new GalleryItemCreator();

    @Override
    public void writeToParcel(Parcel pc, int flags) {
        pc.writeStringArray(new String[]
                {
                        this.imageUrl,
                        Integer.toString(this.width),
                        Integer.toString(this.position),
                        Integer.toString(this.index),
                });
    }
}
