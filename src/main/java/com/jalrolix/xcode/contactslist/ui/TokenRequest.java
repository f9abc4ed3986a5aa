/*
 * Volley string request that posts only the saved login token to the given URL, passing the reply
 * to the listeners supplied by the fragment.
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

final class TokenRequest extends StringRequest {
    final GroupsFragment fragment;

    // The method argument is ignored; the request is always sent as POST.
    TokenRequest(GroupsFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener responseErrorListener) {
        super(Request.Method.POST, url, listener, responseErrorListener);
        this.fragment = fragment;
    }

    @Override
    protected final Map getParams() {
        Map params = new HashMap();

        try {
            SharedPreferences prefs = this.fragment.appContext.getSharedPreferences(this.fragment.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE);
            String token = prefs.getString("token", "");
            params.put("token", token);
        } catch (Exception e) {
        }

        return params;
    }
}
