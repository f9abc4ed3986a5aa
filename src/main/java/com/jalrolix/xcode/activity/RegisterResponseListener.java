/*
 * Volley success handler for registration: hides the progress indicator, then passes the raw
 * response to RegisterActivity.handleResponse.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response;

//Listener xu ly response tra ve khi register
final class RegisterResponseListener implements Response.Listener {
	final RegisterActivity activity;

	RegisterResponseListener(RegisterActivity activity1) {
		super();
		activity = activity1;
	}

	public final void onResponse(Object obj) {
		// The cast requires the request to deliver a String, as a StringRequest does.
		String resp = (String) obj;
		RegisterActivity.showProgress(activity, false, "");
		RegisterActivity.handleResponse(activity, resp);
	}

}
