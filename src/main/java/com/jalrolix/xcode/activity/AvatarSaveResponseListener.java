package com.jalrolix.xcode.activity;

import com.android.volley.Response;

/**
 * Passes the raw reply string to handleSaveResponse.
 */
final class AvatarSaveResponseListener implements Response.Listener<String> {

	final CreateDynamicAvatarActivity activity;

	AvatarSaveResponseListener(CreateDynamicAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(String response) {
		CreateDynamicAvatarActivity.handleSaveResponse(this.activity, response);
	}

}
