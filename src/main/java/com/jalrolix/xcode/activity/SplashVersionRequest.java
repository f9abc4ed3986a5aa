/*
 * Volley request that carries only the app version name and app_type 0, with no token.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

final class SplashVersionRequest extends StringRequest {

	final SplashActivity activity;

	SplashVersionRequest(final SplashActivity a, int method, String url,
			Listener<String> listener, ErrorListener errorListener) {
		// always sent as POST, whatever method is passed in
		super(Request.Method.POST, url, listener, errorListener);
		activity = a;
	}

	@Override
	protected final Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		// getParams runs when Volley builds the body, so the version is read at send time from the
		// application context.
		params.put("app_version",
				AppUtils.getAppVersionName(activity.getApplicationContext()));
		params.put("app_type", "0");
		return params;
	}
}
