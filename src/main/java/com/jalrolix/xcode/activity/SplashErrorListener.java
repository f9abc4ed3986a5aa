/*
 * Volley error listener that sends the user to the login flow on any request failure, whatever the
 * error details.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

final class SplashErrorListener implements ErrorListener {

	final SplashActivity activity;

	SplashErrorListener(final SplashActivity a) {
		super();
		activity = a;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.goToLogin();
	}
}
