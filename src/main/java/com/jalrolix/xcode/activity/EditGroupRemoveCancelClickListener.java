/*
 * Cancel button of the remove-members confirmation. It only closes the dialog, so no removal
 * request is sent.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

import unnamed.ConfirmDialog;

final class EditGroupRemoveCancelClickListener implements View.OnClickListener {
    private final ConfirmDialog dialog;
    final EditGroupActivity activity;

    EditGroupRemoveCancelClickListener(EditGroupActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
