/*
 * Closes the given confirm dialog when its button is clicked and takes no other action.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

import unnamed.ConfirmDialog;

/**
 * Close dialog on click
 * 
 */
final class DismissClickListener implements View.OnClickListener {
	final DetailAvatarActivity activity;
	private final ConfirmDialog dialog;

	DismissClickListener(DetailAvatarActivity a, ConfirmDialog p) {
		activity = a;
		dialog = p;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
