/*
 * Cancel button for a confirmation dialog: closes the dialog it was built with and does nothing
 * more, so nothing on the activity changes.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

import unnamed.ConfirmDialog;

final class HomeCancelClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeCancelClickListener(HomeActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    private final ConfirmDialog dialog;

    @Override
    public final void onClick(View v) {

        dialog.dismiss();

    }
}
