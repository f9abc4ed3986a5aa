/*
 * Success callback for a splash-screen request. It has no logic of its own and defers to the
 * activity's static handleLoginResponse.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response.Listener;

final class SplashConfigListener implements Listener<String> {

	final SplashActivity activity;

	SplashConfigListener(final SplashActivity a) {
		super();
		activity = a;
	}

	@Override
	public void onResponse(String response) {
		// Hands the raw response string, unparsed, to handleLoginResponse.
		SplashActivity.handleLoginResponse(activity, response);
	}
}
