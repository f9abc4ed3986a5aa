/*
 * Builds a Volley POST request whose form body holds the saved login token and the activity's
 * campaignId sent as avatarId.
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
 * Load avatar detail
 * 
 */
final class AvatarDetailRequest extends StringRequest {
	final DetailAvatarActivity activity;

	AvatarDetailRequest(DetailAvatarActivity a, int avatarSetting,
			String urlServer, Listener<String> responseListener,
			ErrorListener avatarErrorListener) {
		super(Request.Method.POST, urlServer, responseListener,
				avatarErrorListener);
		activity = a;
	}

	@Override
	protected Map<String, String> getParams() {

		Map<String, String> params = new HashMap<String, String>();
		try {
			// The token comes from the private preferences file named by login_share_private, and
			// a missing entry becomes an empty string. Any exception here is swallowed and leaves
			// the token out, while avatarId is still added below.
			SharedPreferences mySharePrivate = activity
					.getSharedPreferences(activity
							.getResources()
							.getString(R.string.login_share_private),
							Context.MODE_PRIVATE);
			String token = mySharePrivate.getString("token", "");

			params.put("token", token);

		} catch (Exception e) {

		}

		// campaignId is read when Volley asks for the body, not when the request is built, so the
		// value current at that moment is sent.
		params.put("avatarId", Integer.toString(activity.campaignId));
		return params;
	}

}
