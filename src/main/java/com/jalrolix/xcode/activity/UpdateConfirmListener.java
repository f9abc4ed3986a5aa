package com.jalrolix.xcode.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Update button of the update dialog: dismisses it, opens this app's store page and closes the
 * screen, so the old version is not used on.
 */
final class UpdateConfirmListener implements View.OnClickListener {

	final Activity activity;
	final Dialog dialog;

	UpdateConfirmListener(Activity a, Dialog d) {
		activity = a;
		dialog = d;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName())));
		activity.finish();
	}
}
