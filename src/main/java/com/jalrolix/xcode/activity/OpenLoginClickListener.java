/*
 * Closes the message dialog, opens LoginActivity and finishes the home activity, so pressing back
 * from login does not return to it.
 */
package com.jalrolix.xcode.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import unnamed.MessageDialog;

final class OpenLoginClickListener implements OnClickListener {
    final HomeActivity activity;
    private final MessageDialog dialog;

    OpenLoginClickListener(HomeActivity act, MessageDialog dlg) {
        activity = act;
        dialog = dlg;
    }
    
	@Override
	public final void onClick(View v) {
        // Dismissed before finish, so the dialog is not left attached to a finishing activity.
        dialog.dismiss();
        final Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
	}
}
