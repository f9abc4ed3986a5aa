/*
 * Volley success callback bound to one CreateDynamicAvatarActivity. It keeps no state besides that
 * reference and does no parsing of its own.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response;

/**
 * Passes the raw reply string to handleTopicsResponse.
 */
final class AvatarResponseListener implements Response.Listener<String> {

	final CreateDynamicAvatarActivity activity;

	AvatarResponseListener(CreateDynamicAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(String response) {
		CreateDynamicAvatarActivity.handleTopicsResponse(this.activity, response);
	}

}
