/*
 * Handles the error screen's button. When the activity is unauthenticated it opens LoginActivity
 * and finishes; otherwise it hides the error text, shows the loading bar and fetches the avatar
 * again.
 */
package com.jalrolix.xcode.activity;

import android.content.Intent;
import android.view.View;

/**
 * Handle click on try again or login button
 * 
 */
final class LoginOrReloadClickListener implements View.OnClickListener {
	final DetailAvatarActivity activity;

	LoginOrReloadClickListener(DetailAvatarActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View arg0) {
		if (activity.unauthenticated) {
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else {
			activity.errorText.setVisibility(View.GONE);
			activity.loadingBar.setVisibility(View.VISIBLE);
			activity.fetchAvatar();
		}

	}
}
