package com.jalrolix.xcode.activity;

import com.android.volley.Response;

//Listener xu ly response tra ve khi login
final class SignInResponseListener implements Response.Listener {
	final LoginActivity activity;

	SignInResponseListener(LoginActivity activity1) {
		super();
		activity = activity1;
	}

	/**
	 * StringRequest delivers the body as a String. The progress indicator is hidden before the
	 * response is handled.
	 */
	public final void onResponse(Object obj) {
		String resp = (String) obj;
		LoginActivity.hideProgress(activity, false, "");
		LoginActivity.handleLoginResponse(activity, resp);
	}

}
