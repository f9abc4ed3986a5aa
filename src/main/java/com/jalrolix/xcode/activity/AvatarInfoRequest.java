/*
 * Builds a Volley POST request for avatar info, posting the stored login token and the id of the
 * avatar currently held by the activity.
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
 * Load avatar info
 * 
 */
final class AvatarInfoRequest extends StringRequest {
	final DetailAvatarActivity activity;

	AvatarInfoRequest(DetailAvatarActivity a, int avatarMethod, String avatarUrl,
			Listener<String> avatarResponseListener,
			ErrorListener avatarErrorListener) {
		super(Request.Method.POST, avatarUrl, avatarResponseListener,
				avatarErrorListener);
		activity = a;
	}

	@Override
	protected Map<String, String> getParams() {

		Map<String, String> params = new HashMap<String, String>();
		try {
			// The token is read from the preferences file named by login_share_private, with an
			// empty string as the default. An exception here only drops the token from the body.
			SharedPreferences mySharePrivate = activity
					.getSharedPreferences(activity
							.getResources()
							.getString(R.string.login_share_private),
							Context.MODE_PRIVATE);
			String token = mySharePrivate.getString("token", "");

			params.put("token", token);

		} catch (Exception e) {

		}

		// This step sits outside the try, so an exception while reading the avatar id reaches
		// Volley instead of being swallowed.
		params.put("avatarId", Integer.toString(activity.avatar.getAvatarId()));
		return params;
	}

}
