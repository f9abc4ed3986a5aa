package com.jalrolix.xcode.activity;

import android.view.View;

import unnamed.ConfirmDialog;

/**
 * Close dialog and send the install request
 * 
 */
final class DismissAndRefreshListener implements View.OnClickListener {
    final DetailAvatarActivity activity;
    private final ConfirmDialog dialog;

    DismissAndRefreshListener(DetailAvatarActivity a, ConfirmDialog p) {
        activity = a;
        dialog = p;
    }

    @Override
    public final void onClick(View v) {
        // The dialog closes before the request starts, so it is gone even if the request throws.
        dialog.dismiss();
        DetailAvatarActivity.sendInstallRequest(activity);
    }
}
