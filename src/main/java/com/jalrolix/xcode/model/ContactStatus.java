/*
 * Holds a contact's status parsed from JSON: phone, an install flag, a second int flag, and the OS
 * name and type. Each key is read in its own try block with its own fallback; phone, both flags
 * and the OS name have getters.
 */
package com.jalrolix.xcode.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class ContactStatus {

    private String phone;
    private int installed;
    private int viettel;
    private String osName;
    private int osType;

    /**
     * Sets phone and OS name to empty strings, leaves installed and OS type at 0, and sets the
     * flag declared after installed to 1.
     */
    public ContactStatus() {

        this.phone = "";
        this.viettel = 1;
        this.osName = "";
    }

    public ContactStatus(final JSONObject json) {

        try {
            if (json.isNull("phone")) {
                this.phone = "";
            } else {
                this.phone = json.getString("phone");

            }
        } catch (final JSONException e) {
            this.phone = "";
        }

        try {
            // is_install must hold an int; a value such as true throws in getInt and falls back to
            // 0.
            if (json.isNull("is_install")) {
                this.installed = 0;
            } else {
                this.installed = json.getInt("is_install");

            }
        } catch (final JSONException e) {
            this.installed = 0;
        }

        // Unlike the other int fields, this flag falls back to 1 rather than 0 when the key is
        // absent, null or not an int.
        try {
            if (json.isNull("is_viettel")) {
                this.viettel = 1;
            } else {
                this.viettel = json.getInt("is_viettel");

            }
        } catch (final JSONException e) {
            this.viettel = 1;
        }

        try {
            if (json.isNull("os_name")) {
                this.osName = "";
            } else {
                this.osName = json.getString("os_name");
            }
        } catch (final JSONException e) {
            this.osName = "";
        }

        try {
            if (json.isNull("os_type")) {
                this.osType = 0;
            } else {
                this.osType = json.getInt("os_type");

            }
        } catch (final JSONException e) {
            this.osType = 0;
        }
    }

    /**
     * @return the phone
     */
    public final String getPhone() {

        return this.phone;
    }

    /**
     * @return the installed
     */
    public final int getInstalled() {

        return this.installed;
    }

    /**
     * @return the viettel
     */
    public final int getViettel() {

        return this.viettel;
    }

    /**
     * @return the osName
     */
    public final String getOsName() {

        return this.osName;
    }
}
