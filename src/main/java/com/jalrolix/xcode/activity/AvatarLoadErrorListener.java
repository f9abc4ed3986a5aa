package com.jalrolix.xcode.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Sets loadFailed before updateTopicsView runs, so the refresh sees the failure.
 */
final class AvatarLoadErrorListener implements Response.ErrorListener {
	final CreateDynamicAvatarActivity activity;

	AvatarLoadErrorListener(CreateDynamicAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		this.activity.loadFailed = true;
		this.activity.updateTopicsView();
	}
}
