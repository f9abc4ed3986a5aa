/*
 * POST request that sends a new password together with the login token read from private
 * preferences. The reply goes to the listener and error listener passed in.
 */
package com.jalrolix.xcode.activity;

import android.content.Context;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class HomePasswordRequest extends StringRequest {
    final HomeActivity activity;

    HomePasswordRequest(HomeActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String password) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
        this.password = password;
    }

    private final String password;

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        // A missing token yields an empty string. Any exception while reading it is ignored, which
        // leaves the token field out of the body entirely.
        try {
            params.put("token", activity.getSharedPreferences(activity.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE).getString("token", ""));
        } catch (Exception ignore) {

        }
        params.put("password", password);
        return params;
    }
}
