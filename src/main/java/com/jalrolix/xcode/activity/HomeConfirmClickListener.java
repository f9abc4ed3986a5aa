package com.jalrolix.xcode.activity;

import android.view.View;

import unnamed.ConfirmDialog;

/**
 * Confirm button: closes the dialog first, then runs requestLogout on the activity.
 */
final class HomeConfirmClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeConfirmClickListener(HomeActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    private final ConfirmDialog dialog;

    @Override
    public final void onClick(View v) {

        dialog.dismiss();
        HomeActivity.requestLogout(activity);

    }
}
