/*
 * Dismisses the given ConfirmDialog when the bound view is clicked, leaving the activity's state
 * as it was.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

import unnamed.ConfirmDialog;

final class DismissDialogListener implements View.OnClickListener {
    final CreateDynamicAvatarActivity activity;
    private final ConfirmDialog dialog;

    DismissDialogListener(CreateDynamicAvatarActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
