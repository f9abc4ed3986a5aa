/*
 * Handles the token login reply. On errorCode "0" it saves the new token, shows an optional server
 * message, then either runs the update check or moves on. Any other code, a JSON error or a null
 * response falls back to loginWithToken.
 */
package com.jalrolix.xcode.activity;

import android.content.SharedPreferences.Editor;

import com.android.volley.Response.Listener;

import com.jalrolix.xcode.utils.AppUtils;

import org.json.JSONObject;

final class SplashLoginListener implements Listener<String> {

	final SplashActivity activity;

	SplashLoginListener(final SplashActivity a) {
		super();
		activity = a;
	}

	@Override
	public void onResponse(String response) {
		boolean error = true;
		if (response != null)
			try {
				JSONObject json = new JSONObject(response);
				if (json.getString("errorCode").equals("0")) {
					error = false;
					String token = json.getString("token");
					Editor prefsEditor = activity.preferences.edit();
					prefsEditor.putString("token", token);
					// commit writes synchronously, so the token is stored before the next screen
					// can read it.
					prefsEditor.commit();
					if (json.has("data")) {
						JSONObject data = json.getJSONObject("data");
						AppUtils.showCenteredToast(activity,
								data.getString("message"));
					}
					if (json.has("is_update")) {
						int isUpdate = json.getInt("is_update");
						int type = json.getInt("type");
						activity.handleUpdateCheck(isUpdate, type);
					} else {
						activity.goToNextScreen();
					}
				}
			} catch (Exception e) {
			} finally {
				// error is cleared as soon as errorCode is "0". An exception after that point,
				// such as a missing "type", therefore does not trigger the fallback.
				if (error)
					activity.loginWithToken();
			}
		else if (error)
			activity.loginWithToken();
	}
}
