/*
 * Handles the confirm button of an invite dialog: it closes the dialog and, only if the network is
 * up, asks the fragment to request the status of the stored phone number.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

import unnamed.ConfirmDialog;

final class ConfirmInviteClickListener implements View.OnClickListener {
    private final ConfirmDialog dialog;
	final InviteContactFragment activity;
    private final String phone;

    ConfirmInviteClickListener(InviteContactFragment activity2, ConfirmDialog dialog2, String phone2) {
    	activity = activity2;
        dialog = dialog2;
        phone = phone2;
    }

    @Override
    public final void onClick(View v) {
		// The dialog is closed before the network check, so with no connection only the toast
		// remains.
		dialog.dismiss();
		if (!AppUtils.isNetworkAvailable(activity.activity)) {
			AppUtils.showCenteredToast(activity.hostActivity, activity.getResources().getString(R.string.no_connection));
			return;
		}
	
		InviteContactFragment.requestContactStatus(activity, phone);
	}
}
