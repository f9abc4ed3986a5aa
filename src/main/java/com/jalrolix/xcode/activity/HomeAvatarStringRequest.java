/*
 * Sends a new avatar, already encoded as a string, to the server as str_avatar in a POST form
 * body, together with the stored login token.
 */
package com.jalrolix.xcode.activity;

import android.content.Context;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class HomeAvatarStringRequest extends StringRequest {
    final HomeActivity activity;

    HomeAvatarStringRequest(HomeActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String avatarString) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
        this.avatarString = avatarString;
    }

    private final String avatarString;

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The token comes from the private preferences file named by login_share_private, or an
        // empty string if none is stored. Any exception is swallowed, so the request then goes out
        // without a token field.
        try {
            params.put("token", activity.getSharedPreferences(activity.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE).getString("token", ""));
        } catch (Exception ignore) {

        }
        params.put("str_avatar", avatarString);
        return params;
    }
}
