/*
 * Handles a click on the avatar's main action button. Offline, it shows a no-connection toast;
 * otherwise it opens the install confirm dialog.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

/**
 * Perform main action on the avatar
 * 
 */
final class AvatarActionClickListener implements View.OnClickListener {
	final DetailAvatarActivity activity;

	AvatarActionClickListener(DetailAvatarActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View arg0) {
		if (!AppUtils.isNetworkAvailable(activity)) {
			AppUtils.showCenteredToast(activity, activity.getResources()
					.getString(R.string.no_connection));
		} else {
			// An installed value of exactly 0 passes mode 1 to the dialog, and any other value
			// passes mode 2.
			if (activity.avatar.getInstalled() == 0) {
				DetailAvatarActivity.showInstallConfirmDialog(activity, 1);
			} else {
				DetailAvatarActivity.showInstallConfirmDialog(activity, 2);
			}
		}
	}

}
