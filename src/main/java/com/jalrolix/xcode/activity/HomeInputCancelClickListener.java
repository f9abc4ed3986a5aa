/*
 * Cancel button for an input dialog: closes the dialog given at construction and drops whatever
 * was typed, without calling anything on the activity.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

import unnamed.InputDialog;

final class HomeInputCancelClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeInputCancelClickListener(HomeActivity activity, InputDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    private final InputDialog dialog;

    @Override
    public final void onClick(View v) {

        dialog.dismiss();

    }
}
