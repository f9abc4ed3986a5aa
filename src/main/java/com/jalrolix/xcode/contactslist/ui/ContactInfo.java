/*
 * Holds an avatar URI, a name and a phone as plain strings with getters and setters. Nothing is
 * validated, and each field is null until it is set.
 */
package com.jalrolix.xcode.contactslist.ui;

public final class ContactInfo {

    private String avatarUri;
    private String name;
    private String phone;

    public String getAvatarUri() {
        return this.avatarUri;
    }

    public void setAvatarUri(String avatarUri) {
        this.avatarUri = avatarUri;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
