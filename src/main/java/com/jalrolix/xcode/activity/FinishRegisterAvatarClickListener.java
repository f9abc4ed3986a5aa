/*
 * Opens a choice dialog titled for updating the avatar with the given options, and routes the
 * selection to FinishRegisterAvatarPickListener.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

import com.jalrolix.xcode.R;
import unnamed.ChoiceDialog;

final class FinishRegisterAvatarClickListener implements View.OnClickListener {
    private final String[] options;
    final FinishRegisterActivity activity;

    FinishRegisterAvatarClickListener(FinishRegisterActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public final void onClick(View v) {
        String title = activity.getResources().getString(R.string.login_update_avatar);
        final ChoiceDialog dialog = new ChoiceDialog(activity, title, options);
        // The pick handler gets this listener so it can reach the activity through owner, and gets
        // the dialog so it can close it.
        dialog.setOnItemClickListener(new FinishRegisterAvatarPickListener(this, dialog));
        dialog.show();
    }
}
