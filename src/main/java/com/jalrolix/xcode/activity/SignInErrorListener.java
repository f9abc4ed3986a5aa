package com.jalrolix.xcode.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

//Listener xu ly error khi request khong thanh cong
final class SignInErrorListener implements Response.ErrorListener {
	
	final LoginActivity activity;

	SignInErrorListener(LoginActivity activity1) {
		super();
		activity = activity1;
	}

	/**
	 * Every Volley failure, whether network, timeout or an error status, gets the same generic
	 * message.
	 */
	public final void onErrorResponse(VolleyError volleyerror) {
		// Hidden first so the spinner never stays up after a failed request.
		LoginActivity.hideProgress(activity, false, "");
		AppUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.error));
	}

}
