/*
 * Volley request that sends the given token, the installed app version name and a fixed app_type
 * of 0 as form fields.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

final class SplashTokenRequest extends StringRequest {

	final SplashActivity activity;
	private final String token;

	SplashTokenRequest(final SplashActivity a, int method, String url,
			Listener<String> listener, ErrorListener errorListener,
			String token) {
		// always sent as POST, whatever method is passed in
		super(Request.Method.POST, url, listener, errorListener);
		activity = a;
		this.token = token;
	}

	@Override
	protected final Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		try {
			params.put("token", token);
		} catch (Exception e) {
		}
		// The version name is read from the application context when Volley builds the body, so it
		// reflects the installed build.
		params.put("app_version",
				AppUtils.getAppVersionName(activity.getApplicationContext()));
		params.put("app_type", "0");
		return params;
	}
}
