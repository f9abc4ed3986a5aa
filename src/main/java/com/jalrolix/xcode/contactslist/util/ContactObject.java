package com.jalrolix.xcode.contactslist.util;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

// contact entry
public class ContactObject implements Parcelable {

    // contact avatar uri
    private Uri photoUri;
    // contact key
    private String key;
    // contact name
    private String name;
    // normalized contact name
    private String normalizedName;
    // sanitized phone number
    private String sanitizedNumber;
    // placeholder
    private String placeholderE;
    // starred
    private Boolean starred;
    // blocked
    private Boolean blocked;
    // invited
    private Boolean invited;
    // subtitle
    private String subtitle;
    // priority
    private int priority;
    // tag
    private String tag;
    // position
    private int position;
    // selected
    private boolean selected;
    // number
    private String number;

    /**
     * Strings start empty, flags false and priority 1, so those getters never return null; key,
     * photo uri, number and normalized name stay null.
     */
    public ContactObject() {
        name = "";
        sanitizedNumber = "";
        placeholderE = "";
        starred = false;
        blocked = false;
        invited = false;
        subtitle = "";
        tag = "";
        priority = 1;
    }

    /**
     * Uses the same defaults as the empty constructor. normalizedName stays null because name is
     * assigned directly, not through setName.
     */
    public ContactObject(String key, String name, String sanitizedNumber, Uri photoUri) {
        this.name = "";
        this.sanitizedNumber = "";
        this.placeholderE = "";
        this.starred = false;
        this.blocked = false;
        this.invited = false;
        this.subtitle = "";
        this.tag = "";
        this.priority = 1;

        // assign key
        this.key = key;

        // assign photo uri
        this.photoUri = photoUri;

        // assign contact name
        this.name = name;

        // Goes through the setter so the stored number is sanitized, e.g. "(012) 345-678" becomes
        // "012345678".
        setSanitizedNumber(sanitizedNumber);
    }

    // sanitize phone number
    private static String sanitizeNumber(String phoneNumber) {
        // Strips only spaces, hyphens and parentheses; plus signs, dots and letters stay. Null
        // passes through as null.
        return phoneNumber != null ? phoneNumber.replaceAll(" ", "").replaceAll("-", "").replaceAll("\\(", "").replaceAll("\\)", "") : null;
    }

    // set position
    public final void setPosition(int position) {
        this.position = position;
    }

    // set photo uri
    public final void setPhotoUri(Uri photoUri) {
        this.photoUri = photoUri;
    }

    // set invited
    public final void setInvited(Boolean invited) {
        this.invited = invited;
    }

    // set subtitle
    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    // set selected
    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    // get selected
    public final boolean isSelected() {
        return selected;
    }

    // get position
    public final int getPosition() {
        return this.position;
    }

    // set priority
    public final void setPriority(int priority) {
        this.priority = priority;
    }

    // set blocked
    public final void setBlocked(Boolean blocked) {
        this.blocked = blocked;
    }

    // set number
    public final void setNumber(String number) {
        this.number = number;
    }

    // get number
    public final String getNumber() {
        return this.number;
    }

    // get priority
    public final int getPriority() {
        return priority;
    }

    // set starred
    public final void setStarred(Boolean starred) {
        this.starred = starred;
    }

    // set key
    public final void setKey(String key) {
        this.key = key;
    }

    // get subtitle
    public final String getSubtitle() {
        return subtitle;
    }

    // set name
    public final void setName(String name) {
        this.name = name;
        // Lower-cases with the device locale before removing accents, so normalizedName values
        // compare without case or accents, e.g. "Élan" becomes "elan". A null name throws
        // NullPointerException here.
        this.normalizedName = StringNormalizer.getInstance().removeAccents(this.name.toLowerCase(Locale.getDefault()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }

    // get invited
    public final Boolean getInvited() {
        return invited;
    }

    // set sanitized number
    public final void setSanitizedNumber(String sanitizedNumber) {
        this.sanitizedNumber = sanitizeNumber(sanitizedNumber);
    }

    // get blocked
    public final Boolean getBlocked() {
        return blocked;
    }

    // get starred
    public final Boolean getStarred() {
        return starred;
    }

    // get key
    public final String getKey() {
        return key;
    }

    // get photo uri
    public final Uri getPhotoUri() {
        return photoUri;
    }

    // get name
    public final String getName() {
        return name;
    }

    // get normalized contact name
    public final String getNormalizedName() {
        return normalizedName;
    }

    // get sanitized number
    public final String getSanitizedNumber() {
        return sanitizedNumber;
    }

    // get contact name
    public final String getContactName() {
        // Returns the same value as getName.
        return name;
    }
}
