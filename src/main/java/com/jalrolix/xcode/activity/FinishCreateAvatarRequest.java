/*
 * Sends the login token from private preferences and the avatar id for the avatar install.
 */
package com.jalrolix.xcode.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

/**
 * POST body for installing the created avatar. It is always sent as POST (Volley method 1), and the method
 * argument is not used.
 */
final class FinishCreateAvatarRequest extends StringRequest {
    final FinishCreateAvatarActivity activity;

    FinishCreateAvatarRequest(FinishCreateAvatarActivity activity, int method, String url,
                              Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected final Map<String, String> getParams() {
        SharedPreferences preferences;
        Map<String, String> params = new HashMap<>();
        // If reading preferences throws, the token is left out and the request still goes out with
        // only avatarId.
        try {
            preferences = activity.getSharedPreferences(activity.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE);
            params.put("token", preferences.getString("token", ""));
        } catch (Exception ignored) {
        }
        // Placed outside the try so avatarId is always sent; an id of 12 is sent as "12".
        params.put("avatarId", Integer.toString(activity.avatarId));
        return params;
    }
}
