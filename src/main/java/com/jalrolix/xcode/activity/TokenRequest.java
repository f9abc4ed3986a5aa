/*
 * POST request whose form body carries only the saved login token. The token is read from the
 * login preferences each time Volley asks for parameters, so it reflects the latest stored value.
 */
package com.jalrolix.xcode.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.R;

import java.util.HashMap;
import java.util.Map;

final class TokenRequest extends StringRequest {
    final CreateDynamicAvatarActivity activity;

	TokenRequest(CreateDynamicAvatarActivity activity, int method, String url,
                 Response.Listener<String> listener, Response.ErrorListener errorListener){
		// The method argument is ignored and POST is always used, so the getParams map is sent as
		// the form body.
		super(Method.POST, url, listener, errorListener);
		this.activity = activity;
	}

	@Override
    protected final Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();

        try {
            SharedPreferences preferences = this.activity.getSharedPreferences(this.activity.getResources().getString(R.string.login_share_private),
            Context.MODE_PRIVATE);
            // When no token has been saved, an empty string is sent.
            String token = preferences.getString("token", "");
            params.put("token", token);
        } catch (Exception ex) { }
        return params;
    }
}
