package com.jalrolix.xcode.activity;

import android.view.View;

import unnamed.InputDialog;

/**
 * Closes the dialog given at construction, not the activity's statusDialog. Does nothing else.
 */
final class DialogCancelClickListener implements View.OnClickListener {
    final HomeActivity activity;

    DialogCancelClickListener(HomeActivity activity, InputDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    private final InputDialog dialog;

    @Override
    public final void onClick(View v) {

        dialog.dismiss();

    }
}
