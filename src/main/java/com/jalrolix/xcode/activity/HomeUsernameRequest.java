/*
 * POST request carrying a new username and the login token taken from the private login
 * preferences. The reply goes to the listeners given at construction.
 */
package com.jalrolix.xcode.activity;

import android.content.Context;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class HomeUsernameRequest extends StringRequest {
    final HomeActivity activity;

    HomeUsernameRequest(HomeActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String username) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
        this.username = username;
    }

    private final String username;

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Any exception while reading preferences is caught and ignored, so the body then holds
        // only username. An absent token is sent as an empty string.
        try {
            params.put("token", activity.getSharedPreferences(activity.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE).getString("token", ""));
        } catch (Exception ignore) {

        }
        params.put("username", username);
        return params;
    }
}
