/*
 * Button of a message dialog in the group editor: closes the dialog and returns to HomeActivity
 * with EXIT set to true.
 */
package com.jalrolix.xcode.activity;

import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.R;

import unnamed.MessageDialog;

final class HomeExitClickListener implements View.OnClickListener {
    private final MessageDialog dialog;
    final EditGroupActivity activity;

    HomeExitClickListener(EditGroupActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        Intent inIntent = new Intent(activity, HomeActivity.class);
        // CLEAR_TOP closes the activities above an existing HomeActivity in the task rather than
        // stacking a new screen over them.
        inIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        inIntent.putExtra("EXIT", true);
        activity.startActivity(inIntent);
        activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
    }
}
