/*
 * POST request that sends a text value under the key text, together with the login token from
 * private preferences, to the given URL.
 */
package com.jalrolix.xcode.activity;

import android.content.Context;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class HomeTextRequest extends StringRequest {
    final HomeActivity activity;

    HomeTextRequest(HomeActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String text) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
        this.text = text;
    }

    private final String text;

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // If reading preferences throws, the exception is dropped and the body carries only the
        // text field. A missing token gives an empty string.
        try {
            params.put("token", activity.getSharedPreferences(activity.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE).getString("token", ""));
        } catch (Exception ignore) {

        }
        params.put("text", text);
        return params;
    }
}
