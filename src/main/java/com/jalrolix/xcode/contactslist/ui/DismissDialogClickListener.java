/*
 * Closes the given confirm dialog on click and does nothing else; the stored fragment reference is
 * never read.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

import unnamed.ConfirmDialog;

final class DismissDialogClickListener implements View.OnClickListener {
    private final ConfirmDialog dialog;
	final InviteContactFragment activity;

    DismissDialogClickListener(InviteContactFragment activity2, ConfirmDialog dialog2) {
    	activity = activity2;
        dialog = dialog2;
    }

    @Override
    public final void onClick(View v) {
		dialog.dismiss();
	}
}
