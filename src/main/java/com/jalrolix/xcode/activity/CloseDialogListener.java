/*
 * Dismisses the given MessageDialog when the bound view is clicked; nothing else in the activity
 * changes.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

import unnamed.MessageDialog;

final class CloseDialogListener implements View.OnClickListener {
    final CreateDynamicAvatarActivity activity;
    private final MessageDialog dialog;

    CloseDialogListener(CreateDynamicAvatarActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
