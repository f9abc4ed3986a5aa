/*
 * Builds the Volley POST request for the avatar's main action, posting the stored login token and
 * the current avatar's id.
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

/**
 * Perform main action
 * 
 */
final class AvatarStatusRequest extends StringRequest {
	final DetailAvatarActivity activity;

	AvatarStatusRequest(DetailAvatarActivity a, int avatarType, String urlServer,
			Listener<String> responseListener, ErrorListener errorListener) {
		super(Request.Method.POST, urlServer, responseListener, errorListener);
		activity = a;
	}

	@Override
	protected Map<String, String> getParams() {

		Map<String, String> params = new HashMap<String, String>();
		// The token is read from the preferences file named by login_share_private, and a missing
		// entry becomes an empty string. Any exception is swallowed, so the request is still sent
		// without a token.
		try {
			SharedPreferences mySharePrivate = activity
					.getSharedPreferences(activity
							.getResources()
							.getString(R.string.login_share_private),
							Context.MODE_PRIVATE);
			String token = mySharePrivate.getString("token", "");
			params.put("token", token);

		} catch (Exception e) {

		}

		// Outside the try, so an exception while reading the avatar id propagates to Volley.
		params.put("avatarId", Integer.toString(activity.avatar.getAvatarId()));
		return params;
	}
}
