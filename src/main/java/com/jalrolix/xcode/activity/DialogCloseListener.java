/*
 * Click handler that dismisses the given MessageDialog and then finishes the activity, so the
 * dialog is closed before its host window goes away.
 */
package com.jalrolix.xcode.activity;

import android.view.View;
import android.view.View.OnClickListener;

import unnamed.MessageDialog;

final class DialogCloseListener implements OnClickListener {

	final ShowingAdsGameActivity activity;
	private final MessageDialog dialog;

	DialogCloseListener(final ShowingAdsGameActivity a,
			final MessageDialog dialog) {
		activity = a;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}
}
