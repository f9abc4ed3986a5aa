/*
 * Shows the generic error string as a centered toast. Since it shows a toast, it is meant to run
 * on the UI thread.
 */
package com.jalrolix.xcode.activity;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class ShowErrorRunnable implements Runnable {

	final ShowingAdsGameActivity activity;

	ShowErrorRunnable(final ShowingAdsGameActivity a) {
		activity = a;
	}

	@Override
	public final void run() {
		AppUtils.showCenteredToast(activity.context, activity.getResources()
				.getString(R.string.error));
	}
}
