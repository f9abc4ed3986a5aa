/*
 * Volley string request that posts a phone number together with the saved login token, sending the
 * reply to the listeners passed in.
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

final class InviteRequest extends StringRequest {
    final ContactsAdapter adapter;
    private final String phone;

    // The method argument is ignored; the request is always sent as POST.
    InviteRequest(ContactsAdapter adapter, int method, String url, Response.Listener listener, Response.ErrorListener responseErrorListener, String phone) {
        super(Request.Method.POST, url, listener, responseErrorListener);
        this.adapter = adapter;
        this.phone = phone;
    }

    @Override
    protected final Map getParams() {
        Map params = new HashMap();

        try {
            SharedPreferences prefs = this.adapter.context.getSharedPreferences(this.adapter.context.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE);
            String token = prefs.getString("token", "");
            params.put("token", token);
        } catch (Exception e) {
        }

        params.put("phone", this.phone);
        return params;
    }
}
