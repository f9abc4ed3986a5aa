/*
 * Handles the server's reply to the like request. It parses the JSON body, reports the outcome and
 * flips the activity's liked state on success, then closes the progress dialog in every case.
 */
package com.jalrolix.xcode.activity;

import android.app.ProgressDialog;

import com.android.volley.Response.Listener;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

import org.json.JSONObject;

/**
 * Show response from the server
 * 
 */
final class ProgressResponseListener implements Listener<String> {
	final DetailAvatarActivity activity;
	private final ProgressDialog dialog;

	ProgressResponseListener(DetailAvatarActivity a, ProgressDialog p) {
		activity = a;
		dialog = p;
	}

	@Override
	public void onResponse(String response) {
		try {
			// An empty body gets the generic error toast. A body that is not JSON, or that lacks
			// errorCode, throws into the catch and gets the same toast.
			if (response.compareTo("") != 0) {
				JSONObject jsonObject = new JSONObject(response);
				String errorCode = jsonObject.getString("errorCode");
				// errorCode is compared as a string. "0" shows the message and toggles liked,
				// "401" opens the re-login dialog, and any other code only shows the server's
				// message.
				if (errorCode.equals("0")) {
					AppUtils.showCenteredToast(
							activity.getApplicationContext(),
							jsonObject.getString("message"));
					DetailAvatarActivity.toggleLiked(activity);
				} else if (errorCode.equals("401")) {
					activity.showMessageDialog(activity.getResources()
							.getString(R.string.un_authenticated_has_retry));
				} else {
					AppUtils.showCenteredToast(
							activity.getApplicationContext(),
							jsonObject.getString("message"));
				}
			} else {
				AppUtils.showCenteredToast(activity.getApplicationContext(),
						activity.getResources().getString(R.string.mes_error));
			}
		} catch (Exception e) {
			AppUtils.showCenteredToast(activity.getApplicationContext(),
					activity.getResources().getString(R.string.mes_error));
		} finally {
			// In finally so the dialog closes even when parsing throws.
			dialog.dismiss();
		}
	}

}
