/*
 * Dismisses the message dialog on click, then asks the activity to start one of two avatar
 * services, chosen by mode, and passes the stored message to it.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

import unnamed.MessageDialog;

final class AlertDialogClickListener implements View.OnClickListener {
	private final MessageDialog dialog;
	private final int mode;
	private final String message;
	final AlertDialogActivity activity;

	AlertDialogClickListener(AlertDialogActivity activity, MessageDialog dialog, int mode, String message) {
		this.activity = activity;
		this.dialog = dialog;
		this.mode = mode;
		this.message = message;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		// Only mode 0 picks the type-zero start. Any other value, not just 1, falls through to the
		// type-one start.
		if (mode == 0) {
			AlertDialogActivity.startAvatarServiceTypeZero(activity, activity, message);
		}
		else {
			AlertDialogActivity.startAvatarServiceTypeOne(activity, activity, message);
		}
	}
}
