/*
 * When the bound view is tapped, closes the confirm dialog it was built with and does nothing else
 * to the group activity.
 */
package com.jalrolix.xcode.activity;

import android.view.View;
import android.view.View.OnClickListener;

import unnamed.ConfirmDialog;

final class DismissGroupClickListener implements OnClickListener {
    final HomeGroupActivity activity;
    private final ConfirmDialog dialog;

    DismissGroupClickListener(HomeGroupActivity act, ConfirmDialog dlg) {
        activity = act;
        dialog = dlg;
    }

	@Override
	public final void onClick(View v) {
        dialog.dismiss();
	}
}
