/*
 * Volley request that posts the stored login token, the activity's current avatarId and a fixed
 * is_demo of 0 as form fields.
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

final class AvatarRequest extends StringRequest {

	final ShowingAdsGameActivity activity;

	AvatarRequest(final ShowingAdsGameActivity a, int method, String url,
			Listener<String> listener, ErrorListener errorListener) {
		// always sent as POST, whatever method is passed in
		super(Request.Method.POST, url, listener, errorListener);
		activity = a;
	}

	@Override
	protected final Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		try {
			// If reading the preferences throws, the token is left out, but avatarId and is_demo
			// are still sent. A missing token key yields an empty string.
			SharedPreferences prefs = activity.getSharedPreferences(activity
					.getResources().getString(R.string.login_share_private), Context.MODE_PRIVATE);
			params.put("token", prefs.getString("token", ""));
		} catch (Exception e) {
		}
		// avatarId is read when Volley builds the body, so it is the value at send time, not the
		// value when the request was made.
		params.put("avatarId", Integer.toString(activity.avatarId));
		params.put("is_demo", "0");
		return params;
	}
}
