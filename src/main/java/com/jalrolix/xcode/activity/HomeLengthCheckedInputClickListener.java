/*
 * Rejected input only raises a toast. The dialog is already closed by then, so the user must
 * reopen it to try again.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;
import unnamed.InputDialog;

/**
 * Validates the new name before calling requestChangeName.
 */
final class HomeLengthCheckedInputClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeLengthCheckedInputClickListener(HomeActivity activity, InputDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    private final InputDialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        String desc = dialog.getInputText().trim();

        // Whitespace-only input becomes empty after trimming and is refused here.
        if (desc == null || desc.equals("")) {
            AppUtils.showCenteredToast(activity, activity.getResources().getString(R.string.no_input));
            return;
        }
        // The limit applies after trimming, so "  Alice  " counts as 5 characters. Exactly 30
        // characters is accepted, and 31 or more are refused.
        if (desc.length() > 30) {
            AppUtils.showCenteredToast(activity, activity.getResources().getString(R.string.maxlength_exceed));
            return;
        }

        HomeActivity.requestChangeName(activity, desc);

    }
}
