package com.jalrolix.xcode.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Update button of the update dialog: opens this app's store page and closes the screen, so the
 * old version is not used on.
 */
final class UpdateConfirmListener implements View.OnClickListener {

	final Activity activity;

	UpdateConfirmListener(Activity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName())));
		activity.finish();
	}
}
