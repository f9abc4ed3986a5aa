/*
 * Submit button of the registration finish screen. It checks the network and stores the typed
 * nickname in pendingValue. If the nickname is not blank, it calls submitRegistration with the
 * chosen avatar bitmap.
 */
package com.jalrolix.xcode.activity;

import android.view.View;
import android.widget.Toast;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;

final class FinishRegisterSubmitClickListener implements View.OnClickListener {
    final FinishRegisterActivity activity;

    FinishRegisterSubmitClickListener(FinishRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!AppUtils.isNetworkAvailable(activity.context)) {
            AppUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.no_connection));
        } else {
            // Kept on the activity, where FinishRegisterRequest reads it back trimmed.
            activity.pendingValue = activity.usernameEdit.getText().toString();
            // A nickname of only spaces counts as blank and shows not_enter_nickname.
            if (activity.pendingValue == null || activity.pendingValue.trim().equalsIgnoreCase("")) {
                Toast.makeText(activity.context, activity.context.getResources().getString(R.string.not_enter_nickname), Toast.LENGTH_SHORT).show();
            } else {
                FinishRegisterActivity.submitRegistration(activity, activity.avatarBitmap);
            }
        }
    }
}
