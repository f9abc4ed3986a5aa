package com.jalrolix.xcode.activity;

import android.view.View;

/**
 * Closes the activity's shared statusDialog and ignores its text.
 */
final class DialogDismissClickListener implements View.OnClickListener {
    final HomeActivity activity;

    DialogDismissClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        activity.statusDialog.dismiss();

    }
}
