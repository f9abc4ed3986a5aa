/*
 * Cancel button of the install-avatar confirmation. It closes the dialog and does nothing else, so
 * no install request starts.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

import unnamed.ConfirmDialog;

final class FinishCreateAvatarCancelClickListener implements View.OnClickListener {
    private final ConfirmDialog dialog;
    final FinishCreateAvatarActivity activity;

    FinishCreateAvatarCancelClickListener(FinishCreateAvatarActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
