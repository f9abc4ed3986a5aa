package com.jalrolix.xcode.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.jalrolix.xcode.R;

final class AdsGameErrorListener implements ErrorListener {

	final ShowingAdsGameActivity activity;

	AdsGameErrorListener(final ShowingAdsGameActivity a) {
		super();
		activity = a;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		// Hide the progress indicator first, so it does not stay on behind the failure message.
		activity.showProgress(false, "");
		activity.showMessage(activity.context.getResources().getString(
				R.string.game_not_ok));
	}
}
