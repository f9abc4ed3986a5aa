/*
 * Handles the server's reply to the avatar action request. It parses the JSON body, reports the
 * outcome as a toast or dialog, and flips the activity's installed state on success. The progress
 * dialog opened for the request is closed at the end.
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
final class AvatarActionResponseListener implements Listener<String> {
	final DetailAvatarActivity activity;
	private final ProgressDialog dialog;

	AvatarActionResponseListener(DetailAvatarActivity a, ProgressDialog p) {
		activity = a;
		dialog = p;
	}

	@Override
	public void onResponse(String response) {
		try {
			// An empty body gets the generic error toast. A body that is not JSON, or that has no
			// errorCode, throws and reaches the catch, which shows the same toast.
			if (response.compareTo("") != 0) {
				JSONObject jsonObject = new JSONObject(response);
				String errorCode = jsonObject.getString("errorCode");
				// errorCode is compared as a string. "0" shows the message and toggles installed,
				// "401" opens the re-login dialog, and any other code only shows the server's
				// message.
				if (errorCode.equals("0")) {
					AppUtils.showCenteredToast(
							activity.getApplicationContext(),
							jsonObject.getString("message"));
					DetailAvatarActivity.toggleInstalled(activity);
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
			// Placed in finally so the dialog closes on every path, including exceptions from
			// parsing.
			dialog.dismiss();
		}
	}
}
