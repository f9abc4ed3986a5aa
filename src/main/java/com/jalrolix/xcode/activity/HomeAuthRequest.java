/*
 * Sends a POST whose only form field is the login token from the private preferences file named by
 * login_share_private, or an empty string if no token is saved.
 */
package com.jalrolix.xcode.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class HomeAuthRequest extends StringRequest {
    final HomeActivity activity;
    
    HomeAuthRequest(HomeActivity act, int method, String url, Listener<String> listener, ErrorListener errorListener) {
        // POST is fixed here; the method argument is not passed on.
        super(Request.Method.POST, url, listener, errorListener);
        activity = act;
    }

    @Override
    protected final Map<String, String> getParams() {
        // Filled when Volley builds the body, so the token current at send time goes out. If an
        // exception is thrown, the map is returned empty.
        HashMap<String, String> params = new HashMap();
        try {
            SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE);
            params.put("token", sharedPreferences.getString("token", ""));
        }
        catch (Exception e) {}
        return params;
    }
}
