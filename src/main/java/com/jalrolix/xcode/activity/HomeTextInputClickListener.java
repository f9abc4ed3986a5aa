/*
 * Takes the text from the input dialog, closes the dialog and requests a password change. Only
 * emptiness is checked, with no length limit.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;
import unnamed.InputDialog;

/**
 * Passes non-empty trimmed text from the dialog to requestChangePassword.
 */
final class HomeTextInputClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeTextInputClickListener(HomeActivity activity, InputDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    private final InputDialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        String desc = dialog.getInputText().trim();
        // Trimming runs first, so input of only spaces is refused with the no_input toast, and "
        // pw " is sent as "pw".
        if (desc == null || desc.equals("")) {
            AppUtils.showCenteredToast(activity, activity.getResources().getString(R.string.no_input));
            return;
        }

        HomeActivity.requestChangePassword(activity, desc);
    }
}
