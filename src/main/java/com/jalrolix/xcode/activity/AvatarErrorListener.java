/*
 * On a Volley failure while loading the avatar, it marks the load as failed before calling
 * updateView, so the redraw already sees the failed flag.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * Show loading error when failed to load avatar
 * 
 */
final class AvatarErrorListener implements ErrorListener {
	final DetailAvatarActivity activity;

	AvatarErrorListener(DetailAvatarActivity a) {
		activity = a;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		DetailAvatarActivity.markLoadFailed(activity, true);
		activity.updateView();
	}
}
