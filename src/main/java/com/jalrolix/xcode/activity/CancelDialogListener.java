/*
 * Dismisses the given ConfirmDialog when its bound view is clicked, with no other effect on the
 * activity.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

import unnamed.ConfirmDialog;

final class CancelDialogListener implements View.OnClickListener {
    final CreateDynamicAvatarActivity activity;
    private final ConfirmDialog dialog;

    CancelDialogListener(CreateDynamicAvatarActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
