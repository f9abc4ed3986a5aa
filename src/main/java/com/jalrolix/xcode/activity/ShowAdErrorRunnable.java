/*
 * When run, shows the generic error string as a centred toast using the activity's context.
 */
package com.jalrolix.xcode.activity;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class ShowAdErrorRunnable implements Runnable {

	final ShowingAdsActivity activity;

	ShowAdErrorRunnable(ShowingAdsActivity activity1) {
		super();
		activity = activity1;
	}

	public final void run() {
		AppUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.error));
	}

}
