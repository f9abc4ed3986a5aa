/*
 * When its view is tapped, closes the message dialog it was given; nothing else in the home
 * activity changes.
 */
package com.jalrolix.xcode.activity;

import android.view.View;
import android.view.View.OnClickListener;

import unnamed.MessageDialog;

final class DismissOnlyClickListener implements OnClickListener {
    final HomeActivity activity;
    private final MessageDialog dialog;

    DismissOnlyClickListener(HomeActivity act, MessageDialog dlg) {
        activity = act;
        dialog = dlg;
    }
    
	@Override
	public final void onClick(View v) {
        dialog.dismiss();
	}
}
