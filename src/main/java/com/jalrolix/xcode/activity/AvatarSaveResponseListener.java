/*
 * Volley success callback bound to one CreateDynamicAvatarActivity. It does no parsing itself and
 * leaves all JSON handling and view updates to the static themes handler.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response;

/**
 * Passes the raw reply string to handleThemesResponse.
 */
final class AvatarSaveResponseListener implements Response.Listener<String> {

	final CreateDynamicAvatarActivity activity;

	AvatarSaveResponseListener(CreateDynamicAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(String response) {
		CreateDynamicAvatarActivity.handleThemesResponse(this.activity, response);
	}

}
