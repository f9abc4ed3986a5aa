/*
 * Volley string request that always posts and sends one form parameter: the token saved in the
 * activity's private shared preferences.
 */
package com.jalrolix.xcode.activity;

import android.content.Context;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class TokenStringRequest extends StringRequest {

    final CreateStaticAvatarActivity activity;

    TokenStringRequest(
            final CreateStaticAvatarActivity activity,
            final int method, final String url,
            final Response.Listener<String> listener, final Response.ErrorListener errorListener) {

        // POST is passed whatever the method argument is, and Volley sends getParams as the body
        // for POST requests.
        super(Method.POST, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        final Map<String, String> parameters = new HashMap<String, String>();
        try {
            final String prefName = activity.getResources().getString(
                    R.string.login_share_private);
            // A missing token yields an empty string, so the token parameter is still sent.
            final String parameterValue = activity
                    .getSharedPreferences(prefName, Context.MODE_PRIVATE).getString("token", "");
            parameters.put("token", parameterValue);

        } catch (final Exception e) {

        }
        // If reading the preferences throws, the exception is ignored and the map is returned as
        // it stands, possibly empty.
        return parameters;
    }
}
