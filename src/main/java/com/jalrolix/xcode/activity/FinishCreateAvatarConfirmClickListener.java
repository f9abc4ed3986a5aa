/*
 * Runs the avatar install once the user confirms. It does no network check of its own, unlike the
 * submit button.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

import unnamed.ConfirmDialog;

/**
 * Confirm button: closes the dialog before calling installAvatar.
 */
final class FinishCreateAvatarConfirmClickListener implements View.OnClickListener {
    private final ConfirmDialog dialog;
    final FinishCreateAvatarActivity activity;

    FinishCreateAvatarConfirmClickListener(FinishCreateAvatarActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        FinishCreateAvatarActivity.installAvatar(activity);
    }
}
