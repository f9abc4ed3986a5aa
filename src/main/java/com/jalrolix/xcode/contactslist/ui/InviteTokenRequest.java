/*
 * Volley POST request that sends the saved login token and a phone number as form parameters;
 * getParams reads the token from private preferences whose name is a string resource read through
 * the fragment.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class InviteTokenRequest extends StringRequest {
    private final String phone;
    final InviteContactFragment activity;

    InviteTokenRequest(InviteContactFragment activity2, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String phone2) {
        // The method argument is ignored; the request is always POST.
        super(Request.Method.POST, url, listener, errorListener);
        activity = activity2;
        phone = phone2;
    }

    @Override
    protected final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // If reading preferences throws, the token is left out and only the phone is sent; an
        // absent token is sent as an empty string.
        try {
            SharedPreferences sharePrivate = activity.hostActivity.getSharedPreferences(activity.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE);
            params.put("token", sharePrivate.getString("token", ""));
        } catch (Exception e) {
        }
        params.put("phone", phone);
        return params;
    }
}
