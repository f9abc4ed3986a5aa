/*
 * Volley POST request for SearchContactAdapter that sends a phone number and the stored login
 * token as form parameters. Volley calls getParams when it builds the request body. The listeners
 * passed to the constructor receive the string reply or the error.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class ContactRequest extends StringRequest {

    // phone number
    private final String phone;

    // outer owner
    final SearchContactAdapter owner;

    // constructor
    ContactRequest(SearchContactAdapter adapter, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String phone) {
        super(Method.POST, url, listener, errorListener);
        owner = adapter;
        this.phone = phone;
    }

    // get POST params before send
    @Override
    protected final Map getParams() {
        // Form fields that Volley encodes into the POST body; the phone is added even when the
        // token lookup fails.
        Map result = new HashMap();

        // token
        try {
            // The token is read from the private SharedPreferences file named by
            // R.string.login_share_private, and a missing stored token gives "". If the lookup
            // throws, the catch swallows it and no "token" key is sent.
            result.put("token", owner.context.getSharedPreferences(owner.context.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE).getString("token", ""));
        } catch (Exception e) {
        }

        // phone number
        result.put("phone", phone);

        return result;
    }
}
