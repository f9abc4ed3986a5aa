/*
 * Volley success listener that forwards the response body to handleFramePositionResponse, together
 * with the position it was built with.
 */
package com.jalrolix.xcode.activity;

import com.android.volley.Response.Listener;

final class ItemResponseListener implements Listener<String> {

	final ShowingAdsGameActivity activity;
	private final int position;

	ItemResponseListener(ShowingAdsGameActivity a, int position) {
		super();
		activity = a;
		this.position = position;
	}

	@Override
	public void onResponse(String response) {
		ShowingAdsGameActivity.handleFramePositionResponse(activity, response, position);
	}
}
