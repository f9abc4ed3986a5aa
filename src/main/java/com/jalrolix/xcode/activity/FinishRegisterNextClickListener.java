/*
 * Button of the activity's update dialog. It closes the dialog, then opens home when built with
 * action 0 and finishes the activity for any other value.
 */
package com.jalrolix.xcode.activity;

import android.view.View;

final class FinishRegisterNextClickListener implements View.OnClickListener {
    private final int action;
    final FinishRegisterActivity activity;

    FinishRegisterNextClickListener(FinishRegisterActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        activity.updateDialog.dismiss();
        if (action == 0) {
            activity.openHome();
        } else {
            activity.finish();
        }
    }
}
