/*
 * Closes the message dialog and returns to HomeActivity with an EXIT extra set to true.
 */
package com.jalrolix.xcode.activity;

import android.content.Intent;
import android.view.View;

import unnamed.MessageDialog;

/**
 * Close dialog and return to the home screen with the exit flag
 * 
 */
final class ExitToHomeClickListener implements View.OnClickListener {
    final DetailAvatarActivity activity;
    private final MessageDialog dialog;

    ExitToHomeClickListener(DetailAvatarActivity a, MessageDialog p) {
        activity = a;
        dialog = p;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        Intent homeIntent = new Intent(activity, HomeActivity.class);
        // With CLEAR_TOP, an existing HomeActivity in the task has the activities above it
        // finished, so this detail screen goes away as home comes forward.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        homeIntent.putExtra("EXIT", true);
        activity.startActivity(homeIntent);
    }
}
