/*
 * Click handler that finishes the owning game activity when its view is clicked.
 */
package com.jalrolix.xcode.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class CloseClickListener implements OnClickListener {

	final ShowingAdsGameActivity activity;

	CloseClickListener(final ShowingAdsGameActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View arg0) {
		activity.finish();
	}
}
