/*
 * Volley error listener that calls loginWithToken on any failure, so a failed request leads into
 * the token login path.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

final class SplashRetryListener implements ErrorListener {

	final SplashActivity activity;

	SplashRetryListener(final SplashActivity a) {
		super();
		activity = a;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.loginWithToken();
	}
}
