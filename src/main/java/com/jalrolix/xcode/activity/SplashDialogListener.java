/*
 * Click handler for the splash update dialog. It always dismisses the dialog. Mode 0 then goes on
 * to the next screen, and any other mode closes the activity.
 */
package com.jalrolix.xcode.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class SplashDialogListener implements OnClickListener {

	final SplashActivity activity;
	private final int mode;

	SplashDialogListener(final SplashActivity a, int mode) {
		activity = a;
		this.mode = mode;
	}

	@Override
	public final void onClick(View v) {
		activity.updateDialog.dismiss();
		if (mode == 0) {
			activity.goToNextScreen();
		} else {
			activity.finish();
		}
	}
}
