/*
 * On a Volley request failure, it closes the progress dialog and then shows the generic error
 * toast through the application context.
 */
package com.jalrolix.xcode.activity;

import android.app.ProgressDialog;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

/**
 * Show error
 * 
 */
final class DismissErrorListener implements ErrorListener {
	final DetailAvatarActivity activity;
	private final ProgressDialog dialog;

	DismissErrorListener(DetailAvatarActivity a, ProgressDialog p) {
		activity = a;
		dialog = p;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Dismissed first so the spinner is not left showing behind the error toast.
		dialog.dismiss();
		AppUtils.showCenteredToast(activity.getApplicationContext(),
				activity.getResources().getString(R.string.error));
	}
}
