/*
 * Volley error handler for registration: for any failure it hides the progress indicator through
 * RegisterActivity.showProgress and shows the generic error string as a centred toast.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

//Listener xu ly error khi request khong thanh cong
final class RegisterErrorListener implements Response.ErrorListener {
	
	final RegisterActivity activity;

	RegisterErrorListener(RegisterActivity activity1) {
		super();
		activity = activity1;
	}

	public final void onErrorResponse(VolleyError volleyerror) {
		RegisterActivity.showProgress(activity, false, "");
		AppUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.error));
	}

}
